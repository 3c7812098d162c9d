/*
 * Looks up a player's hidden score by posting the server and player names to a URL from remote
 * configuration, then shows the parsed key/name pairs as HTML with a tip text from the assets.
 * onCreate reads the two names from the intent and runs getData on a background thread. It then
 * posts the display work back to the UI thread. getData also stores the raw parsed array in
 * mOriginData, which the UI step reads to pick a rank image, so that step must run after getData
 * returns. viewActivity is the entry point that builds the intent.
 */
package com.duowan.zdl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.HttpToolkit;
import com.velvono.common.utils.RegexParser;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.umeng.UMengUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HideScoreActivity extends AbsActivity {

   /**
    * mOriginData is written by getData on the worker thread and read only in the runnable posted
    * after getData returns.
    */
   public String mSeverName;
   public String mPlayName;
   public String mOriginData;
   ImageView mImg;
   View mContainWait;
   TextView txtContent;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.hide_score_activity);

      // Both extras are put by viewActivity; the server name arrives already cut at its first
      // space.
      mSeverName = getIntent().getStringExtra("sn");
      mPlayName = getIntent().getStringExtra("pn");
      txtContent = (TextView) findViewById(R.id.text);
      mImg = (ImageView) findViewById(R.id.img);

      findViewById(R.id.contain_share).setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View arg0) {
            UMengShareUtil.tackScreenAndShare(mThis, "来看看你的隐藏分吧" + ConfigHelper.getShareTxt(mThis));
         }
      });

      showLoading(true);
      // The network request and parsing run off the main thread; only the text and view updates
      // are posted back to it. On any exception the loading view is hidden and a failure text is
      // shown, and the share area stays hidden.
      new Thread() {

         public void run() {
            try {
               final String result = getData();
               runOnUiThread(new Runnable() {

                  @Override
                  public void run() {
                     txtContent.setText(Html.fromHtml(result));
                     showLoading(false);
                     ImageView level = (ImageView) findViewById(R.id.share);
                     findViewById(R.id.contain_share).setVisibility(View.VISIBLE);
                     
                     // The fail image is the default when no tier name matches; the first matching
                     // check wins, so data containing both "黄金" and "钻石" gets level3.
                     String mFileName = "game-level1.fail.png";
                     if (mOriginData.contains("青铜")) {
                        mFileName = "game-level1.win.png";
                     } else if (mOriginData.contains("白银")) {
                        mFileName = "game-level2.win.png";
                     } else if (mOriginData.contains("黄金")) {
                        mFileName = "game-level3.win.png";
                     } else if (mOriginData.contains("白金")) {
                        mFileName = "game-level4.win.png";
                     } else if (mOriginData.contains("钻石")) {
                        mFileName = "game-level5.win.png";
                     } else if (mOriginData.contains("最强王者")) {
                        mFileName = "game-level6.win.png";
                     }
                     // The chosen name is resolved under the "img/" folder of the app assets.
                     level.setImageDrawable(BitmapToolkit.getDrawableFromAsserts(mThis, "img/" + mFileName));
                  }
               });

            } catch (Exception e) {
               runOnUiThread(new Runnable() {

                  @Override
                  public void run() {
                     showLoading(false);
                     txtContent.setText("查询失败，请稍后重试");
                  }
               });
            }
         };
      }.start();
   }

   public void showLoading(boolean visible) {
      // The wait container is looked up once, on first use, and then passed as both view
      // arguments.
      if (mContainWait == null) {
         mContainWait = (ViewGroup) findViewById(R.id.contain_wait);
      }
      Utils.showLoading(mThis, mContainWait, mContainWait, visible);
   }

   public String getData() throws Exception {
      String def = "{\"url\":\"http://www.lolhelper.cn/rank/rank.php\",\"regex\":\"" + ">([^<]+)</td>[^<]+<td>([^<]+)</td>\",\"begin\":\"<table>\",\"end\":\""
            + "</table>\",\"formatkeys\":\"helper;助手\"}";
      // The remote value stored under "hide_score" replaces the built-in JSON, so url, begin, end
      // and regex can change without a new build.
      String json = UMengUtil.loadUmConfigure(mThis, "hide_score", def);
      JSONObject jobj = new JSONObject(json);
      String url = jobj.optString("url");
      String begin = jobj.optString("begin");
      String end = jobj.optString("end");
      String regex = jobj.optString("regex");

      HttpToolkit http = new HttpToolkit(url);
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("daqu", mSeverName);
      map.put("nickname", mPlayName);
      http.postForm(url, map);
      String result = http.GetResponse();
      // The slice keeps the begin marker and drops the end marker. If begin is missing (-1), sits
      // at index 0, or is not before end, the whole response is parsed.
      int beginIndex = result.indexOf(begin);
      int endIndex = result.indexOf(end);
      if (beginIndex < endIndex && beginIndex > 0) {
         result = result.substring(beginIndex, endIndex);
      }

      RegexParser rp = new RegexParser();
      // The loop below reads the fields "key" and "name" from each parsed item.
      String keys[] = {"key", "name"};
      JSONArray jresult = rp.decodeData(regex, result, keys);
      mOriginData = jresult.toString();

      String resultToDisplay = "";
      // Items are joined with "<br>" and each is starred, so two items give "★k1:n1<br>★k2:n2". An
      // empty array leaves only "<br><br>" plus the tip.
      for (int i = 0; i < jresult.length(); i++) {
         JSONObject jitem = jresult.optJSONObject(i);
         String gap = "";
         if (i != 0) {
            gap = "<br>";
         }
         resultToDisplay += gap + "★" + StyleUtil.getColorChengFont(jitem.optString("key"), false) + ":"
               + StyleUtil.getColorFont(jitem.optString("name"), false);
      }

      String tip = Utils.getStringFromAssertUTF(mThis, "doc/doc_hide_score.txt");
      return resultToDisplay + "<br><br>" + tip;
   }

   /**
    * The server name is cut at its first space before it is sent, so "Foo Bar" becomes "Foo".
    */
   public static void viewActivity(String sn, String pn, Context context) {
      Intent intent = new Intent(context, HideScoreActivity.class);
      sn = sn.substring(0, sn.indexOf(" "));
      intent.putExtra("sn", sn);
      intent.putExtra("pn", pn);
      context.startActivity(intent);
   }

}
