/*
 * Shows six quiz levels as a list, lets the player start a level only when the level below it has
 * been won, and builds that level's question set from game data. Progress is not stored in this
 * class: each GameInfo asks GuestActivity.GameData.isWin with its key, and getMaxLevel scans the
 * levels from the top to find the highest one won. Before a quiz starts, showGuess writes the
 * level's key, title, icon and share text into static fields of Question, so those fields must be
 * set before GuestActivity or ShareWeiboActivity opens. The static initCurrentPos helpers let
 * other screens show the same progress icon and open this list.
 */
package com.velvono.lol;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.UMCommentListActivity;
import com.velvono.lol.GuestActivity.Question;
import com.velvono.lol.PersonSelectActivity.Hold;
import com.velvono.lol.data.Ability;
import com.velvono.lol.data.Item;
import com.velvono.lol.data.LOLParse;
import com.velvono.lol.data.Person;

import java.util.Vector;

public class GameListActivity extends AbsActivity {
    /**
     * 百科奖项称号
     */
    private static final String GamesTitles[] = { "英勇黄铜 - 物品名", "不屈白银 - 英雄名",
            "荣耀黄金 - 英雄技能", "华贵铂金 - 技能归属", "璀璨钻石 - 技能名 ",
            "最强王者 - 技能按键 " };

    /**
     * Only index 0 is read in this class, as the text shown when no level has been won.
     */
    public static final String GamesDuanwei[] = { "无段位", "英勇黄铜", "不屈白银 ",
            "荣耀黄金", "华贵铂金 ", "璀璨钻石", "最强王者" };
    /**
     * Each entry is copied into GameInfo.key in level order, with level 1 taking index 0, and win
     * state is looked up by that key, so reordering these strings changes which saved wins belong
     * to which level.
     */
    public static final String GamesKeys[] = { "难度低-这物品的名称是啥?",
            "难度中-这是谁?", "难度高-他拥有哪个技能?", "难度噩梦-这是谁的技能?",
            "噩梦起源-这技能名称是?", "终极噩梦-这技能快捷键是?" };

    /**
     * Created lazily in initGameList, so the adapter and click listener are attached once even
     * though the list is refilled on every resume.
     */
    ListView mGridDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_list_activity);
        String defalut = "熟悉游戏中所有内容绝非易事<br>黄铜白银是一个撸控都该努力达到的段位<br>想上钻石,熟悉所有的英雄技能是基础中的基础.<br>好吧,控主承认,最强王者难度实在是变态.<br>图标没显示的bug已经修复";
        // Reads the intro text through UMengUtil under the key "game_content", passing defalut as
        // the fallback; the text uses <br> line breaks.
        String txt = UMengUtil.loadUmConfigure(mThis, "game_content", defalut);
        CommentPreView.find(mThis).init("答案", "撸控排位赛", txt).show();
    }

    @Override
    protected void onResume() {
        // The list is refilled here rather than in onCreate, so a level won in the quiz screen
        // shows as unlocked when the user returns.
        initGameList();
        super.onResume();
    }

    /**
     * 初始化挑战列表
     */
    private void initGameList() {
        if (mGridDoc == null) {
            mGridDoc = (ListView) findViewById(R.id.list_skill);
            mGridDoc.setAdapter(new GameItemAdapter(this));

            mGridDoc.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    GameInfo item = (GameInfo) parent
                            .getItemAtPosition(position);
                    GameInfo max = getMaxLevel(mThis);
                    // 确定玩家具有挑战的能力
                    String warn = "";
                    // With no wins only level 1 may start; if level 2 is the highest won, level 3
                    // is allowed (3 - 2 = 1) but level 4 is refused (4 - 2 = 2). Levels at or
                    // below the highest win can always be replayed.
                    if (max == null && item.level > 1) {
                        warn = "请先挑战" + GamesTitles[0];
                    } else if (max != null && (item.level - max.level) >= 2) {
                        // The prompt names the next level still to win.
                        warn = "请先挑战" + GamesTitles[max.level];
                    }
                    if (warn.length() > 0) {
                        Utils.ToastShow(mThis, warn);
                    } else {
                        showGuess(item);
                    }
                }
            });
        }
        // New GameInfo objects replace the old ones on each call, so any icon cached by the
        // previous items is dropped and the icons follow the current win state.
        GameItemAdapter adapter = (GameItemAdapter) mGridDoc.getAdapter();
        adapter.removeAll();
        adapter.addItems(getDocinfos());
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示当前所在的段位信息
     */
    public static void initCurrentPos(int imgID, int txtID, Activity act) {
        ImageView img = (ImageView) act.findViewById(imgID);
        TextView txt = null;
        // A txtID of zero or less skips the text view, so callers that only have an icon can still
        // use this helper.
        if (txtID > 0) {
            txt = (TextView) act.findViewById(txtID);
        }
        initCurrentPos(img, txt, act);
    }

    /**
     * 图标和段位点击事件
     */
    public static void initCurrentPos(ImageView img, TextView tv,
            final Context ctx) {
        GameInfo info = getMaxLevel(ctx);
        // The placeholder background is set first; the image drawable set next is drawn over it.
        img.setBackgroundResource(R.drawable.ic_null);
        if (info != null) {
            // With at least one win, the won-state icon of the highest level won is shown.
            img.setImageDrawable(info.getDrawableNoCache(ctx));
            if (tv != null) {
                tv.setText("百科段位:" + info.duanwei);
            }
        } else {
            // With no win, level 1's not-won icon is shown and the text falls back to
            // GamesDuanwei[0].
            img.setImageDrawable(getDrawalbeByLevel(ctx, 1, false));
            if (tv != null) {
                tv.setText("百科段位:" + GamesDuanwei[0]);
            }
        }
        img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                viewActivity(ctx, GameListActivity.class);
            }
        });
    }

    static public Drawable getDrawalbeByLevel(Context ctx, int level,
            boolean isWin) {
        // Builds an asset path such as img/game-level3.win.png or img/game-level3.fail.png for
        // level 3.
        String filename = "game-level";
        return BitmapToolkit.getDrawableFromAsserts(ctx,
                "img/" + filename + level + (isWin ? ".win" : ".fail") + ".png");
    }

    /**
     * 得到挑战信息
     */
    static private Vector<GameInfo> getDocinfos() {
        // Fresh GameInfo objects are built on every call, so nothing is shared between callers and
        // getMaxLevel rebuilds all six each time.
        Vector<GameInfo> items = new Vector<GameInfo>();
        int level = 1;
        for (String str : GamesTitles) {
            // Each title holds one " - " separator; content[0], the part before it, becomes
            // duanwei.
            String[] content = str.split(" - ");
            GameInfo item = new GameInfo();
            item.title = str;
            {
                item.duanwei = content[0];
                item.level = level;
                item.key = GamesKeys[level - 1];
                String contentTemp = "【[m]】模式中 连杀count题<br><br>【英雄联盟控段位】升级至 <big>[d]</big><br><br>【[d]聊天室】已解锁";
                // The placeholders are filled in order: [m] takes the full title, then " - " is
                // stripped from it, then [d] takes duanwei. For a title "A - B" the mode name
                // reads "AB". The word "count" is left in place for showGuess to fill with the
                // number of questions.
                item.winContent = contentTemp.replace("[m]", item.title)
                        .replace(" - ", "").replace("[d]", item.duanwei);
            }
            items.add(item);
            level++;
        }
        return items;
    }

    public static GameInfo getMaxLevel(Context ctx) {
        // Scans from level 6 down so the first won level found is the highest; returns null when
        // none is won. Each level is checked on its own, so a higher win counts even if a lower
        // level is not won.
        Vector<GameInfo> infos = getDocinfos();
        for (int i = infos.size() - 1; i >= 0; i--) {
            GameInfo info = infos.get(i);
            if (info.isWin(ctx)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 准备小游戏界面
     */
    private void showGuess(GameInfo info) {
        Vector<Question> questions = new Vector<Question>();
        LOLParse.getInstance(mThis).setPersonFiter("");
        {/* 设置状态说明 */
            // These static fields are shared with the quiz and share screens and are overwritten
            // on each launch, so they hold only one level's data at a time.
            Question.mQuestionKey = info.key;
            Question.mQuestionName = info.title;
            Question.mDrawable = info.getDrawableNoCache(mThis);
            Question.mQuestionShare = info.winContent;
        }
        // Levels 1 and 2 add one Question per item or hero, levels 3 and 4 one per hero with a
        // random ability, and levels 5 and 6 one per ability of every hero.
        switch (info.level) {
        case 1: {// 猜装备
            for (Item item : LOLParse.getInstance(mThis).getItemsToGame()) {
                Question q = new Question(item.getIconName(), item.name, "");
                questions.add(q);
            }
        }
            break;
        case 2: {// 猜英雄
            for (Person person : LOLParse.getInstance(mThis).getPersons()) {
                Question q = new Question(person.getIconName(),
                        person.general.title, "");
                questions.add(q);
            }
        }
            break;
        case 3: {// 英雄随机技能名
            for (Person person : LOLParse.getInstance(mThis).getPersons()) {
                person.loadDetail(mThis);
                // Picks an index from 0 to 4, so one of the first five abilities in the list is
                // used; a new pick is made each time the level starts.
                int index = (int) (5 * Math.random());
                Question q = new Question(person.getIconName(), person
                        .getAbilityes().get(index).getName(), "");
                questions.add(q);
            }
        }
            break;
        case 4: {// 英雄随机技能归属
            for (Person person : LOLParse.getInstance(mThis).getPersons()) {
                person.loadDetail(mThis);
                int index = (int) (5 * Math.random());
                Ability ability = person.getAbilityes().get(index);
                Question q = new Question(ability.getIconName(),
                        person.general.title, "");
                questions.add(q);
            }
        }
            break;
        case 5: {// 英雄所有技能名
            for (Person person : LOLParse.getInstance(mThis).getPersons()) {
                person.loadDetail(mThis);
                for (Ability ability : person.getAbilityes()) {
                    String anString = ability.getName();
                    Question q = new Question(ability.getIconName(), anString,
                            "");
                    questions.add(q);
                }
            }
        }
            break;
        case 6: {// 英雄所有技能快捷键
            for (Person person : LOLParse.getInstance(mThis).getPersons()) {
                person.loadDetail(mThis);
                for (Ability ability : person.getAbilityes()) {
                    // Keeps the text before the first space of the ability name, so a name "X Y"
                    // gives "X".
                    String keyString = ability.getName().split(" ")[0];
                    Question q = new Question(ability.getIconName(), keyString,
                            "");
                    questions.add(q);
                }
            }
        }
            break;
        default:
            break;
        }

        Vector<Question> result = new Vector<Question>();
        do {
            // Draws without replacement until the target count is met (level 1 wants 50 and
            // level 6 wants 100) or the pool is used up.
            Question toshow = (Question) Utils.getRandomObject((Vector) questions);
            result.add(toshow);
            // Removing the drawn question from the pool keeps it from being drawn twice; for level
            // 3 the loop stops at 10 * 3 + 40 = 70 questions.
            questions.remove(toshow);
        } while (result.size() < (10 * info.level + 40) && questions.size() > 0);

        // 设置挑战成功分享内容
        Question.mQuestionShare = Question.mQuestionShare.replace("count",
                "" + result.size());
        // 如果挑战成功显示微博分享
        if (info.isWin(mThis)) {
            // When this level is already won, the share screen opens with the sampled questions
            // instead of a new quiz.
            ShareWeiboActivity.view(mThis, Question.mQuestionShare,
                    info.getDrawableNoCache(mThis), result);
        } else {
            GuestActivity.viewActivity(result, mThis);
        }
    }

    /**
     * 挑战项适配器
     */
    public static class GameItemAdapter extends AbsAdapter {

        public GameItemAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GameInfo itemInfo = (GameInfo) mItems.get(position);
            Hold hold;
            // Each row is inflated once and its child views stored in a Hold tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.game_list_item,
                        parent, false);
                hold = new Hold();
                hold.lable = (TextView) convertView.findViewById(R.id.label);
                hold.icon = (ImageView) convertView.findViewById(R.id.icon);
                hold.txtComment = (TextView) convertView
                        .findViewById(R.id.txt_chat);
                convertView.setTag(hold);
            } else {
                hold = (Hold) convertView.getTag();
            }

            hold.lable.setText(itemInfo.title);
            // The chat label text and its color both follow whether this level is won.
            hold.txtComment.setText(Html.fromHtml(itemInfo.isWin(mContext) ? "聊天室<br>已解锁"
                    : "聊天室<br>锁定"));
            int i = itemInfo.isWin(mContext) ? R.color.txt_blue
                    : R.color.black;
            hold.txtComment.setTextColor(mContext.getResources()
                    .getColor(i));
            hold.icon.setBackgroundResource(R.drawable.ic_null);
            // getDrawable caches on the GameInfo, so the icon keeps the state it had when first
            // drawn; initGameList's fresh objects bring it up to date.
            hold.icon.setImageDrawable(itemInfo.getDrawable(mContext));
            // A new listener is attached on every bind, replacing the one from the row's earlier
            // item, so a recycled row acts for the level it now shows.
            hold.txtComment.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Won levels open a comment list named from duanwei; other levels only show a
                    // toast.
                    if (itemInfo.isWin(mContext)) {
                        UMCommentListActivity
                                .viewActivity(v.getContext(),
                                        itemInfo.duanwei + "聊天室", itemInfo.duanwei + "专属聊天室",
                                        "欢迎进入撸控" + itemInfo.duanwei + "聊天室", 0);
                    } else {
                        Utils.ToastShow(v.getContext(), "请先挑战" + itemInfo.duanwei);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * 挑战信息
     */
    public static class GameInfo {
        /**
         * Filled and read only by getDrawable; getDrawableNoCache ignores it.
         */
        public Drawable drawable;
        public String title;
        public String duanwei;
        public int level;
        public String key;
        public String winContent;

        /**
         * Win state is looked up by key alone, so two levels sharing a key would share progress.
         */
        public boolean isWin(Context ctx) {
            return GuestActivity.GameData.isWin(ctx, key);
        }

        public Drawable getDrawable(Context ctx) {
            if (drawable == null) {
                drawable = getDrawalbeByLevel(ctx, level, isWin(ctx));
            }
            return drawable;
        }

        /**
         * Always loads the won-state icon from assets without touching the cache; used for the
         * progress badge and the share screen.
         */
        public Drawable getDrawableNoCache(Context ctx) {
            return getDrawalbeByLevel(ctx, level, true);
        }
    }

}
