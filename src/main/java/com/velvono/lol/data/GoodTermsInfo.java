/*
 * Models a named set of Person objects, looked up by string key, with an optional HTML
 * description, and shows these sets in a list where user sets can be deleted. loadFromLocal reads
 * user sets from goodterms.json under Const.DIR_LOL and then bundled ones from the good_terms.json
 * asset, marking the bundled ones with isAuthor. A delete removes the row from the adapter's
 * contents and calls saveItems, which rewrites the user file from the non-bundled sets only.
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

public class GoodTermsInfo
{
    /**
     * Shared by loadFromLocal and saveItems to form the user file name; it differs from
     * GoodItemsInfo's key, so the two kinds of set are kept in separate files.
     */
    private static final String SAVE_KEY = "goodterms";

    public String name;

    public String des = "";

    public Vector<Person> items = new Vector<Person>();

    /**
     * True for sets read from the bundled asset: their delete button is hidden and saveItems
     * leaves them out, so the flag is never serialized.
     */
    public boolean isAuthor;

    /**
     * Looks up each key through LOLParse.getPersonByKey in array order; repeated keys give
     * repeated entries.
     */
    public GoodTermsInfo(String name, String[] itemids, Context mThis)
    {
        this.name = name;
        for (final String i : itemids)
            items.add(LOLParse.getInstance(mThis).getPersonByKey(i));
    }

    public GoodTermsInfo(JSONObject jObj, Context mThis) throws JSONException
    {
        name = jObj.optString("name");
        des = jObj.optString("des");
        if (des == null)
            des = "";
        // Entries are read with optString, so each one is used as a key string whatever its JSON
        // type.
        JSONArray jArray = jObj.optJSONArray("items");
        for (int i = 0, length = jArray.length(); i < length; i++)
            items.add(LOLParse.getInstance(mThis).getPersonByKey(jArray.optString(i)));
    }

    /**
     * Joins each person's general.key with a trailing comma: keys "A" and "B" give "A,B,", and an
     * empty set gives an empty string.
     */
    public String getIds()
    {
        String returl = "";
        for (final Person item : items)
            returl += item.general.key + ",";
        return returl;
    }

    /**
     * Stores only general.key per person, so a reload looks each person up again; isAuthor is not
     * written.
     */
    public JSONObject toJsonObject() throws JSONException
    {
        JSONObject jObject = new JSONObject();
        jObject.put("name", name);
        jObject.put("des", des);
        JSONArray jArray = new JSONArray();
        for (Person item : items)
            jArray.put(item.general.key);
        jObject.put("items", jArray);
        return jObject;
    }

    /**
     * User sets come first, then bundled ones; a null byte array skips the user part, while
     * malformed JSON in either source throws and loses the whole result.
     */
    public static Vector<GoodTermsInfo> loadFromLocal(Context mThis) throws Exception
    {
        Vector<GoodTermsInfo> gooditemsInfo = new Vector<GoodTermsInfo>();
        {
            BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL + "exif/", SAVE_KEY + ".json");
            final byte[] bytes = bt.getBytesFromFile();
            if (bytes != null)
            {
                JSONArray jArray = new JSONArray(new String(bytes));
                for (int i = 0, length = jArray.length(); i < length; i++)
                {
                    GoodTermsInfo ginfo = new GoodTermsInfo(jArray.getJSONObject(i), mThis);
                    ginfo.isAuthor = false;
                    gooditemsInfo.add(ginfo);
                }
            }
        }
        {
            byte[] bytess = BitmapToolkit.getByteArrayFromAsserts(mThis, "good_terms.json");
            if (bytess != null)
            {
                String goodItemsAuthor = new String(bytess);
                if (goodItemsAuthor != null && goodItemsAuthor.length() > 0)
                {
                    JSONArray jArray = new JSONArray(goodItemsAuthor);
                    for (int i = 0, length = jArray.length(); i < length; i++)
                    {
                        GoodTermsInfo ginfo = new GoodTermsInfo(jArray.getJSONObject(i), mThis);
                        ginfo.isAuthor = true;
                        gooditemsInfo.add(ginfo);
                    }
                }
            }
        }
        return gooditemsInfo;
    }

    /**
     * Every element must be a GoodTermsInfo or the cast throws; the whole file is rewritten from
     * user sets, and a list of only bundled sets writes "[]".
     */
    public static void saveItems(Vector<?> vector) throws JSONException
    {
        Vector<GoodTermsInfo> gooditemsInfo = new Vector<GoodTermsInfo>();
        for (int i = 0, length = vector.size(); i < length; i++)
        {
            GoodTermsInfo ginfo = (GoodTermsInfo) vector.get(i);
            if (ginfo.isAuthor == false)
                gooditemsInfo.add(ginfo);
        }

        BitmapToolkit bt = new BitmapToolkit(Const.DIR_LOL + "exif/", SAVE_KEY + ".json");
        JSONArray jsonObj = new JSONArray();
        for (GoodTermsInfo info : gooditemsInfo)
            jsonObj.put(info.toJsonObject());
        bt.saveByte(jsonObj.toString().getBytes());
    }

    public static class GoodTermAdapter extends AbsAdapter
    {
        /**
         * Only the Activity constructor sets this; with the Context constructor, getView passes
         * null to Item.addPerson.
         */
        private Activity mActivity;

        public GoodTermAdapter(final Context paramContext)
        {
            super(paramContext);
        }

        public GoodTermAdapter(Activity activity)
        {
            super(activity);
            mActivity = activity;
        }

        public View getView(final int position, View convertView, final ViewGroup parent)
        {
            final GoodTermsInfo itemInfo = (GoodTermsInfo) mItems.get(position);
            PersonSelectActivity.Hold hold;
            // New rows look up their views once and keep them in the tag; recycled rows read them
            // back.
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

            // Preview key is the ids followed by the name, e.g. "A,B," plus "Duo" gives "A,B,Duo";
            // the share text is fixed for every set.
            hold.preview.init(itemInfo.getIds() + itemInfo.name, itemInfo.name, " [给力]下载英雄联盟控,分析团队阵容,赢在起跑线上.");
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
            // A recycled row still holds the previous set's person views, so they are removed
            // before this set's people are added.
            hold.viewGroup.removeAllViews();
            for (int i = 0; i < itemInfo.items.size(); i++)
            {
                Person item = itemInfo.items.get(i);
                Item.addPerson(hold.viewGroup, item, mActivity, false, null);
            }
            hold.btnDelete.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // Uses the position captured at bind time, refreshes the list, then saves; a
                    // save failure is swallowed, so the row is gone on screen even if the file was
                    // not rewritten.
                    getContents().removeElementAt(position);
                    notifyDataSetChanged();

                    try
                    {
                        GoodTermsInfo.saveItems(getContents());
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
