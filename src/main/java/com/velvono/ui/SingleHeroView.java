/*
 * Shows one hero's details as a panel of tabbed parts inside an inflated layout, built from a
 * Person. The constructors call initView, which inflates the layout and calls showDetail;
 * showDetail loads the hero's detail data, binds the header and tab buttons, then opens part 0
 * through showPart. showPart hides every part but the chosen one and fills that part on each
 * visit: summary and stats, skills, item builds, strategy list, or videos. The stat level mLevel
 * and the portrait flag are static, so they are shared by every instance. Prev/next buttons
 * replace mPerson with a neighbour from the parsed hero list and run showDetail again, which
 * resets the view to part 0.
 */
package com.velvono.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.zdl.DuowanZDLActivity;
import com.velvono.abs.DataParseUtil;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.CustomDialogActivity;
import com.velvono.common.wallpapers.DocListViewActivity;
import com.velvono.common.wallpapers.DocViewActivity;
import com.velvono.common.wallpapers.GridSelectActivity;
import com.velvono.common.wallpapers.PictureGridActivity;
import com.velvono.lol.CountrysActivity;
import com.velvono.lol.DirStatsActivity;
import com.velvono.lol.FuWenActivity;
import com.velvono.lol.MusicPlayActivity;
import com.velvono.lol.PersonDetailActivity;
import com.velvono.lol.PersonSelectActivity;
import com.velvono.lol.R;
import com.velvono.lol.RelationsActivity;
import com.velvono.lol.data.Ability;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;
import com.velvono.lol.data.Stats;
import com.velvono.lol.data.Strategy;
import com.velvono.video.ui.VideoGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Registers itself as the click listener for most buttons in the layout; onClick tells them apart
 * by view id.
 */
public class SingleHeroView extends LinearLayout implements View.OnClickListener {
  public static final String TAG = "SingleHeroView";
  /**
   * The hero on screen; movePerson replaces it, so every handler reads the current hero from this
   * field rather than one captured when the handler was made.
   */
  Person mPerson;
  private TextView btnComeFrom;
  private TextView btnReduce, btnPlus;
  private ImageView btnFav;
  private View btnPrev, btnNext;
  private LayoutInflater mInflater;
  private Activity mActivity;
  /**
   * Static, so a value set by one screen is seen by all later instances; showDetail reads it only
   * in an empty branch.
   */
  public static boolean isViewSinglePerson = false;
  /**
   * Static hero level from 1 to 18 used by showStats and getStatsTxt. It is shared by all
   * instances, so a chosen level carries over to the next hero shown.
   */
  public static int mLevel = 1;
  View btnBack;
  /**
   * Full hero list from LOLParse, used only by movePerson to find the neighbouring hero.
   */
  Vector<Person> mPersons;
  /** 背景介绍 **/
  private TextView mTextDes, mTextLog;
  private Vector<View> viewSkills;
  private TextView mBtnLog;
  /**
   * Static; when true, getView1 leaves the big portrait unloaded and removes the header padding.
   */
  public static boolean isHidPortraits = false;
  private ViewGroup containRelation, containXS, containXK;
  private Vector<Bitmap> mBitmaps;
  private TextView txtViewSkinHint;
  View btnPlayWord;
  int mDetailWidth, mAvatarRect;
  TextView txtTips;
  TextView txtStats, txtName;
  ViewGroup containItemsShen;
  LinearLayout mContainItems, mContianZMStrategy;
  ViewGroup vgStrategy = null;
  private TextView mTextHeader, mTextHeaderTags;
  private VideoGridView mHeroVideoes;
  /**
   * Search query last passed to mHeroVideoes, so part 4 re-initialises the grid only when the
   * hero's query has changed.
   */
  private String mHeroVideoQuery;
  private LOLStrategyListView mStrategyVideoes;
  private ImageView mImageHeader;
  ViewGroup vgContianPart, vgContianPartBtns;
  TextView txtAttack, txtDefence, txtMagic, txtDifficult;
  ListView mList;
  Person preInfo;

  ImageView mImage;

  /**
   * Both constructors keep the activity, because later handlers need it to start activities and to
   * finish the screen.
   */
  public SingleHeroView(Activity context, AttributeSet attrs, Person p) {
    super(context, attrs);
    mActivity = context;
    mPerson = p;
    initView();
  }

  public SingleHeroView(Activity context, Person p) {
    super(context);
    mActivity = context;
    mPerson = p;
    initView();
  }

  /**
   * Clears the ImageView before the portrait is recycled, so the view is not left drawing a
   * recycled bitmap, then recycles the extra bitmaps in mBitmaps.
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

  /**
   * Runs once per construction. The item tab buttons are wired here rather than in showPart, so
   * switching tabs does not add listeners again.
   */
  public void initView() {
    MLOG.i(TAG, "single start");
    mPersons = LOLParse.getInstance(mActivity).getPersons();
    mInflater = (LayoutInflater) mActivity
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mInflater.inflate(R.layout.person_detail, this);

    // Stat bar width is 55% of the display's right edge; for example 1080 px gives 594 px, the
    // full-scale width used by setPropeStyle.
    mDetailWidth = (int) (Utils.getDisplayRect(mActivity).right * 0.55);

    mAvatarRect = (int) getResources().getDimension(R.dimen.avatar_rect);
    // Prev/next paging is shown and wired only when the display type is not "high"; otherwise
    // those buttons keep their layout defaults and have no listener.
    if (!LOLParse.getInstance(mActivity).getHeroDisplayType().equals("high")) {
      btnPrev = findViewById(R.id.btn_prev);
      btnPrev.setOnClickListener(this);
      btnNext = findViewById(R.id.btn_next);
      btnNext.setOnClickListener(this);
      btnPrev.setVisibility(View.VISIBLE);
      btnNext.setVisibility(View.VISIBLE);
    }

    findViewById(R.id.btn_item_ol).setOnClickListener(this);
    findViewById(R.id.btn_item_cache).setOnClickListener(this);

    showDetail();
  }

  /**
   * Fills part 0's upper half: relations, origin, header, portrait, favourite state and the stats
   * text. It ends with showStats(0), which needs txtStats assigned a few lines earlier.
   */
  private void getView1() {
    TextView tv;
    ImageView icon;

    btnPlus = (TextView) findViewById(R.id.btn_plus);
    btnReduce = (TextView) findViewById(R.id.btn_reduce);
    btnFav = (ImageView) findViewById(R.id.btn_fav);
    btnComeFrom = (TextView) findViewById(R.id.btn_comefrom);
    // The relation container is cleared before inflating, because this method runs again each time
    // part 0 is shown.
    containRelation = (ViewGroup) findViewById(R.id.contian_relation);
    containRelation.removeAllViews();
    RelationsActivity.infalteRelative(mPerson.general.key, mActivity,
        containRelation, true);

    containXS = (ViewGroup) findViewById(R.id.contain_xs);
    containXK = (ViewGroup) findViewById(R.id.contain_xk);

    // Both relation groups are hidden when the hero has no relation list, and the loop below is
    // skipped.
    int visible = (mPerson.heroRelaions != null) ? View.VISIBLE : View.GONE;
    containXS.setVisibility(visible);
    containXK.setVisibility(visible);
    if (mPerson.heroRelaions != null) {
      int n = mPerson.heroRelaions.size();
      for (int i = 0; i < n; i++) {
        Person.HeroRelation hr = mPerson.heroRelaions.get(i);
        View contain;
        // The first two relations go into containXS and the rest into containXK, starting at child
        // 1 of each group, so child 0 is never replaced. For example i = 3 maps to containXK child
        // (3 - 2) + 1 = 2.
        if (i < 2) {
          contain = containXS.getChildAt(i + 1);
          tv = (TextView) contain.findViewById(R.id.label);
          icon = (ImageView) contain.findViewById(R.id.icon);
          tv.setText(Html.fromHtml(hr.des));
          icon.setImageBitmap(hr.getBmp(mActivity));
        } else {
          contain = containXK.getChildAt((i - 2) + 1);
          tv = (TextView) contain.findViewById(R.id.label);
          icon = (ImageView) contain.findViewById(R.id.icon);
          tv.setText(Html.fromHtml(hr.des));

          icon.setImageBitmap(hr.getBmp(mActivity));
        }

        // The index stored in the tag lets the shared click code find the relation again; a
        // relation with no linked hero does nothing on click.
        contain.setTag(i);
        contain.setOnClickListener(new OnClickListener() {

          @Override
          public void onClick(View v) {
            Person.HeroRelation hr = mPerson.heroRelaions.get((Integer) v
                .getTag());
            if (hr != null && hr.p != null) {
              PersonDetailActivity.viewActivity(mActivity, hr.p);
            }
          }
        });
      }
    }
    btnComeFrom.setOnClickListener(this);
    btnComeFrom.setText("来自:" + mPerson.general.country);

    mTextHeader = (TextView) findViewById(R.id.text_header);
    mTextHeaderTags = (TextView) findViewById(R.id.text_header_tags);

    mImageHeader = (ImageView) findViewById(R.id.img_avatar);

    // With portraits hidden, padding is removed from the header's parent so the header text fills
    // the space the portrait would take.
    if (isHidPortraits) {
      ((View) mTextHeader.getParent()).setPadding(0, 0, 0, 0);
    }
    findViewById(R.id.btn_lev_1).setOnClickListener(this);
    findViewById(R.id.btn_lev_18).setOnClickListener(this);
    findViewById(R.id.btn_reduce).setOnClickListener(this);
    findViewById(R.id.btn_plus).setOnClickListener(this);

    txtStats = (TextView) findViewById(R.id.txt_stats);
    mImage = (ImageView) findViewById(R.id.img_avatar_big);
    if (!isHidPortraits) {
      // The portrait drawable is fetched only when portraits are shown, so a hidden portrait is
      // never loaded.
      Drawable currenPort = mPerson.getPortrait(mActivity);
      mImage.setImageDrawable(currenPort);

    }
    txtViewSkinHint = (TextView) findViewById(R.id.txt_view_skin);
    findViewById(R.id.contain_skin).setOnClickListener(this);
    findViewById(R.id.btn_sound).setOnClickListener(this);
    findViewById(R.id.btn_update).setOnClickListener(this);
    btnFav.setOnClickListener(this);
    findViewById(R.id.btn_paihang).setOnClickListener(this);
    btnPlus.setOnClickListener(this);
    btnReduce.setOnClickListener(this);

    txtViewSkinHint.setText(mPerson.getShowSkin());
    // The favourite icon shows the hero's current "tag:" state; onClick refreshes it after
    // toggling.
    btnFav.setImageResource(mPerson.isTag(mActivity, "tag:") ? R.drawable.icon_fav
        : R.drawable.icon_unfav);

    mImageHeader.setImageBitmap(mPerson.getAvatar(mActivity));
    mTextHeader.setText(Html.fromHtml(mPerson.general.getPriceDisplay()));
    mTextHeaderTags.setText(Html.fromHtml(StyleUtil.getColorChengFont(
        mPerson.general.getDisplayedTags(), false)));

    showStats(0);
  }

  /**
   * Fills part 0's lower half: the comment preview, formatted tips, the four rating bars, the
   * background text and the change log.
   */
  private void getView2() {
    txtTips = (TextView) findViewById(R.id.txt_tips);
    CommentPreView.find(this).init(mPerson.general.key,
        mPerson.getFullName() + " 经验交流").show();
    if (mPerson.tips != null) {
      // Full-width colons are first turned into ASCII ones, then every colon gets a line break
      // after it, and each "对抗" starts a new line. For example "A：B对抗C" becomes "A:<br>B<br>对抗C".
      String strAs = mPerson.tips.replace("：", ":").replace(":", ":<br>")
          .replace("对抗", "<br>对抗");
      strAs = StyleUtil.formatNumber(strAs);
      // HTML parsing errors in the tips are only logged, so bad tip text leaves the view blank and
      // does not stop the rest of the part from loading.
      try {
        txtTips.setText(Html.fromHtml(strAs));
      } catch (Exception e) {
        Log.i(TAG, "txtTips.setText" + e.toString());
        e.printStackTrace();
      }
    }
    txtAttack = (TextView) findViewById(R.id.txt_attack);
    txtDefence = (TextView) findViewById(R.id.txt_defence);
    txtMagic = (TextView) findViewById(R.id.txt_magic);
    txtDifficult = (TextView) findViewById(R.id.txt_difficulty);
    txtAttack.setText("物" + mPerson.detail.attack);
    txtDefence.setText("防" + mPerson.detail.defense);
    txtMagic.setText("魔" + mPerson.detail.magic);
    txtDifficult.setText("难" + mPerson.detail.difficulty);
    // Each rating is shown as a bar whose width scales with the value out of 10.
    setPropeStyle(mDetailWidth, txtAttack, mPerson.detail.attack);
    setPropeStyle(mDetailWidth, txtDefence, mPerson.detail.defense);
    setPropeStyle(mDetailWidth, txtMagic, mPerson.detail.magic);
    setPropeStyle(mDetailWidth, txtDifficult, mPerson.detail.difficulty);
    mTextDes = (TextView) findViewById(R.id.text_des);

    mBtnLog = (TextView) findViewById(R.id.btn_log);
    mTextLog = (TextView) findViewById(R.id.txt_log);
    mTextDes.setText(Html.fromHtml(StyleUtil.getColorFont("背景介绍", false)
        + "<br>" + mPerson.getDes()));
    Utils.setGone(mBtnLog, false);
    // The log line is shown only when the hero has a current log; tapping it goes to the same log
    // handler as btn_log.
    Utils.setGone(mTextLog, !Utils.exist(mPerson.logNow));
    mTextLog.setOnClickListener(this);
    if (Utils.exist(mPerson.logNow)) {
      mTextLog.setText(Html.fromHtml(DataParseUtil
          .formatLog(mPerson.logNow)));
    }
  }

  /**
   * Sets a bar width of width * value / 10 with integer division. For example 594 and 7 give 415
   * px. A zero or negative result is raised to 2 px, so the bar never disappears entirely.
   */
  public static void setPropeStyle(final int width, TextView tv, int value) {
    int w = width * value / 10;
    if (w <= 0) {
      w = 2;
    }
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    tv.setLayoutParams(lp);
  }

  /**
   * Rebuilds part 2 in a fixed order: recommended builds, then the strategy builds, then the
   * user's own item slots.
   */
  private void initItemCache() {
    initRecommendItems();
    initZMStrategy();
    initMyItems();
  }

  /**
   * Collects the five fixed skill containers in order; initSkills pairs container i with ability
   * i.
   */
  private void getView4() {
    viewSkills = new Vector<View>();
    viewSkills.add(findViewById(R.id.contain_skill_1));
    viewSkills.add(findViewById(R.id.contain_skill_2));
    viewSkills.add(findViewById(R.id.contain_skill_3));
    viewSkills.add(findViewById(R.id.contain_skill_4));
    viewSkills.add(findViewById(R.id.contain_skill_5));
    TextView skillTips = (TextView) findViewById(R.id.txt_skill_tips);
    skillTips.setText(mPerson.getSkillTips());
    initSkills();
  }

  /**
   * Hides both paging buttons regardless of the display type that initView checked.
   */
  public void hidePage() {
    findViewById(R.id.btn_prev).setVisibility(View.GONE);
    findViewById(R.id.btn_next).setVisibility(View.GONE);
  }

  /**
   * Hides the parents of the portrait, the level buttons, the name and the back button, so each
   * whole row goes, not just the single view.
   */
  public void hidPortraits() {
    View v = ((View) findViewById(R.id.img_avatar_big).getParent());
    v.setVisibility(View.GONE);
    v = ((View) findViewById(R.id.btn_reduce).getParent());
    v.setVisibility(View.GONE);
    ((View) findViewById(R.id.text_name).getParent()).setVisibility(View.GONE);
    ((View) findViewById(R.id.btn_back).getParent()).setVisibility(View.GONE);

  }

  public void showSingle() {
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    MLOG.d(TAG, "finalize called");
  }

  /**
   * Builds "name : value" with the value wrapped in a blue font tag, for use with Html.fromHtml.
   */
  public static String getStatsTxt(String name, String value) {
    String pre = "<font color=\"#1f688a\">", end = "</font>";
    StringBuffer resultBuff = new StringBuffer();
    return resultBuff.append(name).append(" : ").append(pre).append(value)
        .append(end).toString();
  }

  /**
   * Is static because it reads the static mLevel. A null stat gives "无数据". A non-empty growth
   * value other than "0" shows the value at mLevel followed by the per-level growth. Any other
   * value shows only the base.
   */
  public static String getStatsTxt(String name, Stats.StatsData st) {
    String statsTxt;
    if (st == null) {
      statsTxt = getStatsTxt(name, "无数据");
    } else {
      String pre = "<font color=\"#1f688a\">", end = "</font>";
      String part2 = StyleUtil.HtmlFontPreCheng + " +" + st.getLevel()
          + st.getLevelFlag() + "/每级" + "</font>";
      StringBuffer resultBuff = new StringBuffer();
      statsTxt = (st.level.length() != 0 && !st.level.equals("0")) ? resultBuff
          .append(name).append(" : ").append(pre).append(st.getValue(mLevel))
          .append(end).append(part2).toString() : resultBuff.append(name)
          .append(" : ").append(pre).append(st.base).append(end).toString();

    }
    return (statsTxt);
  }

  /**
   * Makes the part visible and scrolls its scroll view, if it has one, back to the top, so a part
   * reopens at its start.
   */
  protected void initDetailView(View view) {
    view.setVisibility(View.VISIBLE);
    View scrollview = view.findViewById(R.id.detail_scroll);
    if (scrollview != null) {
      ((ScrollView) scrollview).scrollTo(0, 0);
    }
  }

  /**
   * Runs at construction and again after each movePerson. It rebinds every header control to the
   * current mPerson and always reopens part 0.
   */
  private void showDetail() {
    if (!isViewSinglePerson
        && LOLParse.getInstance(mActivity).getHeroDisplayType()
            .equals("high")) {

    }
    // Loads the hero's detail data before any field below or in the part builders reads it.
    mPerson.loadDetail(mActivity);
    findViewById(R.id.btn_comment_hero).setOnClickListener(this);
    findViewById(R.id.btn_copy).setOnClickListener(this);
    btnPlayWord = findViewById(R.id.btn_play_word);
    txtName = (TextView) findViewById(R.id.text_name);
    txtName.setText(Html.fromHtml(mPerson.getFullName()
        + "<small> 英雄榜</small>"));
    // Tapping the name opens a web page of top players, keyed by the hero's web key.
    txtName.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        String url = "http://lolbox.duowan.com/phone/heroTop10Players.php?hero="
            + mPerson.general.getDuoWankey();
        DuowanZDLActivity.viewActivity(mActivity, url, "", "", "战斗力");
      }
    });
    btnBack = findViewById(R.id.btn_back);
    btnBack.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View arg0) {
        mActivity.finish();
      }
    });
    // The voice-line button is hidden when the hero's word text is empty.
    Utils.setGone(btnPlayWord, mPerson.getWord(mActivity).length() == 0);
    btnPlayWord.setOnClickListener(this);

    vgContianPart = (ViewGroup) findViewById(R.id.contain_part);
    vgContianPartBtns = (ViewGroup) findViewById(R.id.contain_part_btns);

    OnClickListener onClickPersonPart = new OnClickListener() {
      @Override
      public void onClick(View v) {
        int value = (Integer) v.getTag();
        showPart(value);

      }
    };
    // Each tab button's tag is its child index, so button i opens part i. This relies on both
    // groups having their children in the same order.
    for (int i = 0; i < vgContianPartBtns.getChildCount(); i++) {
      TextView tv = (TextView) vgContianPartBtns.getChildAt(i);
      tv.setTag(i);
      tv.setOnClickListener(onClickPersonPart);
    }

    showPart(0);

  }

  /**
   * The chosen tab index is saved to config on every switch, but showDetail always opens index 0.
   * Value must be a valid child index of both groups, or getChildAt returns null.
   */
  private void showPart(int value) {
    ConfigHelper.GetInstance(mActivity).saveKey("person_part_index",
        "" + value);
    ConfigHelper.GetInstance(mActivity).commit();
    int i;
    for (i = 0; i < vgContianPart.getChildCount(); i++) {
      vgContianPart.getChildAt(i).setVisibility(View.GONE);
    }
    initDetailView(vgContianPart.getChildAt(value));
    // All tab buttons are re-enabled and then the chosen one disabled, so the disabled button
    // marks the current tab.
    for (i = 0; i < vgContianPartBtns.getChildCount(); i++) {
      vgContianPartBtns.getChildAt(i).setEnabled(true);
    }
    View v = vgContianPartBtns.getChildAt(value);
    v.setEnabled(false);
    vgContianPart.getChildAt(value).setVisibility(View.VISIBLE);

    switch (value) {
    case 0:
      getView1();
      getView2();
      break;
    case 1:
      getView4();
      break;
    case 2:
      initItemCache();
      showItemOl(false);
      break;
    case 3:
      // The strategy list is found and set up only on the first visit; later visits only reload it
      // for the current hero.
      if (mStrategyVideoes == null) {
        mStrategyVideoes = (LOLStrategyListView) findViewById(R.id.list_strategy);
        mStrategyVideoes.initNewsView(R.id.view_loading, mActivity, null);
      }
      mStrategyVideoes.reload(mPerson);
      break;
    case 4:
      // The query is set up again whenever the hero has changed since the last visit.
      String videoQuery = "解说 " + mPerson.general.title;
      // On first use the grid is found, set up with the search query and has ads turned off. Later
      // visits set it up again only when the query differs from mHeroVideoQuery. Every visit
      // reloads it.
      if (mHeroVideoes == null) {
        mHeroVideoes = (VideoGridView) findViewById(R.id.list_select_video);
        mHeroVideoes
            .initView(R.id.view_loading, mActivity,
                "get_search_video", videoQuery,
                null, "");
        mHeroVideoes.showSearch(R.id.contain_video, false);
        mHeroVideoes.setNOAD();
      } else if (!videoQuery.equals(mHeroVideoQuery)) {
        mHeroVideoes.initView(R.id.view_loading, mActivity, "get_search_video", videoQuery, null, "");
        mHeroVideoes.showSearch(R.id.contain_video, false);
      }
      mHeroVideoQuery = videoQuery;
      mHeroVideoes.reload();
      break;
    default:
      break;
    }
  }

  /**
   * Switches part 2 between the cached and online item views. The button for the view being shown
   * is disabled, and the online container is hidden when visible is false.
   */
  private void showItemOl(boolean visible) {
    findViewById(R.id.btn_item_ol).setEnabled(!visible);
    findViewById(R.id.btn_item_cache).setEnabled(visible);
    Utils.setGone(findViewById(R.id.contain_items_ol), !visible);
  }

  /**
   * Pairs each of the five skill containers with the ability at the same index, so the hero needs
   * at least five abilities. It then fills the three level-up rows when level points exist.
   */
  private void initSkills() {
    int n = viewSkills.size();
    for (int i = 0; i < n; i++) {
      final Ability ability = mPerson.getAbilityes().get(i);
      View view = viewSkills.get(i);
      Bitmap bmp = ability.getAvatar(mActivity);
      int w = mAvatarRect, h = mAvatarRect;
      // The icon keeps the bitmap's aspect ratio at a fixed width; for example a 64 px rect and a
      // 64x128 bitmap give 64x128. A missing or zero-width bitmap leaves it square.
      if (bmp != null && bmp.getWidth() > 0) {
        h = mAvatarRect * bmp.getHeight() / bmp.getWidth();
      }
      TextView head = (TextView) view.findViewById(R.id.txt_head);
      final ImageView img = (ImageView) view.findViewById(R.id.img_skill_icon);
      final TextView detail = (TextView) view.findViewById(R.id.txt_detail);
      TextView count = (TextView) view.findViewById(R.id.txt_skill_comment);
      count.setText("");
      count.setCompoundDrawablesWithIntrinsicBounds(
          R.drawable.icon_video_small, 0, 0, 0);

      img.setTag(i);
      head.setText(ability.getHeadText(mActivity));
      img.setLayoutParams(new FrameLayout.LayoutParams(w, h));
      img.setImageBitmap(bmp);
      // Tapping an icon opens a dialog activity showing the ability's detail view, which is handed
      // over through a static setter before the activity starts.
      img.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          @SuppressWarnings("unused")
          int i = (Integer) v.getTag();
          CustomDialogActivity.setCustonView(Item.getAbilityDetialView(
              mActivity, ability));
          Intent i2 = new Intent(mActivity, CustomDialogActivity.class);
          mActivity.startActivity(i2);
        }
      });
      CommentPreView.getCount(mActivity, count, ability.getCommentKey());

      String dt = ability.getDisplayText();
      // When skill notes exist, note i is appended to ability i's text; text that ends up empty
      // hides the detail view.
      if (mPerson.skillads != null) {
        dt += StyleUtil.getColorFont("<br><br>心得:", false)
            + mPerson.skillads.get(i);
      }
      if (dt.length() == 0) {
        detail.setVisibility(View.GONE);
      } else {
        detail.setVisibility(View.VISIBLE);
        detail.setText(Html.fromHtml(dt));
      }

    }
    boolean isItemsExisVisible = mPerson.levelPoints != null;

    if (isItemsExisVisible) {
      TextView level1 = (TextView) findViewById(R.id.level_point1)
          .findViewById(R.id.txt_des);
      TextView level2 = (TextView) findViewById(R.id.level_point2)
          .findViewById(R.id.txt_des);
      TextView level3 = (TextView) findViewById(R.id.level_point3)
          .findViewById(R.id.txt_des);

      ViewGroup contian_level1 = (ViewGroup) findViewById(R.id.level_point1)
          .findViewById(R.id.contains);
      ViewGroup contian_level2 = (ViewGroup) findViewById(R.id.level_point2)
          .findViewById(R.id.contains);
      ViewGroup contian_level3 = (ViewGroup) findViewById(R.id.level_point3)
          .findViewById(R.id.contains);

      // The level point list is split into three rows of six, covering levels 1-6, 7-12 and 13-18,
      // so it needs at least 18 entries and levelPointsDes needs three.
      Item.addAbilitys(contian_level1, mPerson.getAbilityes(),
          mPerson.levelPoints.subList(0, 6), mActivity);

      Item.addAbilitys(contian_level2, mPerson.getAbilityes(),
          mPerson.levelPoints.subList(6, 12), mActivity);
      Item.addAbilitys(contian_level3, mPerson.getAbilityes(),
          mPerson.levelPoints.subList(12, 18), mActivity);

      level1.setText(Html.fromHtml(StyleUtil.getColorFont("01-06 : ", false)
          + mPerson.levelPointsDes.get(0)));
      level1.setVisibility(View.VISIBLE);
      level2.setText(Html.fromHtml(StyleUtil.getColorFont("07-12 : ", false)
          + mPerson.levelPointsDes.get(1)));
      level2.setVisibility(View.VISIBLE);
      level3.setText(Html.fromHtml(StyleUtil.getColorFont("13-18 : ", false)
          + mPerson.levelPointsDes.get(2)));
      level3.setVisibility(View.VISIBLE);

    }
    // The whole guide section is shown only with level points, and the hint text says "暂无" when
    // there are none.
    findViewById(R.id.contain_hero_skill).setVisibility(
        isItemsExisVisible ? View.VISIBLE : View.GONE);
    TextView tv = (TextView) findViewById(R.id.text_dir_ability_hint);
    tv.setText(isItemsExisVisible ? "技能加点指导" : "技能加点指导(暂无)");

  }

  /**
   * Static, lazily built list of the four user build slots, each pairing a title text id with a
   * container id. It is shared by all instances.
   */
  static public class MyItem {
    private static ArrayList<MyItem> mMyItems;
    int txtid, id;

    public MyItem(int t, int i) {
      txtid = t;
      id = i;
    }

    public static ArrayList<MyItem> getMyItems() {
      if (mMyItems == null) {
        mMyItems = new ArrayList<MyItem>();
        mMyItems.add(new MyItem(R.id.txt_myitems_1, R.id.myitems_1));
        mMyItems.add(new MyItem(R.id.txt_myitems_2, R.id.myitems_2));
        mMyItems.add(new MyItem(R.id.txt_myitems_3, R.id.myitems_3));
        mMyItems.add(new MyItem(R.id.txt_myitems_4, R.id.myitems_4));
      }
      return mMyItems;
    }
  }

  /**
   * Slot numbers passed to Person are 1-based (i + 1). Slots whose title view is missing from the
   * layout are skipped.
   */
  public void initMyItems() {
    ArrayList<MyItem> myItems = MyItem.getMyItems();
    for (int i = 0; i < myItems.size(); i++) {
      MyItem item = myItems.get(i);
      View view = findViewById(item.txtid);
      if (view != null) {
        view.setOnClickListener(this);
        String[] items = mPerson.getMyItems(mActivity, i + 1);
        initMyItems(items, item.txtid, item.id);
      }
    }
  }

  /**
   * Inflates one build row with no parent so the caller can add it. The HTML title and the small
   * item title are shown only when non-empty.
   */
  public View getOrdersView(int[] items, String itemTitle, String title) {
    View view = LayoutInflater.from(mActivity).inflate(R.layout.contian_h_txt,
        null);
    ViewGroup vg = (ViewGroup) view.findViewById(R.id.contains);
    Item.addItemsByID(vg, items, mActivity);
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
   * The saved config holds the build name at index 0 and item ids after it, and needs at least 6
   * entries. Fewer entries, or null, reset the slot to the default label and an empty container.
   */
  private void initMyItems(String[] itemsConfig, int txtID, int vgID) {
    ViewGroup vg = (ViewGroup) findViewById(vgID)
        .findViewById(R.id.contains);
    TextView tv = (TextView) findViewById(txtID);
    if (tv != null) {
      if (itemsConfig != null && itemsConfig.length >= 6) {// 名称，id+5
        tv.setText(itemsConfig[0]);
        Vector<Integer> ints = new Vector<Integer>();
        for (int i = 1; i < itemsConfig.length; i++) {
          try {
            // Spaces and quotes are stripped before parsing, so an entry such as " \"12\"" gives
            // 12. Empty entries and ones that fail to parse are skipped, so the id list can be
            // shorter than the config.
            String itemStr = itemsConfig[i].replace(" ", "").replace("\"", "");
            if (itemStr.length() > 0) {
              ints.add(Integer.parseInt(itemStr));
            }
          } catch (Exception e) {

          }
        }
        Item.addItemsByID(vg, ints, mActivity);
        Item.onClickGroupItemsID(itemsConfig[0], vg, ints, mActivity, mPerson);
      } else {
        tv.setText("自定义装备");
        vg.removeAllViews();
      }
    }
  }



  /**
   * Adds value to the shared level and wraps it within 1 to 18: from 1, -1 gives 0 and wraps to
   * 18; from 18, +1 gives 19 and wraps to 1. A value of 0 only redraws the text.
   */
  public void showStats(int value) {
    mLevel = mLevel + value;
    if (mLevel <= 0) {
      mLevel = 18;
    }
    if (mLevel > 18) {
      mLevel = 1;
    }
    StringBuffer strStatues = new StringBuffer();
    strStatues.append(StyleUtil.getColorChengFont(mPerson.general.key + " Lv"
        + mLevel, false)).append("<br>");
    strStatues.append(getStatsTxt("移动速度", "" + mPerson.stats.moveSpeed))
        .append("<br>");
    strStatues.append(getStatsTxt("攻击距离", mPerson.stats.rangeTxt))
        .append("<br>");
    strStatues.append(getStatsTxt("攻击力　", mPerson.stats.attack))
        .append("<br>");
    strStatues.append(getStatsTxt("攻击速度", mPerson.stats.attackApeed))
        .append("<br>");
    strStatues.append(getStatsTxt("护甲　　", mPerson.stats.armor))
        .append("<br>");
    strStatues.append(getStatsTxt("生命值　", mPerson.stats.health))
        .append("<br>");
    strStatues.append(getStatsTxt("法术抗性", mPerson.stats.magicResist))
        .append("<br>");
    strStatues.append(getStatsTxt("法力值　", mPerson.stats.mana))
        .append("<br>");
    strStatues.append(getStatsTxt("生命回复/5秒", mPerson.stats.healthRegen))
        .append("<br>");
    strStatues.append(getStatsTxt("法力回复/5秒", mPerson.stats.manaRegen));

    txtStats.setText(Html.fromHtml(strStatues.toString()));
  }

  /**
   * Moves mPerson by step through mPersons, wrapping at both ends, and shows the new hero.
   */
  private void movePerson(int step) {
    // An empty list leaves the current hero unchanged.
    int n = mPersons.size();
    if (n == 0) {
      return;
    }
    // A hero not found in the list jumps to index 0. Otherwise n is added before the modulo so a
    // negative step still wraps: with n = 5, index 0 and step -1 give (0 - 1 + 5) % 5 = 4.
    int index = mPersons.indexOf(mPerson);
    if (index < 0) {
      index = 0;
    } else {
      index = (index + step + n) % n;
    }
    mPerson = mPersons.get(index);
    showDetail();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Fixed-level buttons set mLevel directly and then call showStats(0), which redraws without
    // stepping.
    if (id == R.id.btn_lev_1) {
      mLevel = 1;
      showStats(0);
    } else if (id == R.id.btn_item_cache) {
      showItemOl(false);
    } else if (id == R.id.btn_item_ol) {
      showItemOl(true);
    } else if (id == R.id.btn_paihang) {
      DirStatsActivity.viewThis(mActivity, mPerson);
    } else if (id == R.id.btn_lev_18) {
      mLevel = 18;
      showStats(0);
    } else if (id == R.id.btn_reduce) {
      showStats(-1);
    } else if (id == R.id.btn_plus) {
      showStats(1);
    } else if (id == R.id.txt_level) {
      showStats(mLevel != 0 ? -18 : 18);
    } else if (id == R.id.btn_prev) {
      movePerson(-1);
    } else if (id == R.id.btn_log || id == R.id.txt_log) {
      String log = LOLParse.getLogOld(mActivity, mPerson.general.name);
      // A saved log shorter than 4 characters counts as no log and shows a toast instead of the
      // document.
      if (log != null && log.length() >= 4) {
        DocViewActivity.viewDocActivity(log,
            mPerson.general.name + "更新明细", mActivity, null);
      } else {
        Utils.ToastShow(mActivity, "2014年1月至今 "
            + mPerson.general.name + "无修改");
      }
    } else if (id == R.id.btn_sound) {
      MusicPlayActivity.viewActivity(mActivity, mPerson.general.getDuoWankey(),
          mPerson.getFullName(), "" + mPerson.general.sid);
    } else if (id == R.id.contain_skin) {
      PictureGridActivity.viewActivity(mActivity, mPerson.mSkins);
    } else if (id == R.id.btn_next) {
      movePerson(1);
    } else if (id == R.id.btn_copy) {
      Utils.copyToClipboard(mActivity, mPerson.getTxtInfo(),
          "英雄数据已复制到剪贴板");
    } else if (id == R.id.btn_comment_hero) {
      String str = mPerson.getFullName();
      UMengShareUtil.tackScreenAndShare(mActivity, str
          + ConfigHelper.getShareTxt(mActivity));
    } else if (id == R.id.text_header) {
      DocListViewActivity.viewActivity(mActivity, "",
          LOLParse.getInstance(mActivity).getDocs(3));
    } else if (id == R.id.btn_comefrom) {
      CountrysActivity.viewActivity(mActivity, mPerson.general.key);
    } else if (id == R.id.btn_fav) {
      String value;
      // The message is chosen from the state before the toggle, so it describes the action just
      // taken; the icon is then set from the new state.
      if (mPerson.isTag(mActivity, "tag:")) {
        value = "取消收藏";
      } else {
        value = "收藏该英雄";
      }
      mPerson.onTagClick(mActivity, "tag:");
      btnFav.setImageResource(mPerson.isTag(mActivity, "tag:") ? R.drawable.icon_fav
          : R.drawable.icon_unfav);
      Utils.ToastShow(mActivity, value + "成功");
    } else if (id == R.id.btn_play_word) {
      DocViewActivity.viewDocActivity(
          "\n小提示:点击菜单(menu)键,可以分享到微博.\n所有界面通用!\n\n"
              + mPerson.getWord(mActivity), mPerson.getFullName(),
          mActivity, "");
    } else if (id == R.id.txt_myitems_1 || id == R.id.txt_myitems_2
        || id == R.id.txt_myitems_3 || id == R.id.txt_myitems_4) {
      // A tap on any user build title opens a three-choice menu: edit, clear, or copy the text.
      String[] choice2 = new String[] { "编辑", "清空", "复制文本信息" };
      GridSelectActivity.showSelect(mActivity,
          new GridSelectActivity.onDoneListener() {
            @Override
            public void onDone(String value, int index) {
              // The clicked title id is mapped back to its 1-based slot number, which keys the
              // slot's config entry.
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
                PersonSelectActivity.viewInEditItemsMode(mActivity,
                    mPerson.getMyItemsKey(keyindex));
                break;
              case 1:
                // Clearing saves an empty string under the slot key and rebuilds all slots, so
                // this slot falls back to the default label.
                ConfigHelper.GetInstance(mActivity).saveKey(
                    mPerson.getMyItemsKey(keyindex), "");
                ConfigHelper.GetInstance(mActivity).commit();
                initMyItems();
                break;
              case 2:
                String content = mPerson.getMyItemDes(mActivity, keyindex);
                Utils.copyToClipboard(mActivity, content, content);
                break;

              default:
                break;
              }
            }
          }, choice2, "更多操作");
    }
  }

  /**
   * Rebuilds the strategy list from scratch on each visit. For each strategy it adds the item
   * order rows, then one ability row per space-separated skill token, then a runes line and a
   * talent line.
   */
  private void initZMStrategy() {
    if (mContianZMStrategy == null) {
      mContianZMStrategy = (LinearLayout) findViewById(R.id.contain_zm_strategy);
    }
    mContianZMStrategy.removeAllViews();
    for (int i = 0; i < mPerson.mZMItems.size(); i++) {
      final Person.RecommendedItem item = mPerson.mZMItems.get(i);
      String title = item.title + "<br>"
          + StyleUtil.getColorChengFont(item.time, false);
      for (int j = 0; j < item.itemsOrder.size(); j++) {
        // Only the first order row of each strategy carries its title and time.
        String s1 = (j == 0) ? title : "";
        mContianZMStrategy.addView(getOrdersView(item.itemsOrder.get(j),
            item.itemsNames.get(j), s1));
      }
      String[] skills = item.skill.split(" ");
      for (String s1 : skills) {
        List<Integer> skillids = StringToInts(s1);
        LinearLayout layout = new LinearLayout(mActivity);
        Item.addAbilitys(layout, mPerson.getAbilityes(), skillids, mActivity);
        mContianZMStrategy.addView(layout);
      }
      // The runes line opens the rune view with the strategy's runes JSON and title.
      final Strategy s1 = new Strategy(item.title, item.runes);
      TextView txtRunes = (TextView) LayoutInflater.from(mActivity).inflate(
          R.layout.text_item_smaller, null);
      txtRunes.setText(Html.fromHtml(s1.getRunes()));
      mContianZMStrategy.addView(txtRunes);
      txtRunes.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          FuWenActivity.viewActivity(mActivity, s1.getRunesJson(),
              s1.getTitle());
        }
      });
      TextView txtGift = (TextView) LayoutInflater.from(mActivity).inflate(
          R.layout.text_item_smaller, null);
      txtGift.setText(Html.fromHtml(StyleUtil.getColorChengFont("天赋:", false)
          + item.inborn));
      mContianZMStrategy.addView(txtGift);

    }
  }

  /**
   * Strips HTML and blanks, then maps each character to a skill slot without regard to case: q to
   * 1, w to 2, e to 3, r to 4, and any other character to 0. For example "QWEr" gives [1, 2, 3, 4]
   * and "Q1" gives [1, 0].
   */
  private List<Integer> StringToInts(String in) {
    Vector<Integer> result = new Vector<Integer>();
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
   * The cache container is made visible only on the first call, when mContainItems is still unset.
   * Later calls just clear the list and refill it.
   */
  private void initRecommendItems() {
    if (mContainItems == null) {
      Utils.setVisible(findViewById(R.id.contain_items_cache), true);
      mContainItems = (LinearLayout) findViewById(R.id.contain_items);
    }
    mContainItems.removeAllViews();
    LinearLayout llLeft = new LinearLayout(mActivity);
    LinearLayout llRight = new LinearLayout(mActivity);
    mContainItems.addView(llLeft);
    LinearLayout.LayoutParams lpleft = new LinearLayout.LayoutParams(0,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    lpleft.weight = 1.0f;
    LinearLayout.LayoutParams lpright = new LinearLayout.LayoutParams(0,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    lpright.weight = 1.0f;
    llLeft.setOrientation(LinearLayout.VERTICAL);
    llLeft.setLayoutParams(lpleft);
    llRight.setOrientation(LinearLayout.VERTICAL);
    llRight.setLayoutParams(lpright);

    // Each recommended build adds its order rows to the left column, and only the first row of
    // each build carries the build title.
    for (int i = 0; i < mPerson.mRecommendedItems.size(); i++) {
      final Person.RecommendedItem item = mPerson.mRecommendedItems.get(i);
      String title = item.title;
      for (int j = 0; j < item.itemsOrder.size(); j++) {
        String s = (j == 0) ? title : "";
        llLeft.addView(getOrdersView(item.itemsOrder.get(j),
            item.itemsNames.get(j), s));
      }

    }
  }

}
