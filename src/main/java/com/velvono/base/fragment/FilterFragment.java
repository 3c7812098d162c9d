/*
 * Shows a grid of persons filtered by a selected key, with a panel of filter and quick-action
 * items, a search box and an optional header above the grid. onActivityCreated runs initViews,
 * which builds the panel, the data grid and the quick links, and then loads data for the selected
 * filter. Picking a filter stores it in mSelectedFilter and calls showDatas, which runs loadData
 * on a background task and posts the result to showDataInList on the UI thread. Subclasses set the
 * key arrays and flags before the view is created, and supply loadData and getTitle. The search
 * box's tag holds the data grid from initDataList until showDataInList reads it, so initDataList
 * must run first.
 */
package com.velvono.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.abs.AbsFragment;
import com.velvono.abs.AbsPerson;
import com.velvono.base.ui.EditTextAutoHide;
import com.velvono.common.R;
import com.velvono.common.ui.GridViewGroup;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.common.utils.RunnableBundle;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;

import java.util.Vector;

public abstract class FilterFragment extends AbsFragment {
    public static final String TAG = "FilterFragment";

    /**
     * Serves as the log label and as the identity of the background load task in showDatas, so
     * each subclass gets its own task key.
     */
    public String getClassKey() {
        return getClass().getSimpleName();
    }

    /**
     * Keys shown as data filters in the panel; when no filter was set, the first one becomes the
     * default selection. mGroupFilterKeys are handed to the data grid, and each gets a title from
     * getTitle.
     */
    protected String[] mLoadFilterKeys = null;
    protected String[] mGroupFilterKeys = null;
    // 横向功能项
    protected String[] mQuickLinkKeys = null;
    // 网格功能项
    protected int[] mGroupIconIds = null;
    /**
     * Item layout passed to GridViewGroup.initView for every load.
     */
    protected int mGridItemLyoutID = 0;
    // 表格列数
    protected int mGridColumCount = 4;
    // 搜索提示
    protected String mSearchHint = "搜索";
    /**
     * Compared against each panel item to disable the selected one, and passed to getTitle when
     * group titles are built.
     */
    protected String mSelectedFilter = "";
    /**
     * When false, onActivityCreated skips the first load and a subclass has to call showDatas
     * itself.
     */
    protected boolean mLoadDataOnCreate = true;
    protected boolean mEnableDayMode = false;
    protected boolean mEnableSearch = true;

    /**
     * Called on a background thread from showDatas with blanks already stripped from the filter;
     * whatever it returns, null by default, goes straight to showDataInList.
     */
    protected Vector<AbsPerson> loadData(String filter) {
        return null;
    }

    public void setSelectedFilter(String f) {
        mSelectedFilter = f;
    }

    public FilterFragment() {
    }

    public void showDatas() {
        showDatas("");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.filter_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // initViews has normally set the default already; this repeats it in case an override of
        // initViews left the selection empty.
        if (!Utils.exist(mSelectedFilter)) { // 第一次，且未初始化值
            mSelectedFilter = mLoadFilterKeys == null ? "" : mLoadFilterKeys[0];
        }
        if (mLoadDataOnCreate) {
            Log.i(TAG, "showDatas onActivityCreated " + getClassKey());
            showDatas(mSelectedFilter);
        }

    }

    /**
     * 使用默认搜索代码段
     */
    protected void initSearch() {
        // Every change of the search text reloads the grid, with AbsPerson.FilterBySearch(content)
        // as the filter; no action is set for search done.
        initSearch(new RunnableBundle() {
            @Override
            public void run(Bundle bundle) {
                String content = bundle.getString("search");
                showDatas(AbsPerson.FilterBySearch(content));
            }
        }, null);
    }

    /**
     * Needs editSearch and mBtnSearch to be assigned; mBtnSearch is only set when the panel
     * adapter renders the "search" item, and that is where this gets called.
     */
    protected void initSearch(RunnableBundle onSearchChange, RunnableBundle onSearchDone) {
        // 初始化搜索框
        if (Utils.exist(mSearchHint))
            editSearch.setHint(mSearchHint);
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSearch.show();
            }
        });
        editSearch.setOnSearchChange(onSearchChange);
        editSearch.setOnSearchDone(onSearchDone);
    }

    // 在根视图中查找
    private View find(int id) {
        // getView() is only non-null after onCreateView, so lookups work from onActivityCreated
        // onward.
        return getView().findViewById(id);
    }

    protected EditTextAutoHide editSearch;
    private View mBtnSearch;
    private ViewGroup containQuickLinks, containQuickLinksWrap;
    private View mLoadingView;
    /** 切换白天/黑夜模式 */
    private ImageView switchDayMode;


    @Override
    protected void initViews() {
        // Fields are looked up first because initPanel needs containQuickLinksWrap and
        // initDataList needs editSearch to hold the grid tag.
        editSearch = (EditTextAutoHide) find(R.id.search);
        containQuickLinksWrap = (ViewGroup) find(R.id.quick_links_wraps);
        mLoadingView = find(R.id.view_loading);
        containQuickLinks = (ViewGroup) find(R.id.contain_quick_links);
        initPanel();
        initDataList();
        initQuickLink();

        // 搜索提示为空，隐藏搜索框div
        Utils.setGone(containQuickLinksWrap, mSearchHint == null);
        // Defaults to the first load filter key, or to "" when there are no keys.
        if (!Utils.exist(mSelectedFilter)) { // 第一次，且未初始化值
            mSelectedFilter = mLoadFilterKeys == null ? "" : mLoadFilterKeys[0];
        }
    }

    /**
     * Clears the wrapper and puts in a freshly built panel, while addPanel appends another panel
     * without clearing.
     */
    protected void initPanel() {
        containQuickLinksWrap.removeAllViews();
        containQuickLinksWrap.addView(getPanelView());
    }

    protected void addPanel() {
        containQuickLinksWrap.addView(getPanelView());
    }

    /**
     * switchDayMode is assigned by the adapter when it renders the "day" item, just before this
     * call. The icon follows the background index: 0 shows the day icon, any other value the night
     * icon.
     */
    private void initDaymode() {
        if (mEnableDayMode) {
            Utils.setGone(switchDayMode, false);
            final AbsActivity.BackgroundChangeMgr mgr = new AbsActivity.BackgroundChangeMgr(getActivity());
            switchDayMode.setImageResource(
                    (mgr.getBgIndex() == 0 ? R.drawable.daymode_popover : R.drawable.daymode_popover_night));
            switchDayMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the stored index: 1 becomes 0 and any other value becomes 1, then
                    // the background is applied and the icon is updated to match.
                    AbsActivity.BackgroundChangeMgr.seBgIndex(getActivity().getBaseContext(),
                            mgr.getBgIndex() == 1 ? 0 : 1);
                    mgr.setBgByConfig();
                    switchDayMode.setImageResource(mgr.getBgIndex() == 1 ?
                            R.drawable.daymode_popover_night : R.drawable.daymode_popover);
                }
            });
        }
    }

    // 找到数据列表，并隐藏同级的其他视图
    protected View findDataList(int resId) {
        // Hides every sibling of the found view in its parent so only the chosen list shows; with
        // three children and the list second, the first and third are set gone.
        View list_datas = find(resId);
        // 把其他item隐藏
        ViewGroup vp = (ViewGroup) list_datas.getParent();
        for (int w = 0, n = vp.getChildCount(); w < n; w++) {
            View v = vp.getChildAt(w);
            if (!v.equals(list_datas))
                Utils.setGone(v, true);
        }
        return list_datas;
    }

    protected void initDataList() {
        // Stored as the search box's tag so showDataInList can reach the grid later.
        final GridViewGroup gridDatas = (GridViewGroup) findDataList(R.id.grid_group);
        editSearch.setTag(gridDatas);
        gridDatas.setColumnCount(mGridColumCount);
        // A touch on the grid hides the search box, and the result of hide() becomes the consumed
        // flag of the touch.
        gridDatas.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return editSearch.hide();
            }
        });
        gridDatas.addHeadView(getHeadView());
    }

    private ViewGroup containHead, containHeadAD;
    private TextView txtHead;

    /**
     * Inflates a new header on each call and replaces the stored references; it starts hidden
     * until addToHead, addHeadAD or setHeadText reveal it.
     */
    public View getHeadView() {
        containHead = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.filter_head, null);
        txtHead = (TextView) containHead.findViewById(R.id.txt_title);
        containHeadAD = (ViewGroup) containHead.findViewById(R.id.contain_ad);
        Utils.setGone(containHead, true);
        return containHead;
    }

    /**
     * Does nothing until getHeadView has created the header.
     */
    public void addToHead(View v, int idx) {
        if (containHead != null) {
            Utils.setGone(containHead, false);
            containHead.addView(v, idx);
        }
    }

    /**
     * Only the first ad is taken: once the ad container has a child, later calls are ignored. It
     * also reveals the header and its title.
     */
    public void addHeadAD(View v, int idx) {
        if (containHeadAD != null && containHeadAD.getChildCount() == 0) {
            Utils.setGone(containHead, false);
            Utils.setGone(containHeadAD, false);
            Utils.setGone(txtHead, false);
            containHeadAD.addView(v, idx);
        }
    }

    /**
     * Null or empty text is ignored; the text is parsed as HTML, and the title's parent is made
     * visible too.
     */
    public void setHeadText(String txt) {
        if (Utils.exist(txt) && txtHead != null) {
            txtHead.setText(Html.fromHtml(txt));
            Utils.setGone(txtHead, false);
            Utils.setParentVisibility(txtHead, View.VISIBLE);
        }
    }

    /**
     * Reads the grid from the search box's tag, and rebuilds the group titles from the current
     * selection on every load.
     */
    protected void showDataInList(Vector persons) {
        ((GridViewGroup) editSearch.getTag()).initView(persons, mGroupFilterKeys, getGroupFilterTitles(), mGroupIconIds,
                mGridItemLyoutID);
    }

    /**
     * Clears the old links first so repeated calls do not add duplicates; each view is tagged with
     * its raw key, so a click passes the key, not the rendered HTML, to onClickQuickLink.
     */
    protected void initQuickLink() {
        // 添加快速链接
        if (mQuickLinkKeys != null && containQuickLinks != null) {
            containQuickLinks.removeAllViews();
            for (String key : mQuickLinkKeys) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_quick_link, null);
                tv.setText(Html.fromHtml(key));
                tv.setTag(key);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickQuickLink(v.getTag().toString());
                    }
                });
                containQuickLinks.addView(tv);
                Utils.setLinearLayoutParam(tv, -2, -1);
            }
        }
    }

    /**
     * Empty hook, called for quick-link taps and for non-filter panel items.
     */
    protected void onClickQuickLink(String name) {

    }

    // 面板中的一项
    public class FilterInfo {
        /**
         * Serves as both the display text and the key matched against mSelectedFilter.
         */
        public String filter;
        /**
         * True means selecting the item reloads data with it; false means it is an action routed
         * to onClickQuickLink.
         */
        public boolean isFitler;

        public FilterInfo(String f) {
            filter = f;
            isFitler = true;
        }

        public FilterInfo(String f, boolean isF) {
            filter = f;
            isFitler = isF;
        }
    }

    /**
     * Renders panel items and turns the special "search" and "day" items into the buttons that
     * initSearch and initDaymode wire up.
     */
    protected class FilterAdapter extends AbsAdapter {
        public FilterAdapter(Context paramContext) {
            super(paramContext);
        }

        @Override
        public View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
            View view = paramView;
            if (paramView == null)
                view = mInflater.inflate(R.layout.item_filter, null);
            TextView txt = (TextView) view.findViewById(R.id.txt);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            FilterInfo info = (FilterInfo) getItem(paramInt);
            // The selected item's text is disabled to mark it as current.
            boolean isSelected = info.filter.equals(mSelectedFilter);
            txt.setEnabled(!isSelected);
            if (info.isFitler) {
                txt.setText(Html.fromHtml(info.filter));
            } else {
                // 带hot的快捷项高亮显示
                if (info.filter.contains("hot")) {
                    txt.setTextColor(getResources().getColor(R.color.txt_orange));
                    txt.setBackgroundResource(R.drawable.bg_white_radius_hot);
                } else {
                    txt.setTextColor(getResources().getColor(R.color.txt_nav_normal));
                    txt.setBackgroundResource(R.drawable.bg_white_radius);
                }
                txt.setText(Html.fromHtml(info.filter.replace("hot", "")));
            }
            // 空过滤项隐藏文字
            if (!Utils.exist(info.filter)) {
                // Items with an empty key keep their cell but hide the text, so the grid positions
                // do not shift.
                txt.setVisibility(View.INVISIBLE);
            } else {
                txt.setVisibility(View.VISIBLE);
            }

            // Cleared on each bind because rows are reused; otherwise a reused row would keep an
            // old icon.
            img.setImageDrawable(null);
            // The "search" item shows only an icon, which becomes mBtnSearch before initSearch
            // wires up the click.
            if (info.filter.equals("search")) {
                img.setImageResource(R.drawable.ic_search_bt);
                txt.setText("");
                mBtnSearch = img;
                initSearch();
            }
            if (info.filter.equals("day")) {
                img.setImageResource(R.drawable.ic_search_bt);
                txt.setText("");
                switchDayMode = img;
                initDaymode();
            }
            return view;
        }
    }

    /**
     * Items go in this order: search if enabled, quick links, the day toggle if enabled, and then
     * the load filters. Each call builds a new adapter.
     */
    protected View getPanelView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_panel, null);
        GridView gridPanel = (GridView) view.findViewById(R.id.grid_panel);
        final FilterAdapter adapter = new FilterAdapter(getActivity());
        gridPanel.setAdapter(adapter);
        if (mEnableSearch) {
            adapter.addItem(new FilterInfo("search", false));
        }
        if (mQuickLinkKeys != null) {
            for (String filterKey : mQuickLinkKeys) {
                adapter.addItem(new FilterInfo(filterKey, false));
            }
        }
        if (mEnableDayMode) {

            adapter.addItem(new FilterInfo("day", false));
        }
        if (mLoadFilterKeys != null)
            for (String filterKey : mLoadFilterKeys) {
                adapter.addItem(new FilterInfo(filterKey));
            }
        adapter.notifyDataSetChanged();
        gridPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterInfo info = (FilterInfo) adapter.getItem(position);
                // The selection changes even for action items; for filters the grid reloads and
                // the panel refreshes so the new selection shows as disabled.
                mSelectedFilter = info.filter;
                if (info.isFitler) {
                    showDatas(info.filter);
                    adapter.notifyDataSetChanged();
                } else
                    onClickQuickLink(info.filter);
            }
        });
        return view;
    }

    /**
     * Records the filter, shows the loading view and loads data in the background under the class
     * key; the result is shown on the UI thread only if the fragment is still attached.
     */
    protected void showDatas(final String filter) {
        mSelectedFilter = filter;
        Log.i(TAG, "showDatas " + getClassKey() + filter);
        showLoading(true);
        MultiTaskMng.execute(new MultiTaskMng.IdentityTask(getClassKey()) {
            @Override
            public void run() {
                // Blanks are removed only for loadData; mSelectedFilter keeps the filter as it was
                // given.
                final Vector<AbsPerson> persons = loadData(StyleUtil.removeAllBlank(filter));
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        showDataInList(persons);
                        showLoading(false);
                    }
                });
            }
        });
    }

    protected void showLoading(boolean show) {
        Utils.showLoading(getView(), show);
    }

    protected View getLoadingView() {
        return mLoadingView;
    }

    /** 子类需要实现此接口 */
    protected abstract String getTitle(String orgFilter, String filter);

    /**
     * When the fragment is detached, getActivity() is null and the run is dropped, so the list is
     * not updated and the loading view is not hidden.
     */
    protected void runOnUi(Runnable run) {
        if (getActivity() != null)
            getActivity().runOnUiThread(run);
    }

    // Group Filter 标题
    private String[] getGroupFilterTitles() {
        // One title per group key; "全部" is removed from the selection first, so a selection of
        // "全部" reaches getTitle as "".
        String[] titles = new String[mGroupFilterKeys.length];
        for (int i = 0, n = mGroupFilterKeys.length; i < n; i++)
            titles[i] = getTitle(mGroupFilterKeys[i], mSelectedFilter.replace("全部", ""));
        return titles;
    }

}
