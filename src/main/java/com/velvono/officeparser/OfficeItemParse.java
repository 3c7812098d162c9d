/*
 * Rebuilds the whole item list from a remote item object, loaded through the given kit, and the
 * bundled items.json. Each remote entry under "data" is matched by id to a local item: it keeps
 * the local exif and description, takes names, prices, text, tags and build links from the remote
 * entry, and merges in the local tags. The items are then flagged as new or special-cased, each
 * kept item's avatar is requested, and the list is saved. Any exception stops the run before
 * saving, and only a message is sent.
 */
package com.velvono.officeparser;

import android.app.Activity;
import android.widget.TextView;

import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.data.Item;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfficeItemParse {
  String TAG = "Html2JsonActivity";

  TextView txtView;

  public void updateItems(Activity act, BitmapToolkit officeItemsKit) {
    final String str = new String(Utils.getStringFromAssertUTF(act, "items.json"));
    try {
      byte[] byteItems = officeItemsKit.loadBytesNetOrLocal();
      String strOfficeItems = new String(byteItems);
      JSONArray localItems = new JSONArray(str);
      JSONObject qqitems = new JSONObject(strOfficeItems);
      qqitems = qqitems.optJSONObject("data");
      JSONArray newItems = new JSONArray();

      JSONArray qqnames = qqitems.names();

      int n = qqnames.length();

      for (int i = 0; i < n; i++) {
        String qqid = qqnames.optString(i);
        JSONObject itemQQ = qqitems.optJSONObject(qqid);
        JSONObject item = null;
        JSONObject newItem = new JSONObject();
        int k = localItems.length();
        // Linear search for the local item with the same id string. When nothing is found, the
        // item counts as new and its exif and description stay empty.
        for (int j = 0; j < k; j++) {
          JSONObject itemTemp = localItems.optJSONObject(j);
          String id = itemTemp.optString("id");
          if (id.equals(qqid)) {
            // 找到了
            item = itemTemp;
            break;
          }
        }

        String exif = "";
        String description = "";
        JSONArray tags = new JSONArray();
        JSONArray parents = new JSONArray();
        JSONArray children = new JSONArray();

        boolean isNew = true;
        if (item != null) {
          // 本地存在数据
          exif = item.optString("exif");
          description = item.optString("description");

          isNew = false;
        }
        int price = itemQQ.optJSONObject("gold").optInt("base");
        int price_sell = itemQQ.optJSONObject("gold").optInt("sell");
        String name = itemQQ.optString("name");
        boolean purchasable = itemQQ.optJSONObject("gold").optBoolean("purchasable");
        String plaintext = itemQQ.optString("plaintext");
        // Any plaintext containing "null" is cleared.
        if (plaintext.contains("null")) {
          plaintext = "";
        }

        // The tag array text is lowercased before it is parsed, e.g. ["Boots","Active"] becomes
        // ["boots","active"].
        tags = new JSONArray(itemQQ.optString("tags").toLowerCase());
        String desoffice = handleDes(itemQQ.optString("description"));

        String json = itemQQ.optString("from");
        if (json != null && json.length() > 0) {
          // Quotes are removed so that ids such as ["1001","1042"] parse as the numbers
          // [1001,1042]. An absent field leaves the array empty.
          children = new JSONArray(itemQQ.optString("from").replace("\"", ""));
        }
        json = itemQQ.optString("into");
        if (json != null && json.length() > 0) {
          parents = new JSONArray(itemQQ.optString("into").replace("\"", ""));
        }

        // 填充进对象
        newItem.put("name", name);
        if (isNew) {
          MLOG.i("TAG", name);
        }
        // A non-numeric id throws here, which ends the whole update in the catch below.
        newItem.put("id", Integer.parseInt(qqid));
        newItem.put("exif", exif);
        newItem.put("description", description);
        newItem.put("desoffice", desoffice);
        newItem.put("plaintext", plaintext);
        newItem.put("price", price);
        newItem.put("price_sell", price_sell);
        if (!purchasable) {
          tags.put("nopurchasable");
        }

        // Original local tags are merged in with underscores removed. The check looks for the
        // quoted tag in the whole array text, so only a tag that is already present is skipped.
        if (item != null) {
          JSONArray originTags = item.optJSONArray("tags");
          String qqTags = tags.toString().toLowerCase();
          int h = originTags.length();
          for (int m = 0; m < h; m++) {
            String t = originTags.optString(m).replace("_", "");
            if (!qqTags.contains("\"" + t + "\"")) {
              tags.put(t);
            }
          }
        }

        // 处理new，列表中的装备不保存
        if (("3674;3673;3672;3671;3243;3242;3241;3240").contains(qqid)) {
          continue;
        }
        else if (qqid.equals("3207") || qqid.equals("3204")) {
          isNew = false;
          newItem.put("new", isNew);
          tags.put("3v3");
        }
        else {
          if (name.contains("大对决")) {
            isNew = false;
            String tagsString = tags.toString();
            if (!tagsString.contains("dld")) {
              tags.put("dld");
            }
          }
          String group = itemQQ.optString("group");
          if (group.equals("JungleItems")) {
            tags.put("jungle");
          }

          if (name.contains("骨齿项链")) {
            isNew = false;
          }

          newItem.put("new", isNew);
        }

        newItem.put("tags", tags);
        newItem.put("parents", parents);
        newItem.put("children", children);

        // A message is sent only for items that remain flagged new after all the exceptions.
        if (isNew) {
          OfficeParser.inst().sendMessage(qqid + " _ " + name + " _ " + isNew);
        }
        // 节点都准备好了
        newItems.put(newItem);
        // An avatar is requested for every item that is kept, during the loop, before the list is
        // saved.
        Item itemToDownloadImg = new Item(newItem, act);
        itemToDownloadImg.getAvatar(act);
      }
      OfficeParser.saveItems(newItems);

    } catch (Exception e) {
      OfficeParser.inst().sendMessage("current version :  office new item" + e.toString());
    }
  }

  /**
   * Swaps <br> for "@" around StyleUtil.removeAllHTML and restores it afterward, so any "@"
   * already in the text also comes back as <br>. The literal "1800%" is then rewritten as "18%".
   */
  private String handleDes(String in) {
    String result = in.replace("<br>", "@");
    result = StyleUtil.removeAllHTML(result);
    result = result.replace("@", "<br>");
    result = result.replace("1800%", "18%");
    return result;
  }
}
