/*
 * Shows one hero's full detail across seven sections (profile, skills, my builds, online builds,
 * item builds, strategy, videos), each keyed by a Chinese label that is both a button title and a
 * key to a container view id. onCreate builds the list of heroes to browse, either the filtered
 * list starting at a given index or a single hero looked up by key, and hands it to the
 * AbsDetailActivity base, which drives the initDetial and onClickKey hooks overridden here.
 * initDetial loads mPerson, and every section initializer then reads mPerson to fill its views,
 * finding views lazily and rebinding them on each call. The static mLevel is shared by every
 * instance and by the static stat formatters, and showStats keeps it within 1 to 18. The equipment
 * and rune pages live in a two-page pager; when the hero changes they are reset, given the new
 * hero and reloaded, and onActivityResult forwards every result to both.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.zdl.DuowanZDLActivity;
import com.velvono.abs.AbsDetailActivity;
import com.velvono.abs.AbsPerson;
import com.velvono.abs.DataParseUtil;
import com.velvono.base.fragment.BaseMainFragment;
import com.velvono.base.fragment.BaseSimulateFragment;
import com.velvono.base.fragment.LOLEquimentSimulateFragment;
import com.velvono.base.fragment.RuneSimulateFragment;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.ui.GrowView;
import com.velvono.common.ui.NewsParser;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.AbsWebView;
import com.velvono.common.wallpapers.CustomDialogActivity;
import com.velvono.common.wallpapers.DocListViewActivity;
import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.PictureGridActivity;
import com.velvono.common.wallpapers.WebViewActivity;
import com.velvono.lol.data.Ability;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.velvono.lol.data.Rune;
import com.velvono.lol.data.Stats;
import com.velvono.lol.data.Strategy;
import com.velvono.ui.LOLStrategyListView;
import com.velvono.video.ui.VideoGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;

/**
 * 英雄
 */
public class PersonDetailActivity extends AbsDetailActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult; a RESULT_OK result with this code redraws the four
     * saved-build slots from stored config.
     */
    public static final int REQUEST_EDIT_ITEM = 1000;
    public static final String TAG = "PersonDetailActivity";
    /**
     * Static, so the chosen level is shared by every instance and survives switching heroes; the
     * static getStatsTxt reads it to compute per-level values, and showStats wraps it back into 1
     * to 18.
     */
    public static int mLevel = 1;
    /**
     * When true, getView1 zeroes the header parent's padding and skips loading the large portrait
     * into mImage.
     */
    public static boolean isHidPortraits = false;

    /**
     * Delegates to the base helper with this class so the screen opens on the given hero.
     */
    public static void viewActivity(Context context, Person p) {
        viewActivity(context, p, PersonDetailActivity.class);
    }

    /**
     * Same as above, but the hero is identified by its position in the filtered list, which
     * onCreate reads back from the "index" extra.
     */
    public static void viewActivity(Context context, int index) {
        viewActivity(context, index, PersonDetailActivity.class);
    }

    /**
     * These labels serve as the section button titles passed to initRightBtn and as the keys in
     * mMainKeyToMainID and isMain, so a label must stay identical in all three places.
     */
    private String MAIN_PROFILE = "简介";
    private String MAIN_SKILL = "技能";
    private String MAIN_MY = "我的";

    private String MAIN_SKILL_PUBLISH = "网友";
    private String MAIN_ITEM = "装备";
    private String MAIN_STRATEGY = "攻略";
    private String MAIN_VIDEO = "视频";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_detail_activity);
        Intent i = getIntent();
        // Without extras there is neither an index nor a key to pick a hero from, so the screen
        // closes at once.
        if (i != null && i.getExtras() != null) {
            int index = getIntent().getExtras().getInt("index", -1);
            String key = getIntent().getExtras().getString("key");
            Vector<Person> persons;
            // A non-negative index means browsing within the filtered hero list starting at that
            // index; otherwise a one-element list holds the hero found by "key" and the start
            // index becomes 0, e.g. index -1 with key set gives a list of size 1 at position 0.
            if (index >= 0) {
                persons = LOLParse.getInstance(mThis).getPersonsByFilter();
            } else {
                persons = new Vector<Person>();
                persons.add(LOLParse.getInstance(mThis).getPersonByKey(key));
                index = 0;
            }
            // The hero list is handed to the base before its own views and the section buttons are
            // set up; the button order follows the array order below.
            initView(persons, index);

            super.initView();
            initRightBtn(new String[] { MAIN_PROFILE, MAIN_SKILL, MAIN_MY, MAIN_SKILL_PUBLISH, MAIN_ITEM,
                    MAIN_STRATEGY, MAIN_VIDEO });
            initProfileTopBtn();
            // The detail width is 55% of the display's right edge, used by setPropeStyle to scale
            // bars; on a 1080 px wide screen this is (int)(1080 * 0.55) = 594.
            mDetailWidth = (int) (Utils.getDisplayRect(mThis).right * 0.55);
            // Skill icons are laid out this many pixels wide in initSkill, with the height scaled
            // from the bitmap's aspect ratio.
            mAvatarRect = (int) (getResources().getDimension(R.dimen.avatar_rect));
            showDetail();
        } else {
            finish();
        }
    }

    ViewGroup containItemsShen;

    /**
     * The profile section runs with the base activity's top area hidden; initDetial and the
     * profile branch of onClickKey both call this.
     */
    private void initProfileTopBtn() {
        showTop(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit refreshes the saved builds; other request codes and cancelled
        // results change nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_EDIT_ITEM:
                initMyItems();
                break;

            default:
                break;
            }
        }

        // Every result, whatever its code or status, is forwarded to each simulation fragment that
        // has been created, so each can react to its own requests.
        if (mRuneSimulateFragment != null) {
            mRuneSimulateFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mEquimentFragment != null) {
            mEquimentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initMainMap() {
        // Each section label maps to the container shown for it; the online-builds label maps to
        // m_items_ol and the item-builds label maps to m_items_cache.
        mMainKeyToMainID.put(MAIN_PROFILE, R.id.m_profile);
        mMainKeyToMainID.put(MAIN_SKILL, R.id.m_skill);
        mMainKeyToMainID.put(MAIN_MY, R.id.m_my);
        mMainKeyToMainID.put(MAIN_SKILL_PUBLISH, R.id.m_items_ol);
        mMainKeyToMainID.put(MAIN_ITEM, R.id.m_items_cache);
        mMainKeyToMainID.put(MAIN_STRATEGY, R.id.m_strategy);
        mMainKeyToMainID.put(MAIN_VIDEO, R.id.m_video);
    }

    LOLEquimentSimulateFragment mEquimentFragment;

    @Override
    protected void onClickKey(int bottomIndex, String bottomKey) {
        if (isMain(MAIN_PROFILE)) {
            initProfileTopBtn();
            initProfile();
        }
        if (isMain(MAIN_SKILL)) {
            initSkill();
        }
        if (isMain(MAIN_ITEM)) {
            initItemCache();
        }
        if (isMain(MAIN_MY)) {
            initMyFragment(R.id.m_my);
        }

        if (isMain(MAIN_SKILL)) {
            initSkill();
        }
        if (isMain(MAIN_SKILL_PUBLISH)) {
            // The static Rune.slev is set to "lev3" before the online strategy fragment is built
            // from the item, ability and rune managers and the current hero.
            Rune.slev = "lev3";
            initUMStrategyFragment(R.id.m_items_ol, LOLParse.getInstance(mThis).mItemMgr, LOLParse.getInstance(mThis).mAbilityMgr,
                    LOLParse.getInstance(mThis).mRunesMgr, mPerson);
        }

        if (isMain(MAIN_STRATEGY)) {
            // The strategy list is found and initialized on the first visit only; reload(mPerson)
            // runs on every visit so it follows the hero currently shown.
            if (mStrategyVideoes == null) {// init once
                mStrategyVideoes = (LOLStrategyListView) findViewById(R.id.list_strategy);
                mStrategyVideoes.initNewsView(R.id.view_loading, mThis, null);
            }

            mStrategyVideoes.reload(mPerson);
        }
        if (isMain(MAIN_VIDEO)) {
            // Videos are searched using "解说 " followed by the hero's title. The query is set up
            // again whenever the hero has changed since the last visit.
            String videoQuery = "解说 " + mPerson.general.title;
            if (mHeroVideoes == null) {// init once
                mHeroVideoes = (VideoGridView) findViewById(R.id.list_select_video);
                mHeroVideoes.initView(R.id.view_loading, mThis, "get_search_video", videoQuery, null, "");
                mHeroVideoes.showSearch(R.id.contain_video, false);
                mHeroVideoes.setNOAD();
            } else if (!videoQuery.equals(mHeroVideoQuery)) {
                mHeroVideoes.initView(R.id.view_loading, mThis, "get_search_video", videoQuery, null, "");
                mHeroVideoes.showSearch(R.id.contain_video, false);
            }
            // The query is stored after setup so the next visit can tell whether the hero changed;
            // reload runs on every visit either way.
            mHeroVideoQuery = videoQuery;
            mHeroVideoes.reload();
        }
        // Every section switch ends scrolled to the top.
        scrollToTop();
    }

    @Override
    protected void onClickRune() {
        super.onClickRune();
        showMains(MAIN_MY);
        onClickKey(0, "");
        mMyFragment.setCurrentItem(1);
    }

    ImageView mImage;
    TextView txtName, txtStats, txtTips;
    Person preInfo;
    int mDetailWidth, mAvatarRect;
    LinearLayout mContainItems;
    LinearLayout mContianZMStrategy;
    View btnPlayWord;
    private Person mPerson;
    private VideoGridView mHeroVideoes;
    private String mHeroVideoQuery;
    private LOLStrategyListView mStrategyVideoes;
    private ImageView mImageHeader;
    private TextView mTextHeader;
    private TextView mTextHeaderTags;
    private GrowView mGrowView;
    private TextView mTextDes;
    private TextView mBtnLog;
    private TextView mTextLog;

    /**
     * The large image is detached first, then the hero's portrait and the mBitmaps vector are
     * handed to their release helpers, so the view no longer holds the bitmap being released.
     */
    public void releaseBitmap() {
        if (mImage != null) {
            mImage.setImageBitmap(null);
        }
        if (mPerson != null) {
            mPerson.recyclePortrait();
            MLOG.d(TAG, "releaseBitmap" + mPerson.general.key);
        }
        Utils.recycleADBmps(mBitmaps);
    }

    private TextView btnPlus;
    private TextView btnReduce;
    private ImageView btnFav;
    private TextView btnComeFrom;
    private ViewGroup containRelation;
    private ViewGroup containXS;
    private ViewGroup containXK;
    TextView txtViewSkinHint;

    /**
     * View lookups and click listeners are set up once, guarded by btnPlus being null; everything
     * after the guard rebinds the views to the current mPerson on each call.
     */
    private void getView1() {
        if (btnPlus == null) {
            btnPlus = (TextView) findViewById(R.id.btn_plus);
            btnReduce = (TextView) findViewById(R.id.btn_reduce);
            btnFav = (ImageView) findViewById(R.id.btn_fav);
            btnComeFrom = (TextView) findViewById(R.id.btn_comefrom);
            containRelation = (ViewGroup) findViewById(R.id.contian_relation);
            containXS = (ViewGroup) findViewById(R.id.contain_xs);
            containXK = (ViewGroup) findViewById(R.id.contain_xk);
            mGrowView = (GrowView) findViewById(R.id.grow_view);
            mTextHeader = (TextView) findViewById(R.id.text_header);
            mTextHeaderTags = (TextView) findViewById(R.id.text_header_tags);
            mImageHeader = (ImageView) findViewById(R.id.img_avatar);
            txtStats = (TextView) findViewById(R.id.txt_stats);
            mImage = (ImageView) findViewById(R.id.img_avatar_big);

            findViewById(R.id.btn_lev_1).setOnClickListener(this);
            findViewById(R.id.btn_lev_18).setOnClickListener(this);
            findViewById(R.id.btn_reduce).setOnClickListener(this);
            findViewById(R.id.btn_plus).setOnClickListener(this);
            findViewById(R.id.txt_view_skin).setOnClickListener(this);
            findViewById(R.id.btn_sound).setOnClickListener(this);
            findViewById(R.id.btn_log).setOnClickListener(this);
            findViewById(R.id.btn_paihang).setOnClickListener(this);
            findViewById(R.id.btn_compute).setOnClickListener(this);
            btnPlus.setOnClickListener(this);
            btnReduce.setOnClickListener(this);

            mImage.setOnClickListener(this);
            btnComeFrom.setOnClickListener(this);
            btnFav.setOnClickListener(this);
        }

        // The relation container is emptied before inflating, so repeated profile visits or a hero
        // change do not stack old relation views.
        containRelation.removeAllViews();
        RelationsActivity.infalteRelative(mPerson.general.key, mThis, containRelation, true);

        // Both relation groups are shown only when the hero has relation data, and hidden together
        // otherwise.
        int visible = mPerson.heroRelaions != null ? View.VISIBLE : View.GONE;
        containXS.setVisibility(visible);
        containXK.setVisibility(visible);

        // The first two relations fill children 1 and 2 of containXS, and later ones fill
        // containXK starting at child 1, leaving child 0 of each group as it is; e.g. i = 2 goes
        // to containXK child 1 and i = 3 to child 2.
        if (mPerson.heroRelaions != null) {
            int n = mPerson.heroRelaions.size();
            for (int i = 0; i < n; i++) {
                Person.HeroRelation hr = mPerson.heroRelaions.get(i);
                View contain;
                if (i < 2) {
                    contain = containXS.getChildAt(i + 1);
                    TextView tv = (TextView) contain.findViewById(R.id.label);
                    ImageView icon = (ImageView) contain.findViewById(R.id.icon);
                    tv.setText(Html.fromHtml(hr.des));
                    icon.setImageBitmap(hr.getBmp(mThis));
                } else {
                    contain = containXK.getChildAt(i - 2 + 1);
                    TextView tv = (TextView) contain.findViewById(R.id.label);
                    ImageView icon = (ImageView) contain.findViewById(R.id.icon);
                    tv.setText(Html.fromHtml(hr.des));
                    icon.setImageBitmap(hr.getBmp(mThis));
                }
                // The relation index is kept in the view tag so one listener shape serves each
                // row, looking the relation up in mPerson.heroRelaions at click time.
                contain.setTag(i);
                contain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = ((Integer) v.getTag());
                        Person.HeroRelation hr = mPerson.heroRelaions.get(i);
                        // A detail screen for the related hero opens only when the relation
                        // carries a linked Person.
                        if (hr != null && hr.p != null) {
                            viewActivity(mThis, hr.p);
                        }
                    }
                });
            }
        }

        btnComeFrom.setText("来自:" + mPerson.general.country);
        if (isHidPortraits) {
            ((View) mTextHeader.getParent()).setPadding(0, 0, 0, 0);
        }

        if (!isHidPortraits) {
            Drawable currenPort = mPerson.getPortrait(mThis);
            mImage.setImageDrawable(currenPort);
        }

        txtViewSkinHint = (TextView) findViewById(R.id.txt_view_skin);
        txtViewSkinHint.setText(mPerson.getShowSkin());
        // The favourite icon reflects whether the hero currently carries the "tag:" mark, the same
        // check onClick uses when toggling.
        btnFav.setImageResource(mPerson.isTag(mThis, "tag:") ? R.drawable.icon_fav
                : R.drawable.icon_unfav);

        mImageHeader.setImageBitmap(mPerson.getAvatar(mThis));

        mTextHeader.setText(Html.fromHtml(mPerson.general.getPriceDisplay()));

        mTextHeaderTags.setText(Html.fromHtml(StyleUtil.getColorChengFont(mPerson.general
                .getDisplayedTags(), false)));

        // Passing 0 redraws the stats at the current shared level without changing it.
        showStats(0);
    }

    private void getView2() {
        txtTips = (TextView) findViewById(R.id.txt_tips);
        // Comments preview is keyed by the hero key and titled with the hero's full name plus "
        // 经验交流".
        CommentPreView.find(this).init(mPerson.general.key, mPerson.getFullName() + " 经验交流")
                .show();
        // Full-width colons become ASCII, each colon gets a line break after it, and "对抗" gets one
        // before it; e.g. "打法：先手对抗：后手" becomes "打法:<br>先手<br>对抗:<br>后手" before formatNumber runs.
        if (mPerson.tips != null) {
            String strAs = StyleUtil.formatNumber(mPerson.tips.replace("：", ":").replace(":", ":<br>")
                    .replace("对抗", "<br>对抗"));

            // A failure while rendering the tips is only logged, so the rest of the profile still
            // gets built.
            try {
                txtTips.setText(Html.fromHtml(strAs));
            } catch (Exception e) {
                Log.i(TAG, "txtTips.setText" + e.toString());
                e.printStackTrace();
            }

        }

        // A four-entry JSON template for the grow view, one entry per rating, each with a display
        // name, a score placeholder and two icon markers for the enabled and disabled icon.
        String grow = "[{\"name\":\"攻击\",\"value\":\"attack\",\"image_id\":\"1@\",\"image_id_disable\":\"1&\"},{\"name\":\"防御\",\"value\":\"defend\",\"image_id\":\"2@\",\"image_id_disable\":\"2&\"},{\"name\":\"技能\",\"value\":\"ability\",\"image_id\":\"3@\",\"image_id_disable\":\"3&\"},{\"name\":\"难度\",\"value\":\"difficult\",\"image_id\":\"4@\",\"image_id_disable\":\"4&\"}]";

        // The four placeholder words in the JSON template are swapped for this hero's detail
        // scores, and each "N@" / "N&" marker is swapped for its drawable's id; "attack",
        // "defend", "ability" and "difficult" must be replaced before the markers so the markers'
        // digits are not touched by those replacements.
        grow = grow.replace("attack", "" + mPerson.detail.attack)
                .replace("defend", "" + mPerson.detail.defense)
                .replace("ability", "" + mPerson.detail.magic)
                .replace("difficult", "" + mPerson.detail.difficulty)
                .replace("1@", String.valueOf(R.drawable.icon_attack))
                .replace("2@", String.valueOf(R.drawable.icon_defend))
                .replace("3@", String.valueOf(R.drawable.icon_ability))
                .replace("4@", String.valueOf(R.drawable.icon_difficult));
        // The disabled-icon markers are replaced in a second pass, each by the matching "_disable"
        // drawable id.
        grow = grow.replace("1&", String.valueOf(R.drawable.icon_attack_disable))
                .replace("2&", String.valueOf(R.drawable.icon_defend_disable))
                .replace("3&", String.valueOf(R.drawable.icon_ability_disable))
                .replace("4&", String.valueOf(R.drawable.icon_difficult_disable));
        // If the filled template does not parse, the exception is swallowed and the grow view is
        // left unfilled.
        try {
            mGrowView.initView(new JSONArray(grow), R.layout.grow_item);
        } catch (Exception e) {
        }

        // set des
        mTextDes = (TextView) findViewById(R.id.text_des);
        mBtnLog = (TextView) findViewById(R.id.btn_log);
        mTextLog = (TextView) findViewById(R.id.txt_log);
        // The description is headed by a coloured "背景介绍" line followed by the hero's own
        // description text.
        mTextDes.setText(Html.fromHtml(StyleUtil.getColorFont("背景介绍", false) + "<br>" + mPerson.getDes()));
        Utils.setGone(mBtnLog, false);
        // The current-log line's visibility follows whether the hero has logNow text, and tapping
        // it opens the full change log through onClick.
        Utils.setGone(mTextLog, !Utils.exist(mPerson.logNow));
        mTextLog.setOnClickListener(this);

        // The log hint is stripped of HTML and wrapped in [blue]...[end] markers with a trailing
        // colon, then DataParseUtil.formatLog turns the combined string into the HTML that is
        // displayed.
        if (Utils.exist(mPerson.logNow)) {
            String log = "[blue]" + StyleUtil.removeAllHTML(mPerson.logHint) + ":[end]"
                    + mPerson.logNow;
            mTextLog.setText(Html.fromHtml(DataParseUtil.formatLog(log)));
        }
    }

    /**
     * hero 游戏属性
     */
    public void setPropeStyle(TextView tv, int value) {
        // The bar width is the value's share of mDetailWidth in tenths, multiplied before dividing
        // to keep precision in integer maths; e.g. 594 * 7 / 10 = 415 px, and a value of 0 or
        // below is raised to 2 px so a sliver stays visible.
        int w = (mDetailWidth * value) / 10;
        if (w <= 0) {
            w = 2;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
    }

    /**
     * The item-build section is rebuilt in three parts: recommended orders, the strategy builds,
     * then the four saved slots.
     */
    private void initItemCache() {
        initRecommendItems();

        initZMStrategy();

        initMyItems();

    }

    /**
     * A two-page pager holding the equipment simulation (page 0) and the rune simulation (page 1);
     * it is created once and reused for later heroes.
     */
    protected BaseMainFragment mMyFragment;
    RuneSimulateFragment mRuneSimulateFragment;

    /**
     * fragment offerd view pager
     * 
     * @param containID
     */
    protected void initMyFragment(int containID) {
        if (mMyFragment == null) {
            // Titles are set before super.initWidgets so the tabs are built with them; getFragment
            // creates or refreshes the simulation fragment for positions 0 and 1 and returns null
            // for any other position.
            mMyFragment = new BaseMainFragment() {
                protected void initWidgets() {
                    mTitles = new String[] { "出装", "符文", };
                    super.initWidgets();
                }

                protected Fragment getFragment(int pos) {
                    Fragment result = null;
                    // instant fragment
                    if (pos == 0) {
                        initEquimentFragment();
                        result = mEquimentFragment;
                    }

                    if (pos == 1) {
                        initRuneFragment();
                        result = mRuneSimulateFragment;
                    }

                    return result;
                };
            };
            // The pager fragment is added to the container only on first use; later visits take
            // the else branch.
            getSupportFragmentManager().beginTransaction().add(containID, mMyFragment).commit();
        } else {
            // On later visits the pager goes back to page 0, and both pages are reset, given the
            // current hero and reloaded in that order, so reload sees the new hero.
            mMyFragment.setCurrentItem(0);
            // instant fragment, use person & init data
            for (int i = 0; i < 2; i++) {
                BaseSimulateFragment fragment = (BaseSimulateFragment) mMyFragment
                        .getFragmentFromMap(i);
                fragment.reset();
                fragment.mPerson = mPerson;
                fragment.reload();
            }
        }
    }

    /**
     * initRuneFragment
     */
    private void initRuneFragment() {
        // A new fragment only gets the hero assigned; an existing one is reset, given the hero,
        // then reloaded, in that order, so reload works from the current hero.
        if (mRuneSimulateFragment == null) {
            mRuneSimulateFragment = new RuneSimulateFragment();
            mRuneSimulateFragment.mPerson = mPerson;
        } else {
            mRuneSimulateFragment.reset();
            mRuneSimulateFragment.mPerson = mPerson;
            mRuneSimulateFragment.reload();
        }
    }

    /**
     * initEquimentFragment
     */
    private void initEquimentFragment() {
        if (mEquimentFragment == null) {
            // Built with the item manager and the base class's itemTitle and itemCount; as with
            // the rune page, a later call resets, reassigns and reloads rather than creating
            // again.
            mEquimentFragment = new LOLEquimentSimulateFragment(
                    LOLParse.getInstance(mThis).mItemMgr, itemTitle, itemCount);
            mEquimentFragment.mPerson = mPerson;
        } else {
            mEquimentFragment.reset();
            mEquimentFragment.mPerson = mPerson;
            mEquimentFragment.reload();
        }
    }

    /**
     * Profile section builder: binds the name, copy and word buttons, then fills the rest through
     * getView1 and getView2.
     */
    private void initProfile() {
        findViewById(R.id.btn_copy).setOnClickListener(this);
        btnPlayWord = findViewById(R.id.btn_play_word);
        txtName = (TextView) findViewById(R.id.text_name);
        txtName.setText(Html.fromHtml(mPerson.getFullName()));
        // Tapping the name opens the hero's top-players page, built from the hero's getDuoWankey
        // value, titled "战斗力".
        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://lolbox.duowan.com/phone/heroTop10Players.php?hero="
                        + mPerson.general.getDuoWankey();
                DuowanZDLActivity.viewActivity(mThis, url, "", "", "战斗力");
            }
        });

        // The play-word button is hidden when the hero has no word text.
        Utils.setGone(btnPlayWord, mPerson.getWord(mThis).length() == 0);
        btnPlayWord.setOnClickListener(this);
        // getView1 binds the header, relations, portrait and stats, and getView2 binds tips,
        // ratings, description and log.
        getView1();
        getView2();
    }

    private Vector<Bitmap> mBitmaps;

    /**
     * skill view
     */
    private Vector<View> viewSkills;

    /**
     * Fills five skill rows, one per container, taking ability i for row i, so the hero's ability
     * list needs at least five entries.
     */
    private void initSkill() {
        viewSkills = new Vector<View>();
        viewSkills.add(findViewById(R.id.contain_skill_1));
        viewSkills.add(findViewById(R.id.contain_skill_2));
        viewSkills.add(findViewById(R.id.contain_skill_3));
        viewSkills.add(findViewById(R.id.contain_skill_4));
        viewSkills.add(findViewById(R.id.contain_skill_5));
        TextView skillTips = (TextView) findViewById(R.id.txt_skill_tips);
        skillTips.setText(mPerson.getSkillTips());
        int n = viewSkills.size();
        for (int i = 0; i < n; i++) {
            View view;
            final Ability ability = mPerson.getAbilityes().get(i);
            view = viewSkills.get(i);
            TextView head, detail, count;
            ImageView img;
            Bitmap bmp = ability.getAvatar(mThis);
            // The icon width is fixed at mAvatarRect and the height follows the bitmap's aspect
            // ratio; e.g. mAvatarRect 96 with a 64x80 bitmap gives h = 96 * 80 / 64 = 120, while a
            // null or zero-width bitmap keeps a 96x96 square.
            int w = mAvatarRect;
            int h = mAvatarRect;
            if (bmp != null && bmp.getWidth() > 0) {
                h = mAvatarRect * bmp.getHeight() / bmp.getWidth();
            }
            head = (TextView) view.findViewById(R.id.txt_head);
            img = (ImageView) view.findViewById(R.id.img_skill_icon);
            detail = (TextView) view.findViewById(R.id.txt_detail);
            count = (TextView) view.findViewById(R.id.txt_skill_comment);
            count.setText("");
            // The comment count text is cleared and a small video icon placed on its left before
            // the count is fetched.
            count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_small, 0, 0, 0);
            img.setTag(i);

            head.setText(ability.getHeadText(mThis));
            img.setLayoutParams(new FrameLayout.LayoutParams(w, h));
            img.setImageBitmap(bmp);
            // The listener uses the captured ability, not the tag; the static custom view is set
            // before the dialog activity starts so the dialog has its content.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int skillIndex = (Integer) v.getTag();
                    CustomDialogActivity.setCustonView(Item.getAbilityDetialView(mThis, ability));
                    Intent i = new Intent(mThis, CustomDialogActivity.class);
                    mThis.startActivity(i);
                }
            });

            // getSkillComment
            CommentPreView.getCount(mThis, count, ability.getCommentKey());
            String dt = ability.getDisplayText();

            // When the hero has skill advice, entry i is appended under a coloured "心得:" heading,
            // so skillads must have an entry for each of the five rows.
            if (mPerson.skillads != null) {
                dt += StyleUtil.getColorFont("<br><br>心得:", false) + mPerson.skillads.get(i);
            }
            // Rows whose combined text is empty hide the detail view instead of showing an empty
            // block.
            if (dt.length() == 0) {
                detail.setVisibility(View.GONE);
            } else {
                detail.setVisibility(View.VISIBLE);
                detail.setText(Html.fromHtml(dt));
            }
        }

        // level step
        boolean isItemsExisVisible = mPerson.levelPoints != null;
        if (isItemsExisVisible) {
            TextView level1, level2, level3;
            level1 = (TextView) findViewById(R.id.level_point1).findViewById(R.id.txt_des);
            level2 = (TextView) findViewById(R.id.level_point2).findViewById(R.id.txt_des);
            level3 = (TextView) findViewById(R.id.level_point3).findViewById(R.id.txt_des);

            ViewGroup contian_level1, contian_level2, contian_level3;
            contian_level1 = (ViewGroup) findViewById(R.id.level_point1).findViewById(R.id.contains);
            contian_level2 = (ViewGroup) findViewById(R.id.level_point2).findViewById(R.id.contains);
            contian_level3 = (ViewGroup) findViewById(R.id.level_point3).findViewById(R.id.contains);

            // Points are split into levels 1 to 6, 7 to 12 and 13 to 18; subList ends are
            // exclusive, so (0, 6) holds indices 0 to 5.
            Item.addAbilitys(contian_level1, mPerson.getAbilityes(), mPerson.levelPoints.subList(0, 6), mThis);
            Item.addAbilitys(contian_level2, mPerson.getAbilityes(), mPerson.levelPoints.subList(6, 12), mThis);
            Item.addAbilitys(contian_level3, mPerson.getAbilityes(), mPerson.levelPoints.subList(12, 18), mThis);
            level1.setText(Html.fromHtml(StyleUtil.getColorFont("01-06 : ", false) + mPerson.levelPointsDes.get(0)));
            level1.setVisibility(View.VISIBLE);
            level2.setText(Html.fromHtml(StyleUtil.getColorFont("07-12 : ", false) + mPerson.levelPointsDes.get(1)));
            level2.setVisibility(View.VISIBLE);
            level3.setText(Html.fromHtml(StyleUtil.getColorFont("13-18 : ", false) + mPerson.levelPointsDes.get(2)));
            level3.setVisibility(View.VISIBLE);
        }

        // Without level data the whole guide block is hidden and its hint reads "技能加点指导(暂无)".
        findViewById(R.id.contain_hero_skill).setVisibility(
                isItemsExisVisible ? View.VISIBLE : View.GONE);
        TextView tv = (TextView) findViewById(R.id.text_dir_ability_hint);
        tv.setText(isItemsExisVisible ? "技能加点指导" : "技能加点指导(暂无)");
    }

    /**
     * Hides the parent containers of the large portrait, the level-change buttons and the name
     * line.
     */
    public void hidPortraits() {
        ((View) findViewById(R.id.img_avatar_big).getParent()).setVisibility(View.GONE);
        ((View) findViewById(R.id.btn_reduce).getParent()).setVisibility(View.GONE);
        ((View) findViewById(R.id.text_name).getParent()).setVisibility(View.GONE);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        MLOG.d("PersonDetailActivity", "finalize called");
    }

    /**
     * Produces "name : " followed by the value in a blue font tag, as HTML for Html.fromHtml.
     */
    public static String getStatsTxt(String name, String value) {
        String pre = "<font color=\"#1f688a\">";
        String end = "</font>";
        StringBuffer resultBuff = new StringBuffer();
        return resultBuff.append(name).append(" : ").append(pre).append(value).append(end)
                .toString();
    }

    /**
     * A null stat shows "无数据"; a stat with an empty or "0" per-level string shows only its base
     * value; otherwise the value at the shared mLevel is followed by a coloured
     * "+<per-level><flag>/每级" suffix.
     */
    public static String getStatsTxt(String name, Stats.StatsData st) {
        String statsTxt;
        if (st == null) {
            statsTxt = getStatsTxt(name, "无数据");
        } else {
            String pre = "<font color=\"#1f688a\">";
            String end = "</font>";
            String pre1 = StyleUtil.HtmlFontPreCheng;
            String end1 = "</font>";
            String part2 = pre1 + " +" + st.getLevel() + st.getLevelFlag() + "/每级" + end1;
            StringBuffer resultBuff = new StringBuffer();
            if (st.level.length() == 0 || st.level.equals("0")) {
                statsTxt = resultBuff.append(name).append(" : ").append(pre).append(st.base)
                        .append(end).toString();
            } else {
                statsTxt = resultBuff.append(name).append(" : ").append(pre)
                        .append(st.getValue(mLevel)).append(end).append(part2).toString();
            }
        }
        return statsTxt;
    }

    @Override
    protected void initDetial() {
        initProfileTopBtn();
        AbsPerson person = getInfo();
        if (person == null) {
            finish();
        } else {
            mPerson = (Person) person;
            mPerson.loadDetail(mThis);
            showMains(MAIN_PROFILE);
            initProfile();

        }
    }

    /**
     * 我的装备类接口
     */
    public static class MyItem {
        /**
         * Built on first call and shared by every instance; list position i corresponds to
         * saved-build slot i + 1.
         */
        private static ArrayList<MyItem> mMyItems;

        int txtid, id;

        public MyItem(int t, int i) {
            txtid = t;
            id = i;
        }

        public static ArrayList<MyItem> getMyItems() {
            if (mMyItems == null) {
                mMyItems = new ArrayList<PersonDetailActivity.MyItem>();
                mMyItems.add(new MyItem(R.id.txt_myitems_1, R.id.myitems_1));
                mMyItems.add(new MyItem(R.id.txt_myitems_2, R.id.myitems_2));
                mMyItems.add(new MyItem(R.id.txt_myitems_3, R.id.myitems_3));
                mMyItems.add(new MyItem(R.id.txt_myitems_4, R.id.myitems_4));
            }
            return mMyItems;
        }
    }

    /**
     * Slots whose title view is missing from the layout are skipped; each present slot is made
     * clickable for the edit menu and filled from the stored build numbered i + 1, which runs 1 to
     * 4.
     */
    public void initMyItems() {
        ArrayList<MyItem> myItems = MyItem.getMyItems();
        for (int i = 0; i < myItems.size(); i++) {
            MyItem item = myItems.get(i);
            View view = findViewById(item.txtid);
            if (view != null) {
                view.setOnClickListener(this);
                String[] items = mPerson.getMyItems(mThis, i + 1);
                initMyItems(items, item.txtid, item.id);
            }
        }
    }

    /**
     * Inflates one item-order row with the given item icons; the title and the small item title
     * are shown only when non-empty.
     */
    public View getOrdersView(int[] items, String itemTitle, String title) {
        View view = LayoutInflater.from(mThis).inflate(R.layout.contian_h_txt, null);
        ViewGroup vg = (ViewGroup) view.findViewById(R.id.contains);
        Item.addItemsByID(vg, items, mThis);
        if (title.length() > 0) {
            TextView tv = (TextView) view.findViewById(R.id.txt_title);
            tv.setText(Html.fromHtml(title));
            tv.setVisibility(View.VISIBLE);
        }
        if (itemTitle.length() > 0) {
            TextView tv = (TextView) view.findViewById(R.id.txt_item_title);
            tv.setText(Html.fromHtml("<small>" + itemTitle + "</small>"));
            tv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Config element 0 is the build title and the rest are item ids; fewer than six elements
     * counts as unset, showing "自定义装备" with the row cleared.
     */
    private void initMyItems(String[] itemsConfig, int txtID, int vgID) {
        View ll = findViewById(vgID);
        ViewGroup vg = (ViewGroup) ll.findViewById(R.id.contains);
        TextView tv = (TextView) findViewById(txtID);
        if (tv != null) {
            if (itemsConfig == null || itemsConfig.length < 6) {
                tv.setText("自定义装备");
                vg.removeAllViews();
            } else {
                tv.setText(itemsConfig[0]);
                Vector<Integer> ints = new Vector<Integer>();
                for (int i = 1; i < itemsConfig.length; i++) {
                    try {
                        // Spaces and quotes are stripped before parsing, e.g. " \"3006\"" becomes
                        // 3006; empty entries are skipped and unparsable ones are dropped
                        // silently.
                        String itemStr = itemsConfig[i].replace(" ", "").replace("\"", "");
                        if (itemStr.length() > 0) {
                            int t = Integer.parseInt(itemStr);
                            ints.add(t);
                        }
                    } catch (Exception e) {
                    }
                }
                Item.addItemsByID(vg, ints, mThis);
                // The click handler on the row gets the same parsed ids and title as the icons.
                Item.onClickGroupItemsID(itemsConfig[0], vg, ints, mThis, mPerson);
            }
        }

    }

    /**
     * Wrapping is a single step: any result at or below 0 becomes 18 and any result above 18
     * becomes 1, e.g. level 1 with -1 gives 18 and level 18 with +1 gives 1.
     */
    public void showStats(int value) {
        mLevel += value;
        if (mLevel <= 0) {
            mLevel = 18;
        }
        if (mLevel > 18) {
            mLevel = 1;
        }
        StringBuffer strStatues = new StringBuffer();
        strStatues.append(StyleUtil.getColorChengFont(mPerson.general.key + " Lv" + mLevel, false))
                .append("<br>")
                .append(getStatsTxt("移动速度", mPerson.stats.moveSpeed + "")).append("<br>")
                .append(getStatsTxt("攻击距离", mPerson.stats.rangeTxt)).append("<br>")
                .append(getStatsTxt("攻击力　", mPerson.stats.attack)).append("<br>")
                .append(getStatsTxt("攻击速度", mPerson.stats.attackApeed)).append("<br>")
                .append(getStatsTxt("护甲　　", mPerson.stats.armor)).append("<br>")
                .append(getStatsTxt("生命值　", mPerson.stats.health)).append("<br>")
                .append(getStatsTxt("法术抗性", mPerson.stats.magicResist)).append("<br>")
                .append(getStatsTxt("法力值　", mPerson.stats.mana)).append("<br>")
                .append(getStatsTxt("生命回复/5秒", mPerson.stats.healthRegen)).append("<br>")
                .append(getStatsTxt("法力回复/5秒", mPerson.stats.manaRegen));
        txtStats.setText(Html.fromHtml(strStatues.toString()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The level-1 check is a separate if; the other ids are matched by the chain below.
        if (id == R.id.btn_lev_1) {
            mLevel = 1;
            showStats(0);
        }
        if (id == R.id.btn_compute) {
            // The statistics page is fetched on a background thread while the loading view shows;
            // the string is cut down there, and the WebView is opened back on the UI thread after
            // hiding the loading view.
            final String computeUrl = "http://jishukong.com/champion?champKey=" + mPerson.mKey;
            showLoading();
            new Thread() {
                public void run() {
                    String h = NewsParser.httpGetHtml(computeUrl, null, HttpToolkit.HTTP.UTF_8);

                    // The navigation block up to the analysis holder is found first;
                    // protocol-relative links are then given "http:", and the block is replaced by
                    // a bare analysis-holder opening tag.
                    String toRemove = Utils.getSubString(h, "<div class=\"navigation-elem\">",
                            "<div class=\"analysis-holder\">", true);
                    h = h.replace("\"//", "\"http://").replace(toRemove, "<div class=\"analysis-holder\">");

                    // A padded panel block is cut out completely.
                    toRemove = Utils.getSubString(h, "<div class=\"panel\" style=\"padding-top:10px;\">", "</div>", true);
                    h = h.replace(toRemove, "");

                    final String html = h;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            hideLoading();
                            AbsWebView.WebViewParam wp = new AbsWebView.WebViewParam();
                            wp.mEnableJs = true;

                            wp.mData = html;
                            // The base URL lets relative links in the saved HTML resolve against
                            // the statistics site, with JavaScript enabled and file access off.
                            wp.mBaseUrl = "http://jishukong.com";
                            wp.mTITLE = mPerson.getFullName(" ") + " 数据统计";
                            wp.mKEY = computeUrl;
                            wp.mEncoding = "UTF-8";
                            wp.mCacheMode = 0;
                            wp.mIsPortrait = true;
                            wp.mNeedAd = true;
                            wp.mIsCommentable = false;
                            wp.mAllowFileAccess = false;

                           WebViewActivity.startActivity(mThis, wp);
                        }
                    });
                };
            }.start();

        }

        else if (id == R.id.btn_paihang) {
            DirStatsActivity.viewThis(mThis, mPerson);
        } else if (id == R.id.btn_lev_18) {
            mLevel = 18;
            showStats(0);
        }

        else if (id == R.id.btn_reduce) {
            showStats(-1);
        }

        else if (id == R.id.btn_plus) {
            showStats(1);
        } else if (id == R.id.txt_level) {
            // mLevel is never 0 after showStats, so the -18 branch runs; from any level 1 to 18
            // the sum ends at or below 0 and wraps to 18, e.g. 5 - 18 = -13 becomes 18.
            showStats(mLevel != 0 ? -18 : 18);
        } else if (id == R.id.btn_log || id == R.id.txt_log) {
            String log = LOLParse.getLogOld(mThis, mPerson.general.name);
            // A missing log or one shorter than four characters counts as no changes and only
            // shows a toast.
            if (log == null || log.length() < 4) {
                Utils.ToastShow(mThis, "2014年1月至今 " + mPerson.general.name + "无修改");
            } else {
                DocViewActivity.viewDocActivity(log, mPerson.general.name + "更新明细", mThis, null);
            }

        }

        else if (id == R.id.btn_sound) {
            MusicPlayActivity.viewActivity(mThis, mPerson.general.getDuoWankey(), mPerson.getFullName(), "" + mPerson.general.sid);

        }

        else if (id == R.id.txt_view_skin || id == R.id.img_avatar_big) {
            PictureGridActivity.viewActivity(mThis, mPerson.mSkins);
        }

        else if (id == R.id.btn_copy) {
            Utils.copyToClipboard(mThis, mPerson.getTxtInfo(), "英雄数据已复制到剪贴板");
        } else if (id == R.id.btn_comment_hero) {
            // 评论相关英雄
            String str = mPerson.getFullName();
            UMengShareUtil.tackScreenAndShare(mThis, str + ConfigHelper.getShareTxt(mThis));
        } else if (id == R.id.text_header) {
            DocListViewActivity.viewActivity(mThis, "", LOLParse.getInstance(mThis).getDocs(3));
        } else if (id == R.id.btn_comefrom) {
            CountrysActivity.viewActivity(mThis, mPerson.general.key);
        } else if (id == R.id.btn_fav) {
            // The message is chosen from the state before toggling; the icon is then redrawn from
            // the state after toggling.
            String value;
            if (mPerson.isTag(mThis, "tag:")) {
                value = "取消收藏";
            } else {
                value = "收藏该英雄";
            }
            mPerson.onTagClick(mThis, "tag:");
            btnFav
                    .setImageResource(mPerson.isTag(mThis, "tag:") ? R.drawable.icon_fav
                            : R.drawable.icon_unfav);
            Utils.ToastShow(mThis, value + "成功");
        } else if (id == R.id.btn_play_word) {
            DocViewActivity.viewDocActivity("\n小提示:点击菜单(menu)键,可以分享到微博.\n所有界面通用!\n\n"
                    + mPerson.getWord(mThis), mPerson.getFullName(), mThis, "");
        }

        else if (id == R.id.txt_myitems_1 || id == R.id.txt_myitems_2 || id == R.id.txt_myitems_3
                || id == R.id.txt_myitems_4) {
            // A menu for the tapped slot: 0 opens the editor for the slot key, 1 clears the stored
            // build and redraws, 2 copies the slot's description to the clipboard.
            String[] choice2 = { "编辑", "清空", "复制文本信息" };

            GridSelectActivity.showSelect(mThis, new GridSelectActivity.onDoneListener() {

                @Override
                public void onDone(String value, int index) {
                    // Slot numbers 1 to 4 follow the tapped title id, matching the i + 1 numbering
                    // used by initMyItems.
                    int keyindex = 0;
                    int id = v.getId();
                    if (id == R.id.txt_myitems_1) {
                        keyindex = 1;
                    } else if (id == R.id.txt_myitems_2) {
                        keyindex = 2;
                    } else if (id == R.id.txt_myitems_3) {
                        keyindex = 3;
                    } else if (id == R.id.txt_myitems_4) {
                        keyindex = 4;
                    }
                    switch (index) {
                    case 0:
                        PersonSelectActivity.viewInEditItemsMode(mThis, mPerson.getMyItemsKey(keyindex));
                        break;
                    case 1:
                        // The slot is cleared by saving an empty value, committed, then redrawn,
                        // so it falls into the "自定义装备" case.
                        ConfigHelper.GetInstance(mThis).saveKey(mPerson.getMyItemsKey(keyindex), "");
                        ConfigHelper.GetInstance(mThis).commit();
                        initMyItems();
                        break;
                    case 2:
                        String content = mPerson.getMyItemDes(mThis, keyindex);
                        Utils.copyToClipboard(mThis, content, content);
                        break;

                    default:
                        break;
                    }

                }
            }, choice2, "更多操作");

        }

    }

    /**
     * Each strategy adds its item-order rows, with the title and time on the first row only, then
     * one icon row per space-separated skill token, then clickable rune text and a talent line.
     */
    private void initZMStrategy() {
        if (mContianZMStrategy == null) {
            mContianZMStrategy = (LinearLayout) findViewById(R.id.contain_zm_strategy);
        }
        mContianZMStrategy.removeAllViews();

        for (int i = 0; i < mPerson.mZMItems.size(); i++) {
            Person.RecommendedItem item = mPerson.mZMItems.get(i);
            String title = item.title + "<br>" + StyleUtil.getColorChengFont((item.time), false);
            for (int j = 0; j < item.itemsOrder.size(); j++) {
                String s = (j == 0) ? title : "";
                mContianZMStrategy.addView(getOrdersView(item.itemsOrder.get(j),
                        item.itemsNames.get(j), s));
            }

            // Each space-separated token becomes one row of skill icons via StringToInts.
            String[] skills = item.skill.split(" ");

            for (String s : skills) {
                List<Integer> skillids = StringToInts(s);
                LinearLayout layout = new LinearLayout(mThis);

                Item.addAbilitys(layout, mPerson.getAbilityes(), skillids, mThis);
                mContianZMStrategy.addView(layout);
            }

            // runes
            Strategy s = new Strategy(item.title, item.runes);
            TextView txtRunes = (TextView) LayoutInflater.from(mThis).inflate(R.layout.text_item_smaller, null);
            txtRunes.setText(Html.fromHtml(s.getRunes()));
            mContianZMStrategy.addView(txtRunes);
            txtRunes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    FuWenActivity.viewActivity(mThis, s.getRunesJson(), s.getTitle());

                }
            });
            TextView txtGift = (TextView) LayoutInflater.from(mThis).inflate(
                    R.layout.text_item_smaller, null);
            txtGift.setText(Html.fromHtml(StyleUtil.getColorChengFont("天赋:", false) + item.inborn));
            mContianZMStrategy.addView(txtGift);
        }
    }

    /**
     * Maps each q/w/e/r letter to skill id 1-4; any other character gives 0.
     */
    private List<Integer> StringToInts(String in) {
        Vector<Integer> result = new Vector<Integer>();
        // After HTML and blanks are removed, e.g. "QwEx" gives [1, 2, 3, 0]; an empty or missing
        // result returns an empty list.
        String s = RegexParser.removeHtmlAndBlank(in);
        if (Utils.exist(s)) {
            int n = s.length();
            for (int i = 0; i < n; i++) {
                int id = 0;
                try {
                    String str = s.substring(i, i + 1);
                    if (str.equalsIgnoreCase("q")) {
                        id = 1;
                    }
                    if (str.equalsIgnoreCase("w")) {
                        id = 2;
                    }
                    if (str.equalsIgnoreCase("e")) {
                        id = 3;
                    }
                    if (str.equalsIgnoreCase("r")) {
                        id = 4;
                    }

                    result.add(id);
                } catch (Exception e) {

                }
            }
        }
        return result;
    }

    /**
     * Rows of each recommended build go into the left column with equal weight; only the first row
     * of a build carries its title.
     */
    private void initRecommendItems() {
        if (mContainItems == null) {
            mContainItems = (LinearLayout) findViewById(R.id.contain_items);
        }
        // Clearing first keeps repeated visits from stacking old rows.
        mContainItems.removeAllViews();

        LinearLayout llLeft = new LinearLayout(mThis);
        LinearLayout llRight = new LinearLayout(mThis);
        mContainItems.addView(llLeft);
        LinearLayout.LayoutParams lpleft = new LinearLayout.LayoutParams(0, -2);
        lpleft.weight = 1.0f;
        LinearLayout.LayoutParams lpright = new LinearLayout.LayoutParams(0, -2);
        lpright.weight = 1.0f;
        llLeft.setOrientation(LinearLayout.VERTICAL);
        llLeft.setLayoutParams(lpleft);
        llRight.setOrientation(LinearLayout.VERTICAL);
        llRight.setLayoutParams(lpright);

        for (int i = 0; i < mPerson.mRecommendedItems.size(); i++) {
            Person.RecommendedItem item = mPerson.mRecommendedItems.get(i);
            String title = item.title;
            for (int j = 0; j < item.itemsOrder.size(); j++) {
                String s = (j == 0) ? title : "";
                llLeft.addView(getOrdersView(item.itemsOrder.get(j), item.itemsNames.get(j), s));
            }
        }
    }
}
