/*
 * Models a named set of Item objects with an optional HTML description, and shows these sets in a
 * list where user sets can be deleted. loadFromLocal merges sets from the user's gooditems.json
 * file under Const.DIR_LOL with sets from the bundled good_items.json asset, and flags the bundled
 * ones through isAuthor. Deleting a row removes it from the adapter's contents and calls
 * saveItems, which rewrites the user file from the non-bundled sets only, so bundled sets are
 * never copied into it.
 */
package com.velvono.lol.data;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvono.abs.AbsAdapter;
import com.velvono.common.ui.CommentPreView;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.lol.PersonSelectActivity;
import com.velvono.lol.R;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodItemsInfo
{
    /**
     * Base name of the user file; loadFromLocal and saveItems both build the path from it, so
     * renaming it leaves sets saved earlier unread.
     */
    private static final String SAVE_KEY = "gooditems";

    public String name;

    public String des = "";

    public Vector<Item> items = new Vector<Item>();

    /**
     * True for sets read from the bundled asset: the adapter hides their delete button and
     * saveItems skips them, and the flag itself is never written to JSON.
     */
    public boolean isAuthor;

    /**
     * Resolves each id through LOLParse in array order; duplicates are kept, so ids {1001, 1001}
     * give two entries.
     */
    public GoodItemsInfo(final String name, final int[] itemids, Context mThis)
    {
        this.name = name;
        for (final int i : itemids)
            items.add(LOLParse.getInstance(mThis).getItem(i));
    }

    public GoodItemsInfo(JSONObject jObj, Context mThis) throws JSONException
    {
        name = jObj.optString("name");
        des = jObj.optString("des");
        if (des == null)
            des = "";
        // Expects an "items" array of numeric ids; getInt throws JSONException for an entry that
        // is not a number, and that aborts the whole load.
        JSONArray jArray = jObj.optJSONArray("items");
        for (int i = 0, length = jArray.length(); i < length; i++)
        {
            int id = jArray.getInt(i);
            items.add(LOLParse.getInstance(mThis).getItem(id));
        }
    }

    /**
     * Appends every id followed by a comma and keeps the trailing one: ids 1001 and 3006 give
     * "1001,3006,", and an empty set gives an empty string.
     */
    public String getIds()
    {
        String returl = "";
        for (final Item item : items)
            returl += item.id + ",";
        return returl;
    }

    /**
     * Mirrors the JSONObject constructor: only ids are stored, so a reload resolves the items
     * again through LOLParse, and isAuthor is not kept.
     */
    public JSONObject toJsonObject() throws JSONException
    {
        JSONObject jObject = new JSONObject();
        jObject.put("name", name);
        jObject.put("des", des);
        JSONArray jArray = new JSONArray();
        for (Item item : items)
            jArray.put(item.id);
        jObject.put("items", jArray);
        return jObject;
    }

    /**
     * User sets come first in the result, then bundled ones; a null byte array just skips the
     * first part, while malformed JSON in either source throws and discards everything built so
     * far.
     */
    public static Vector<GoodItemsInfo> loadFromLocal(Context mThis) throws Exception
    {
        Vector<GoodItemsInfo> gooditemsInfo = new Vector<GoodItemsInfo>();
        {
            BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL + "exif/", SAVE_KEY + ".json");
            final byte[] bytes = bt.getBytesFromFile();
            if (bytes != null)
            {
                // Decodes with the platform default charset, the same one saveItems uses when
                // encoding, so a round trip on one device matches.
                JSONArray jArray = new JSONArray(new String(bytes));
                for (int i = 0, length = jArray.length(); i < length; i++)
                {
                    GoodItemsInfo ginfo = new GoodItemsInfo(jArray.getJSONObject(i), mThis);
                    ginfo.isAuthor = false;
                    gooditemsInfo.add(ginfo);
                }
            }
        }
        {
            byte[] bytess = null;
            bytess = BitmapToolkit.getByteArrayFromAsserts(mThis, "good_items.json");
            if (bytess != null)
            {
                String goodItemsAuthor = new String(bytess);
                if (goodItemsAuthor != null && goodItemsAuthor.length() > 0)
                {
                    JSONArray jArray = new JSONArray(goodItemsAuthor);
                    for (int i = 0, length = jArray.length(); i < length; i++)
                    {
                        GoodItemsInfo ginfo = new GoodItemsInfo(jArray.getJSONObject(i), mThis);
                        ginfo.isAuthor = true;
                        gooditemsInfo.add(ginfo);
                    }
                }
            }
        }
        return gooditemsInfo;
    }

    /**
     * Takes Vector<?> so the adapter's contents can be passed directly; every element must be a
     * GoodItemsInfo or the cast throws ClassCastException. The file is overwritten as a whole, and
     * a list holding only bundled sets writes "[]".
     */
    public static void saveItems(Vector<?> vector) throws JSONException
    {
        Vector<GoodItemsInfo> gooditemsInfo = new Vector<GoodItemsInfo>();
        for (int i = 0, length = vector.size(); i < length; i++)
        {
            GoodItemsInfo ginfo = (GoodItemsInfo) vector.get(i);
            if (ginfo.isAuthor == false)
                gooditemsInfo.add(ginfo);
        }

        BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL + "exif/", SAVE_KEY + ".json");
        JSONArray jsonObj = new JSONArray();
        for (GoodItemsInfo info : gooditemsInfo)
            jsonObj.put(info.toJsonObject());
        bt.saveByte(jsonObj.toString().getBytes());
    }

    public static class GooditemsAdapter extends AbsAdapter
    {
        /**
         * Set only by the Activity constructor; with the Context constructor it stays null, and
         * getView passes that null to the Item helpers.
         */
        private Activity mActivity;

        public GooditemsAdapter(final Context paramContext)
        {
            super(paramContext);
        }

        public GooditemsAdapter(Activity activity)
        {
            super(activity);
            mActivity = activity;
        }

        public View getView(final int position, View convertView, final ViewGroup parent)
        {
            final GoodItemsInfo itemInfo = (GoodItemsInfo) mItems.get(position);
            PersonSelectActivity.Hold hold;
            // Rows are recycled: a new row looks up its views once and stores them as the tag, and
            // a reused row reads them back.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.gooditems_list_item, parent, false);
                hold = new PersonSelectActivity.Hold();
                hold.preview = CommentPreView.find(convertView);
                hold.viewGroup = (ViewGroup) convertView.findViewById(R.id.contail_items);
                hold.btnDelete = convertView.findViewById(R.id.btn_delect_gooditems);
                hold.txtComment = (TextView) convertView.findViewById(R.id.txt_comment);
                convertView.setTag(hold);
            }
            else
            {
                hold = (PersonSelectActivity.Hold) convertView.getTag();
            }

            // The preview key joins ids and name, e.g. "1001,3006," plus "Tank" gives
            // "1001,3006,Tank"; the share text is the same for every set.
            hold.preview.init(itemInfo.getIds() + itemInfo.name, itemInfo.name, " [给力]想看更多神装,就下载英雄联盟控吧.");
            if (itemInfo.des.length() == 0)
            {
                hold.txtComment.setVisibility(View.GONE);
            }
            else
            {
                hold.txtComment.setVisibility(View.VISIBLE);
                hold.txtComment.setText(Html.fromHtml(itemInfo.des));
            }
            ((View) hold.preview.getParent()).setVisibility(View.VISIBLE);
            ((View) hold.btnDelete.getParent()).setVisibility(View.VISIBLE);
            hold.btnDelete.setVisibility(itemInfo.isAuthor ? View.GONE : View.VISIBLE);
            // A recycled row still holds the previous set's item views, so they are cleared before
            // this set's items are added.
            hold.viewGroup.removeAllViews();
            for (int i = 0; i < itemInfo.items.size(); i++)
            {
                Item item = itemInfo.items.get(i);
                Item.addItem(hold.viewGroup, item, mActivity, false, null);
            }
            Item.onClickGroupItems(itemInfo.name, hold.viewGroup, itemInfo.items, mActivity, null);

            hold.btnDelete.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // Removes by the position captured when the row was bound, then refreshes the
                    // list before saving; a failed save is ignored, so the row disappears even if
                    // the file still holds it.
                    getContents().removeElementAt(position);
                    notifyDataSetChanged();

                    try
                    {
                        GoodItemsInfo.saveItems(getContents());
                    }
                    catch (Exception e)
                    {
                    }
                }
            });
            return convertView;
        }
    }
}
