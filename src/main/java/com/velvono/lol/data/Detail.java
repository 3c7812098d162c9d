/*
 * Holds four hero rating numbers read from JSON and returns each as text padded for column
 * display.
 */
package com.velvono.lol.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Detail {
    public int defense; // 防御
    public int magic; // 法术
    public int attack; // 攻击
    public int difficulty;// 难度

    public String getAttack() {
        return attack + getGap(attack);
    }

    public String getMagic() {
        return magic + getGap(magic);
    }

    public String getDefense() {
        return defense + getGap(defense);
    }

    public String getDifficulty() {
        return difficulty + getGap(difficulty);
    }

    /**
     * Pads any value below 10 with two spaces so one-digit ratings line up with two-digit ones: 7
     * becomes "7  " and 10 stays "10".
     */
    private String getGap(int value) {
        return value < 10 ? "  " : "";
    }

    public Detail() {

    }

    /**
     * optInt yields 0 for a missing or non-numeric key, so absent ratings become 0 instead of
     * failing.
     */
    public Detail(JSONObject jobj) throws JSONException {
        defense = jobj.optInt("defense");
        magic = jobj.optInt("magic");
        attack = jobj.optInt("attack");
        difficulty = jobj.optInt("difficulty");
    }

}
