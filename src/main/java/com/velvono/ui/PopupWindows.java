/*
 * Shows a full-screen selection popup over a parent view in one of three modes chosen by show:
 * single pick, multi pick or text input. One PopupWindow is created lazily and reused, while each
 * show inflates a fresh layout, builds a new adapter from the keys and wires up its click
 * handlers. Results reach the caller only through the onDoneListener, so setOnDoneListener must be
 * called before the user can pick an item or press done. getSelectItemsContent reads the adapter's
 * selections and, in input mode, the text field.
 */
package com.velvono.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvono.abs.AbsAdapter;
import com.velvono.lol.R;

public class PopupWindows {

    /**
     * getPop creates this once, using the context from its first call; contexts passed to later
     * calls are ignored.
     */
    private PopupWindow sPop;
    private String[] mKeys;
    private String mTitle;
    private View mParentView;
    private Context mContext;
    private boolean isMulitSelect = false;
    private boolean isShowEdit = false;
    private SelectAdapter mAdapter;
    private TextView titleDone;
    private onDoneListener mOnDone;
    private EditText editContent;

    private PopupWindow getPop(Context context) {
        if (sPop == null) {
            sPop = new PopupWindow(context);
        }
        return sPop;
    }

    public PopupWindows(Context context, View parentView) {
        this.mContext = context;
        this.mParentView = parentView;
    }

    public void show(String[] keys, String title, boolean showEdit, boolean mulitSelect) {
        this.isMulitSelect = mulitSelect;
        this.isShowEdit = showEdit;
        this.mKeys = keys;
        this.mTitle = title;
        initView();
    }

    public void showSelect(String[] keys) {
        show(keys, null, false, false);
    }

    public void showMulitSelect(String[] keys) {
        show(keys, null, false, true);
    }

    /**
     * Input mode passes null keys, so the adapter stays empty and the result is built from the
     * typed text alone.
     */
    public void showInput(Context context) {
        show(null, null, true, false);
    }

    public void setOnDoneListener(onDoneListener listener) {
        mOnDone = listener;
    }

    public void dismissSafe(Context c) {
        if (getPop(c).isShowing())
            getPop(c).dismiss();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.grid_select_activity, null);
        // The popup fills the screen and is shown centered over mParentView before the grid is
        // filled in.
        getPop(mContext).setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        getPop(mContext).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        getPop(mContext).setContentView(view);
        getPop(mContext).setBackgroundDrawable(
                mContext.getResources().getDrawable(R.drawable.bg_black_tile));
        getPop(mContext).showAtLocation(mParentView, Gravity.CENTER, 0, 0);

        GridView grid = (GridView) view.findViewById(R.id.grid_selects);

        mAdapter = new SelectAdapter(mContext);
        // input mode has no keys
        if (mKeys != null) {
            for (String key : mKeys) {
                mAdapter.addItem(new StringSelectAble(key));
            }
        }
        grid.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Tapping the backdrop closes the popup without calling the listener.
        view.findViewById(R.id.rootId).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissSafe(mContext);
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multi-select a tap only toggles the item and repaints it. Done is enabled
                // only while at least one item is selected, because the joined content is empty
                // otherwise.
                if (isMulitSelect) {
                    StringSelectAble ab = (StringSelectAble) parent.getItemAtPosition(position);
                    ab.isSelected = !ab.isSelected;
                    mAdapter.notifyDataSetChanged();
                    if (getSelectItemsContent().length() == 0) {
                        titleDone.setEnabled(false);
                    } else {
                        titleDone.setEnabled(true);
                    }
                } else {
                    // Single-select reports the tapped text and its grid position, then closes the
                    // popup.
                    StringSelectAble ab = (StringSelectAble) parent.getItemAtPosition(position);
                    String value = ab.content;
                    mOnDone.onDone(value, position);
                    dismissSafe(mContext);
                }
            }
        });

        TextView title = (TextView) view.findViewById(R.id.txt_title);
        titleDone = (TextView) view.findViewById(R.id.txt_done);
        editContent = (EditText) view.findViewById(R.id.edit_txt);
        titleDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The done button always reports index 0, together with the joined selection or,
                // in input mode, the text-plus-selection string.
                String value = getSelectItemsContent();
                Intent i = new Intent();
                i.putExtra("value", value);
                mOnDone.onDone(value, 0);
                dismissSafe(mContext);
            }
        });
        if (mTitle == null) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        }
        // Multi-select shows the done button. Input mode also enables it and hides the grid so the
        // text field is shown in its place.
        if (isMulitSelect) {
            titleDone.setVisibility(View.VISIBLE);
        }
        if (isShowEdit) {
            titleDone.setVisibility(View.VISIBLE);
            titleDone.setEnabled(true);
            editContent.setVisibility(View.VISIBLE);
            grid.setVisibility(View.GONE);
        }
    }

    /**
     * Both getters read extras from an Intent, so the Intent must carry extras.
     */
    public String getValue(Intent intent) {
        return intent.getExtras().getString("value");
    }

    public int getIndex(Intent intent) {
        return intent.getExtras().getInt("index");
    }

    private class StringSelectAble {

        public StringSelectAble(String text) {
            content = text;
        }

        public String content;
        public boolean isSelected = false;
    }

    public class SelectAdapter extends AbsAdapter {

        public SelectAdapter(Context c) {
            super(c);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StringSelectAble info = (StringSelectAble) getItem(position);
            TextView tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setText(info.content);
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle);
            tv.setPadding(0, padding, 0, padding);
            // In multi-select, selected rows get a translucent white background and unselected
            // rows a transparent one. Single-select rows keep the default background.
            if (isMulitSelect) {
                tv.setBackgroundColor(info.isSelected ? Color.parseColor("#33ffffff") : Color
                        .parseColor("#00000000"));
            }
            return tv;
        }

    }

    public interface onDoneListener {

        void onDone(String title, int index);
    }

    /**
     * Joins the selected contents with commas, with no trailing comma. For example, with a and c
     * of a,b,c selected, the result is "a,c", and with a and b selected it is "a,b".
     */
    public String getSelectItemsContent() {
        String result = "";
        int n = mAdapter.getContents().size();
        for (int i = 0; i < n; i++) {
            StringSelectAble info = (StringSelectAble) mAdapter.getContents().get(i);
            if (info.isSelected) {
                if (result.length() > 0) {
                    result += ",";
                }
                result += info.content;
            }
        }
        // In input mode the typed text, or a default phrase when the field is empty, comes first,
        // followed by a space and the selection. With no keys, typing hi gives "hi " with a
        // trailing space.
        if (isShowEdit) {
            String txt = editContent.getText().toString();
            if (txt.length() == 0) {
                txt = "一起开黑吧";
            }
            result = txt + " " + result;
        }

        return result;
    }
}
