/*
 * Models one talent-tree node, whose id encodes a type letter, a row and a column, and whose JSON
 * gives the name, hint, tip and one text per level. The constructor derives type, row and column
 * from the id, parses the prerequisite, and sets the row's base requirements through initNeed.
 * Level changes go through setCurrentLevel, and changeSameRowLevel adjusts sibling nodes looked up
 * by id in LOLParse. Display methods build HTML from the level texts and a cached change log, and
 * icons are cut from one shared strip image.
 */
package com.velvono.lol.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.DataParseUtil;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.CustomDialogActivity;
import com.velvono.lol.PersonSelectActivity;
import com.velvono.lol.R;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gift {
    
    public static final int TYPE_ATTACK = 0;
    
    public static final int TYPE_USUAL = 1;
    
    public static final int TYPE_DEFEND = 2;
    
    public static final int TYPE_SKILL = 3;
    
    /**
     * Points currently spent, from 0 up to the number of level texts.
     */
    private int mCurrentLevel = 0;
    
    public boolean office = true;
    
    // 类型 (攻/通用/守)
    public int type;
    
    // 行列
    public int row, col;
    
    // 状态
    public int baseLevel, baseStart, baseEnd;
    
    // 图标
    public int index;
    
    // id
    public String id;
    
    // name
    public String name = "", tip = "", hint = "";
    public ArrayList<String> levels = new ArrayList<String>();
    public String des;
    public String exif;
    
    // 需要的ID
    public String needKey = "";
    
    // 需要的等级
    public int needLevel = -1;
    
    // 游戏里面的图标
    public static Bitmap bmpIcons;
    
    public Bitmap bmp;
    
    public Bitmap bmpGray;
    
    /**
     * Built once as {4, 8, 12, 16, 20}: entry i holds 4 * (i + 1), with 20 / 4 = 5 entries.
     */
    public static int[] limit;
    
    private String mLog = null;
    
    public JSONObject jobj;
    
    static {
        int max = 20;
        limit = new int[max / 4];
        for (int i = 1; i <= limit.length; i++) {
            limit[i - 1] = 4 * i;
        }
    }
    
    
    public Gift() {
        
    }
    
    /**
     * The id needs at least three characters: a type letter o, d or u, then one row digit and one
     * column digit. For example, id o23 gives an attack gift in row 2, column 3. Any other first
     * letter leaves type at its default of 0, which equals TYPE_ATTACK.
     */
    public Gift(JSONObject jObj) {
        id = jObj.optString("id");
        name = jObj.optString("name");
        tip = jObj.optString("tip");
        hint = jObj.optString("hint");
        JSONArray jarray = jObj.optJSONArray("level");
        for (int i = 0, n = jarray.length(); i < n; i++) {
            levels.add(jarray.optString(i));
        }
        
        String needData = jObj.optString("need");
        // A need value such as key_3 splits at the underscore into needKey "key" and needLevel 3.
        // Without one, needKey stays empty and needLevel stays -1.
        if (needData != null && needData.length() > 0) {
            String[] needStrs = needData.split("_");
            needKey = needStrs[0];
            needLevel = Integer.parseInt(needStrs[1]);
        }
        
        String char1 = id.substring(0, 1);
        String char2 = id.substring(1, 2);
        String char3 = id.substring(2, 3);
        if (char1.equals("o")) {
            type = TYPE_ATTACK;
        }
        if (char1.equals("d")) {
            type = TYPE_DEFEND;
        }
        if (char1.equals("u")) {
            type = TYPE_USUAL;
        }
        
        row = Integer.parseInt(char2);
        col = Integer.parseInt(char3);
        initNeed();
    }
    
    public void setCurrentLevel(int level) {
        int max = 0;
        if (levels != null) {
            max = levels.size();
        }
        // Only the upper bound is clamped, so with three level texts a request for 5 becomes 3.
        mCurrentLevel = level > max ? max : level;
    }
    
    public int getMaxLevel() {
        return levels.size();
    }
    
    
    public Gift getNeedGift(Context context) {
        // Returns whatever LOLParse holds under needKey, and with no prerequisite that key is
        // empty.
        return LOLParse.getInstance(context).getGift(needKey);
    }
    
    /**
     * Skill gifts show the name, description and extra text. Other gifts open the dialog only when
     * they have level texts, listing them through getDisplayContent. The layout is handed to
     * CustomDialogActivity before that activity starts.
     */
    public void viewDetial(Activity act, Gift itemInfo) {
        View convertView = act.getLayoutInflater().inflate(R.layout.gift_detail, null);
        PersonSelectActivity.Hold hold = new PersonSelectActivity.Hold();
        hold.lable = (TextView) convertView.findViewById(R.id.label);
        hold.txtComment = (TextView) convertView.findViewById(R.id.txt_level);
        hold.icon = (ImageView)convertView.findViewById(R.id.icon);
        CommentPreView.find(convertView).init(itemInfo.name, itemInfo.name).show();
        hold.icon.setImageBitmap(itemInfo.getIcon(act));
        if (itemInfo.type == TYPE_SKILL) {
            hold.lable.setText(Html.fromHtml(StyleUtil.getColorFont(itemInfo.name + ":", false) + "<br>" + itemInfo.des));
            hold.txtComment.setText(itemInfo.exif);
            hold.txtComment.setVisibility(View.VISIBLE);
            CustomDialogActivity.setCustonView(convertView);
            act.startActivity(new Intent(act, CustomDialogActivity.class));
        } else {
            if (itemInfo.levels.size() != 0) {
                if (itemInfo.levels.size() != 0) {
                    hold.txtComment.setVisibility(View.VISIBLE);
                    hold.txtComment.setText("");
                    hold.lable.setText(Html.fromHtml(itemInfo.getDisplayContent(act)));
                } else {
                    hold.txtComment.setVisibility(View.GONE);
                    hold.lable.setText("");
                }
                CustomDialogActivity.setCustonView(convertView);
                act.startActivity(new Intent(act, CustomDialogActivity.class));
            }
        }
    }
    
    /**
     * 同一行的等级改变
     */
    public void changeSameRowLevel(Context ctx, int count) {
        Vector<Gift> gifts = new Vector<Gift>();
        // Siblings share the first two id characters and end in a digit from 1 to 4. Ids absent
        // from LOLParse are skipped, and this gift itself is excluded.
        String pre = id.substring(0, 2);
        for (int i = 1; i <= 4; i++) {
            String preSameRow = pre + i;
            
            if (!preSameRow.equals(this.id)) {
                Gift temp = LOLParse.getInstance(ctx).getGift(preSameRow);
                if (temp != null) gifts.add(temp);
            }
        }
        
        // When the tip contains 其一 and count is 1, every sibling is reset to level 0.
        if ((tip.contains("其一") && count == 1)) {
            for (Gift g : gifts) {
                g.setCurrentLevel(0);
            }
        }
        
        if (!tip.contains("其一") && !gifts.isEmpty()) {
            // Skipped when no sibling gift exists. Otherwise it keeps the first sibling plus this
            // gift at no more than 5 points.
            Gift g = gifts.get(0);
            // With the first sibling at 3 and count 4, rest is 7, so the sibling drops to 1.
            int rest = g.getCurrentLevel() + count;
            if (rest > 5) g.setCurrentLevel(5 - count);
        }
        
    }
    
    public void initNeed() {
        
        // Rows 1 to 6 set the level and point thresholds, with baseStart 0 in each; any other row
        // leaves all three at 0.
        switch (row) {
            case 1:
                baseLevel = 0;
                baseStart = 0;
                baseEnd = 0;
                break;
            case 2:
                baseLevel = 5;
                baseStart = 0;
                baseEnd = 4;
                break;
            case 3:
                baseLevel = 6;
                baseStart = 0;
                baseEnd = 8;
                break;
            case 4:
                baseLevel = 11;
                baseStart = 0;
                baseEnd = 12;
                break;
            case 5:
                baseLevel = 12;
                baseStart = 0;
                baseEnd = 16;
                break;
            case 6:
                baseLevel = 17;
                baseStart = 0;
                baseEnd = 20;
                break;
        }
        
    }
    
    
    public String getDisplayLevel() {
        return mCurrentLevel + "/" + getMaxLevel();
    }
    
    
    public int getCurrentLevel() {
        return mCurrentLevel;
    }
    
    
    public String getLevelDisplayContent(Context context) {
        String result;
        if (levels == null || levels.size() == 0 || getCurrentLevel() <= 0) {
            result = StyleUtil.getColorFont(name, false);
        } else {
            // Level strings are 1-based; a current level of 0 shows the name only.
            result = StyleUtil.getColorFont(name + ":", false) + levels.get(getCurrentLevel() - 1);
        }
        return result;
    }
    
    
    public String getDisplayContent(Context context) {
        // Joins the colored name and each level text on its own line, then hint and tip in another
        // color. The change log is appended in small type only when one exists.
        String result = StyleUtil.getColorFont(name + "<br>", true);
        
        for (String s : levels) {
            result += ("<br>" + s);
        }
        
        String log = getLog(context);
        
        if (Utils.exist(log)) {
            log = "<small><br><br>" + log + "</small>";
        } else {
            log = "";
        }
        result = result + StyleUtil.getColorChengFont("<br>" + hint + "<br><br>" + tip, true) + log;
        return result;
    }

    public String getLog(Context ctx) {
        // The log is fetched once and kept; if the lookup returns null, it is repeated on the next
        // call.
        if (mLog == null) {
            mLog = LOLParse.getLogNow(ctx, "天赋-" + name);
            if (Utils.exist(mLog)) {
                mLog = DataParseUtil.formatLog(mLog);
            }
        }
        return mLog;
    }
    
    
    public Bitmap getIcon(Context context) {
        // The strip is loaded once and shared by all gifts.
        if (bmpIcons == null) {
            bmpIcons = BitmapToolkit.getBitmapFromAssert(context, "img/icons_gifts.jpg");
        }
        
        if (bmp == null || bmp.isRecycled()) {
            int w = bmpIcons.getWidth();
            int h = bmpIcons.getHeight();
            // Tiles are squares as wide as the strip, stacked vertically, and y is clamped to the
            // last tile. For example, with width 64, height 320 and index 6, y = 384 becomes 256.
            int y = w * index;
            if (y > h - w) y = h - w;
            bmp = Bitmap.createBitmap(bmpIcons, 0, y, w, w);
        }
        return bmp;
    }
    
    public Bitmap getIconGray(Context context) {
        // The gray copy is cached and rebuilt only when it is missing or recycled.
        if (bmpGray == null || bmpGray.isRecycled()) {
            bmpGray = BitmapToolkit.toGrayscale(getIcon(context));
        }
        return bmpGray;
    }
    
    
    public String getIconUrl() {
        return "http://lol.uuu9.com/lolgl/Simulator/new/image/" + id + ".png";
    }
}
