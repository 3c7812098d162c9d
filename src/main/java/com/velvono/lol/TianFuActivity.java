/*
 * Runs a talent-point simulator over three talent trees, each handled by a GiftMgr that owns one
 * GridView of gifts of a single type. Before a gift's level changes, the manager checks a 30-point
 * overall cap, points required earlier in the tree and prerequisite gifts. After resets, loads and
 * edits, showAllPoint refreshes the per-tree totals, the header and the list of chosen gifts.
 * Named cases are saved through GiftHistoryMgr and listed below. Each listed entry can load its
 * values into all three trees by gift id or, unless marked office, be deleted.
 */
package com.velvono.lol;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.lol.data.Gift;
import com.velvono.lol.data.GiftHistoryMgr;
import com.velvono.lol.data.LOLParse;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class TianFuActivity extends AbsActivity implements View.OnClickListener {
    public static int MODE_EDIT = 0;
    public static int MODE_SAVE = 2;
    /**
     * The managers are created in onStart, not onCreate. getAllCount and showAllPoint dereference
     * all three, so they can only run after onStart.
     */
    private GiftMgr mG1;
    private GiftMgr mG2;
    private GiftMgr mG3;
    private TextView txtCurrent;
    private TextView txtSave;
    private ListView mListView;
    /**
     * Side length in pixels of each square icon cell. It is set in onStart before the managers
     * build their grids, because the grid adapter reads it when inflating cells.
     */
    private int mColWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tian_fu_activity);
        txtCurrent = (TextView) findViewById(R.id.txt_current);
        txtSave = (TextView) findViewById(R.id.txt_save);
        findViewById(R.id.txt_screenshot).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        txtSave.setOnClickListener(this);
        txtCurrent.setOnClickListener(this);
        mBgChangeMgr.setBgByConfig(R.id.root_parent);
        // The history list is built once here and rebuilt from storage after each save or delete,
        // not updated in place.
        initHistoryView();
    }

    @Override
    protected void onStart() {
        int width = Utils.getDisplayRect(mThis).right;
        // For a display width of 1080 px this gives 1080 / 9 - 2 = 118 px per cell.
        mColWidth = width / 9 - 2;
        // New managers and adapters are built on every onStart. Each loads its gifts from LOLParse
        // by type, and the string is the tree name used in its header and messages.
        mG1 = new GiftMgr(R.id.grid_1, R.id.txt_1, Gift.TYPE_ATTACK, "凶猛");
        mG2 = new GiftMgr(R.id.grid_2, R.id.txt_2, Gift.TYPE_USUAL, "诡诈");
        mG3 = new GiftMgr(R.id.grid_3, R.id.txt_3, Gift.TYPE_DEFEND, "坚决");
        showAllPoint();
        super.onStart();
    }

    private void showAllPoint() {
        mG1.showPoint();
        mG2.showPoint();
        mG3.showPoint();
        // The spent total is shown against the cap, so 21 points gives "21/30 " in the highlight
        // style, followed by the current case name.
        txtCurrent.setText(Html.fromHtml(StyleUtil.getColorChengFont(getAllCount() + "/30 ", false) + giftCaseName));
        txtSave.setText("保存天赋");
        // The selected-gifts list is refilled on every refresh so it matches the grids.
        initListView();
    }

    private int getAllCount() {
        // Sums slots 0 to 23 of each tree, so each tree's adapter must hold at least 24 gifts.
        return mG1.getTotalLevel(0, 24) + mG2.getTotalLevel(0, 24)
                + mG3.getTotalLevel(0, 24);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                // Passing null sets every gift in each tree to level 0.
                mG1.initByJsonObject(null);
                mG2.initByJsonObject(null);
                mG3.initByJsonObject(null);
                giftCaseName = "未命名";
                showAllPoint();
                break;
            case R.id.txt_screenshot:
                UMengShareUtil.tackScreenAndShare(mThis, "这是用LOL控天赋模拟器搭配出来的哟! " + ConfigHelper.getShareTxt(mThis));
                break;
            case R.id.txt_save:
                // Asks for a case name, saves every gift under it, then rebuilds the history list
                // so the new case appears.
                GridSelectActivity.showInput(mThis, new GridSelectActivity.onDoneListener() {

                    @Override
                    public void onDone(String value, int index) {
                        save(value);
                        initHistoryView();
                    }
                }, "保存天赋", "请输入您的天赋方案名", "");
                break;
            case R.id.txt_current:
                // Falls through to default, which only breaks.
                UMengShareUtil.tackScreenAndShare(mThis);
            default:
                break;
        }

    }

    private void initListView() {
        // The ListView and its adapter are set up on the first call only; later calls reuse them
        // and just replace the items.
        if (null == mListView) {
            mListView = (ListView) findViewById(R.id.list_tianfu);
            GiftListAdapter adapter = new GiftListAdapter(mThis);
            mListView.setAdapter(adapter);
        }
        GiftListAdapter gAdapter = (GiftListAdapter) mListView.getAdapter();
        gAdapter.removeAll();
        // Items appear tree by tree in the order mG1, mG2, mG3, and within a tree in grid order.
        gAdapter.addItems(mG1.getTotalSelectItems());
        gAdapter.addItems(mG2.getTotalSelectItems());
        gAdapter.addItems(mG3.getTotalSelectItems());
        gAdapter.notifyDataSetChanged();
    }

    private class GiftMgr {
        private TextView mTextView;
        private ImageView mIcon;
        private TextView mContent;
        private ViewGroup mContainBtns;
        private GiftGridAdapter mGiftAdapter;
        private String mName;
        private GridView mGridView;

        /**
         * Raw Vector of the adapter's gifts, read by save to copy every gift of the tree.
         */
        private Vector getContent() {
            return mGiftAdapter.getContents();
        }


        public void initByJsonObject(JSONObject jobj) {
            Vector<Gift> gs = mGiftAdapter.getContents();
            for (Object g : gs) {
                Gift gift = (Gift) g;
                // With null, every level goes to 0. Otherwise org.json optInt returns 0 for a
                // missing id, so gifts absent from a stored case are cleared too.
                if (jobj == null) {
                    gift.setCurrentLevel(0);
                } else {
                    gift.setCurrentLevel(jobj.optInt(gift.id));
                }
            }
            mGiftAdapter.notifyDataSetChanged();
        }

        public GiftMgr(int gridId, int topTxtId, int type, String name) {
            mName = name;
            mTextView = (TextView) findViewById(topTxtId);
            mGiftAdapter = new GiftGridAdapter(mThis);
            // The adapter needs this back reference to call getModiMsg, which decides whether an
            // icon is drawn in color or gray.
            mGiftAdapter.setMgr(this);
            mGridView = (GridView) mThis.findViewById(gridId);
            mGridView.setAdapter(mGiftAdapter);
            // The switch has only a default branch, so every type takes this path.
            switch (type) {
                default:
                    mGiftAdapter.addItems(LOLParse.getInstance(mThis).getGifts(
                            type));
                    mGiftAdapter.notifyDataSetChanged();
                    mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                        @Override
                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
                                                       long l) {
                            Gift itemInfo = (Gift) mGiftAdapter.getItem(position);
                            // A long press opens ItemListActivity with the whole tree, the tree
                            // name and the pressed gift, and consumes the event.
                            ItemListActivity.view(mThis, mGiftAdapter.getContents(), mGiftAdapter.mMgr.mName, itemInfo);
                            return true;
                        }
                    });
                    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int index, long arg3) {
                            onClickItem(index);
                        }
                    });
                    break;
            }
        }

        public void onClickItem(int index) {
            final Gift gift = (Gift) mGiftAdapter.getItem(index);
            int len = gift.getMaxLevel();
            // A single-level gift toggles: current 0 gives 1 - 0 = 1 and current 1 gives 0.
            // modiPoint still applies the rules.
            if (len == 1) {
                modiPoint(gift, 1 - gift.getCurrentLevel());
            } else {
                // Option 0 clears the gift and option i sets level i, described by levels.get(i -
                // 1). The chosen index is therefore the target level itself.
                String[] result = new String[len + 1];
                for (int i = 0; i <= len; i++) {
                    String des;
                    if (i == 0) {
                        des = "<big>清除 </big>";
                    } else {
                        // For i = 2, "<big>等级:0 " becomes "<big>等级:2</big> ", closing the big tag
                        // right after the number.
                        des = "<big>等级:0 ".replace("0", i + "</big>");
                        des += gift.levels.get(i - 1);
                    }
                    result[i] = des;
                }
                GridSelectActivity.onDoneListener listener = new GridSelectActivity.onDoneListener() {
                    @Override
                    public void onDone(String value, int index) {
                        // Negative indexes leave the gift unchanged.
                        if (index >= 0)
                            modiPoint(gift, index);
                    }
                };
                GridSelectActivity.showSelect(mThis, listener, result, gift.name);
            }
        }

        /**
         * Returns null when setting g to level needModi is allowed, and otherwise the message to
         * show; it only reads state. modiPoint calls it, and the grid adapter calls it with
         * needModi 1 to choose gray icons.
         */
        private String getModiMsg(Gift g, int needModi) {
            String info = null;
            if (g.getCurrentLevel() != needModi) {
                if (g.getCurrentLevel() < needModi) {
                    // Checks the total after the change. A total of 28 with g at 1 asking for 3
                    // gives 28 - 1 + 3 = 30, which is allowed; asking for 4 gives 31, which is
                    // refused.
                    if (getAllCount() - g.getCurrentLevel() + needModi > 30) {
                        info = "无法加:已经加满30点";
                    } else {
                        // Points already in slots baseStart to baseEnd of this tree must reach
                        // g.baseLevel before g can gain any.
                        int needTotalLevel = getTotalLevel(g.baseStart, g.baseEnd);
                        int needInFact = g.baseLevel;
                        if (needTotalLevel < needInFact) {
                            info = "无法加:至少需要分配" + needInFact + "点天赋在" + mName
                                    + "系";
                        } else {
                            // If g has a prerequisite gift, that gift must be at its max level.
                            Gift needGift = g.getNeedGift(mThis);
                            if (null != needGift
                                    && needGift.getCurrentLevel() < needGift
                                    .getMaxLevel()) {
                                info = "无法加:至少需要分配" + needGift.getMaxLevel()
                                        + "点在" + needGift.name + "技能上";
                            }
                        }
                    }
                } else {
                    // Removal checks are skipped for gifts whose baseEnd is 20.
                    if (g.baseEnd != 20) {
                        // Refuses the removal if any of the first 24 gifts in this tree names g as
                        // its needKey and holds points.
                        for (int count = 0; count < 24; ++count) {
                            Gift next = (Gift) mGiftAdapter.getItem(count);
                            if (next.needKey.equals(g.id)
                                    && next.getCurrentLevel() > 0) {
                                info = "无法减:" + next.name
                                        + "需要此天赋,移除" + next.name
                                        + "后,方可移除此天赋";
                                break;
                            }
                        }
                        // Every gift in a later row that holds points needs its own baseLevel
                        // in slots baseStart to its baseEnd after the removal.
                        int reduce = g.getCurrentLevel() - needModi;
                        // Starts 4 slots past g's baseEnd. For example, lowering g from 3 to 1
                        // gives reduce 2, so a later gift needing 10 with 11 in its range would
                        // drop to 9 and block. The break only ends this loop, so its message
                        // replaces one found by the loop above.
                        for (int count = g.baseEnd + 4; count < 24; ++count) {
                            Gift next = (Gift) mGiftAdapter.getItem(count);
                            if (next.getCurrentLevel() > 0 && getTotalLevel(next.baseStart,
                                    next.baseEnd) - reduce < next.baseLevel) {
                                info = "无法减:至少需要分配"
                                        + next.baseLevel + "点天赋在"
                                        + mName + "系";
                                break;
                            }
                        }
                    }
                }
            }
            return info;
        }

        /**
         * Changes nothing and shows the message as a toast when getModiMsg refuses the change.
         */
        private void modiPoint(Gift g, int level) {
            String info = getModiMsg(g, level);
            if (null != info) {
                Utils.ToastShow(mThis, info);
            } else {
                g.setCurrentLevel(level);
                // Called after g's own level is set, then the grid and all totals and lists are
                // redrawn.
                g.changeSameRowLevel(mGridView.getContext(), level);
                mGiftAdapter.notifyDataSetChanged();
                showAllPoint();
            }

        }

        private void showPoint() {
            mTextView.setText(mName + "系: " + getTotalLevel(0, 24));
        }

        /**
         * Sums current levels over slots start inclusive to end exclusive.
         */
        private int getTotalLevel(int start, int end) {
            int result = 0;
            for (int count = start; count < end; ++count) {
                Gift g = (Gift) mGiftAdapter.getItem(count);
                result += g.getCurrentLevel();
            }
            return result;
        }

        /**
         * Builds a new Vector each call holding only gifts with at least one point, in grid order.
         */
        public Vector<Gift> getTotalSelectItems() {
            Vector<Gift> gifts = new Vector<Gift>();
            for (Object g : getContent()) {
                Gift gift = (Gift) g;
                if (gift.getCurrentLevel() > 0) {
                    gifts.add(gift);
                }
            }
            return gifts;
        }

    }

    /**
     * Shared view holder for both adapters; each fills only the fields its own layout has.
     */
    private static class Hold {
        public ImageView icon;
        public TextView txtComment;
        public View btnDelete;
        public TextView lable;
        public View viewContainImg;
    }

    private class GiftGridAdapter extends AbsAdapter {
        /**
         * Set by GiftMgr right after construction. getView calls mMgr.getModiMsg, so this must be
         * set before the grid draws.
         */
        private GiftMgr mMgr;

        public GiftGridAdapter(Context context) {
            super(context);
        }

        public void setMgr(GiftMgr giftMgr) {
            mMgr = giftMgr;

        }

        public View getView(int index, View convertView, ViewGroup parent) {
            Hold hold;
            boolean needColor = true;
            Gift itemInfo = (Gift) mItems.get(index);
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(
                        R.layout.gift_sim_item, parent, false);
                hold = new Hold();
                hold.txtComment = (TextView) convertView
                        .findViewById(R.id.txt_level);
                hold.icon = (ImageView) convertView.findViewById(R.id.icon);
                hold.btnDelete = convertView.findViewById(R.id.view_gap);
                hold.btnDelete.setVisibility(View.VISIBLE);
                hold.viewContainImg = (View) hold.icon.getParent();
                // The cell frame is sized to the square mColWidth once, at inflation; recycled
                // views keep that size.
                hold.viewContainImg.getLayoutParams().height = mColWidth;
                hold.viewContainImg.getLayoutParams().width = mColWidth;
                hold.viewContainImg.setBackgroundResource(R.color.gift_frame_color);
                convertView.setTag(hold);
            } else {
                hold = (Hold) convertView.getTag();
            }
            // Gifts with max level 0 are set INVISIBLE, which keeps their space in the grid.
            if (itemInfo.getMaxLevel() > 0) {
                // The icon is in color when the gift already has points or could take one now, and
                // gray otherwise.
                if (itemInfo.getCurrentLevel() > 0
                        || mMgr.getModiMsg(itemInfo, 1) == null) {
                    needColor = true;
                } else {
                    needColor = false;
                }
                hold.icon.setImageBitmap(needColor ? itemInfo
                        .getIcon(mThis) : itemInfo.getIconGray(mThis));
                convertView.setVisibility(View.VISIBLE);
                hold.txtComment.setText(itemInfo.getDisplayLevel());
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }
            // Visibility is set on every call because a recycled view keeps the state from its
            // previous gift.
            if (itemInfo.needLevel != -1) {
                hold.btnDelete.setVisibility(View.VISIBLE);
            } else {
                hold.btnDelete.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    private class GiftListAdapter extends AbsAdapter {
        public GiftListAdapter(Context context) {
            super(context);
        }

        public View getView(int index, View convertView, ViewGroup parent) {
            Hold hold;
            Gift itemInfo = (Gift) mItems.get(index);
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(
                        R.layout.gift_sim_list_item, parent, false);
                hold = new Hold();
                hold.lable = (TextView) convertView.findViewById(R.id.label);
                hold.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(hold);
            } else {
                hold = (Hold) convertView.getTag();
            }
            // History entries built in initHistoryView carry no levels, so they show no icon, only
            // the label from getLevelDisplayContent.
            boolean isHistory = itemInfo.levels == null
                    || itemInfo.levels.size() == 0;
            if (!isHistory) {
                hold.icon.setImageBitmap(itemInfo.getIcon(mThis));
                Utils.setGone(hold.icon, false);
            } else {
                Utils.setGone(hold.icon, true);
            }
            hold.lable.setText(Html.fromHtml(itemInfo
                    .getLevelDisplayContent(mContext)));
            return convertView;
        }
    }

    /**
     * Shown in the header. Reset sets it back to the default and loading a case sets it to that
     * case's name; save leaves it as is.
     */
    private String giftCaseName = "未命名";

    private void save(String name) {
        // Collects every gift of the three trees, including those at level 0, and hands them to
        // saveGiftCase under the given name.
        Vector<Gift> gifts = new Vector<Gift>();
        for (Object g : mG1.getContent()) {
            Gift gift = (Gift) g;
            gifts.add(gift);
        }
        for (Object g : mG2.getContent()) {
            Gift gift = (Gift) g;
            gifts.add(gift);
        }
        for (Object g : mG3.getContent()) {
            Gift gift = (Gift) g;
            gifts.add(gift);
        }
        GiftHistoryMgr.saveGiftCase(mThis, name, gifts);
    }

    private void initHistoryView() {
        ListView lv = (ListView) findViewById(R.id.list_tianfu_history);
        // A fresh adapter is made on each call, so a rebuild replaces the whole list.
        final GiftListAdapter adapter = new GiftListAdapter(mThis);
        JSONArray jarray = GiftHistoryMgr.loadALLGiftCase(mThis);
        for (int i = 0; i < jarray.length(); ++i) {
            // Each stored case travels in a plain Gift holding its name, the full JSON object for
            // later loading, and an office flag that is true when "office" is non-empty.
            Gift gift = new Gift();
            JSONObject jobj = jarray.optJSONObject(i);
            gift.name = jobj.optString("name");
            gift.jobj = jobj;
            gift.office = jobj.optString("office").length() > 0;
            adapter.addItem(gift);
        }
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                final Gift gfHistory = (Gift) adapter.getItem(position);
                String[] ss;
                // Cases with the office flag are offered no delete option.
                if (gfHistory.office) {
                    ss = new String[]{"读取", "取消"};
                } else {
                    ss = new String[]{"读取", "删除", "取消"};
                }
                GridSelectActivity.showSelect(mThis, new GridSelectActivity.onDoneListener() {
                    @Override
                    public void onDone(String value, int index) {
                        // Index 0 loads the case and index 1 deletes it; built-in cases offer
                        // "cancel" there instead.
                        switch (gfHistory.office && index == 1 ? -1 : index) {
                            case 0:
                                // All three trees read the same object because levels are keyed by
                                // gift id. Then the header shows the case name.
                                mG1.initByJsonObject(gfHistory.jobj);
                                mG2.initByJsonObject(gfHistory.jobj);
                                mG3.initByJsonObject(gfHistory.jobj);
                                giftCaseName = gfHistory.name;
                                showAllPoint();
                                break;
                            case 1:
                                GiftHistoryMgr.deleteGiftCase(mThis, gfHistory.name);
                                // Reloads the list from storage so the deleted case disappears.
                                TianFuActivity.this.initHistoryView();
                                break;
                        }
                    }
                }, ss);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
