/*
 * Shows a hidden-score result that arrives as HTML. onCreate reads the page from the rank_html
 * extra that view sets, pulls key/name pairs out of it with a regex supplied by LOLQueryMgr, and
 * renders them as colored lines followed by a tip from assets. A tier image is chosen by searching
 * the raw page for tier names, and the share control captures the screen with a caption.
 */
package com.duowan.zdl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankActivity extends AbsActivity implements View.OnClickListener {
    TextView txtContent;

    /**
     * The share container adds a caption plus the configured share text; the screenshot button
     * shares the capture alone.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contain_share:
                UMengShareUtil.tackScreenAndShare(mThis, "来看看你的隐藏分吧" + ConfigHelper.getShareTxt(mThis));
                break;
            case R.id.btn_screenshot:
                UMengShareUtil.tackScreenAndShare(mThis);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rank_activity);

        initRankView();
        String html = getIntent().getStringExtra("rank_html");

        String result = getRankFormated(html);

        showRank(html, result);
    }

    public static void view(Context context, String html) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("rank_html", html);
        context.startActivity(intent);

    }

    /**
     * Each regex match yields a key and a name, rendered as "★key:name" in two font colors and
     * joined by <br>; the asset tip follows after two breaks. On any exception it returns whatever
     * was built so far, which may be empty.
     */
    public String getRankFormated(String html) {
        String resultToDisplay = "";
        try {
            RegexParser rp = new RegexParser();
            String[] items = {"key", "name"};
            String regex = LOLQueryMgr.instance(mThis).getRegex(mThis, "隐藏分");
            JSONArray jresult = rp.decodeData(regex, html, items);
            jresult.toString();

            for (int i = 0; i < jresult.length(); i++) {
                String newline = "";
                JSONObject jobj = jresult.optJSONObject(i);
                if (i != 0) {
                    newline = "<br>";
                }
                resultToDisplay += newline + "★" + StyleUtil.getColorChengFont(jobj.optString("key"), false) + ":"
                        + StyleUtil.getColorFont(jobj.optString("name"), false);
            }

            String tip = Utils.getStringFromAssertUTF(mThis, "doc/doc_hide_score.txt");
            resultToDisplay += "<br><br>" + tip;

        } catch (Exception e) {

        }
        return resultToDisplay;
    }


    private void initRankView() {
        final View btnShare = findViewById(R.id.contain_share);
        btnShare.setOnClickListener(this);
        txtContent = (TextView) findViewById(R.id.text);
    }

    private void showRank(String rank, String result) {
        txtContent.setText(Html.fromHtml(result));

        ImageView share = (ImageView) findViewById(R.id.share);

        View btnShare = findViewById(R.id.contain_share);
        btnShare.setVisibility(View.VISIBLE);
        // The tiers are checked in this order and the first tier name found in the page wins; a
        // page that contains none keeps the fail image.
        String mFileName = "game-level1.fail.png";
        if (rank.contains("青铜")) {
            mFileName = "game-level1.win.png";
        } else if (rank.contains("白银")) {
            mFileName = "game-level2.win.png";
        } else if (rank.contains("黄金")) {
            mFileName = "game-level3.win.png";
        } else if (rank.contains("白金")) {
            mFileName = "game-level4.win.png";
        } else if (rank.contains("钻石")) {
            mFileName = "game-level5.win.png";
        } else if (rank.contains("最强王者")) {
            mFileName = "game-level6.win.png";
        }
        Drawable drawable = BitmapToolkit.getDrawableFromAsserts(mThis, "img/" + mFileName);
        share.setImageDrawable(drawable);
    }
}
