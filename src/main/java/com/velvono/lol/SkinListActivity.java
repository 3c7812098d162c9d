/*
 * Lists the skins of one hero, passed through the static mPerson set by viewThis; onCreate
 * finishes at once if no hero has been set. init loads the skin items on a plain thread, posts
 * them to the adapter on the UI thread, then calls Skin.refreshSkins on that same background
 * thread. Each row shows the hero's avatar, the skin's title, price, type and suit, and thumbnails
 * of the skin art and screenshot once those files are cached. Tapping a row opens a viewer with
 * both images, and onResume redraws so images cached in the meantime appear.
 */
package com.velvono.lol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvono.abs.AbsActivity;
import com.velvono.abs.AbsAdapter;
import com.velvono.common.utils.StyleUtil;
import com.velvono.common.utils.Utils;
import com.velvono.common.wallpapers.BlogViewActivity;
import com.velvono.common.wallpapers.WallPaperInfo;
import com.velvono.common.wallpapers.WallPapersActivity;
import com.velvono.lol.data.Const;
import com.velvono.lol.data.Person;
import com.velvono.lol.data.Skin;

import java.util.Vector;

/**
 * 皮肤列表
 */
public class SkinListActivity extends AbsActivity implements View.OnClickListener {

	public static void viewThis(Context context, Person person) {
		mPerson = person;
		Intent i = new Intent(context, SkinListActivity.class);
		context.startActivity(i);
	}

	SkinAdapter adapter;
	ListView list;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		if (mPerson == null) {
			finish();
			return;
		}
		setContentView(R.layout.skin_list);
		init();
	}

	@Override
	public void onClick(View v) {
	}

	private void init() {
		list = (ListView) findViewById(R.id.list_skins);
		adapter = new SkinAdapter(mThis);
		list.setAdapter(adapter);
		// Loading runs off the UI thread; the adapter is filled only inside runOnUiThread.
		new Thread() {
			@Override
			public void run() {
				final Vector<Skin> skins = Skin.loadSkinItems(mPerson.general.name);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (skins.size() == 0) {
							Utils.ToastShow(mThis, "皮肤未上传");
						}
						adapter.addItems(skins);
						adapter.notifyDataSetChanged();
					}
				});
				// Runs after the list update has been posted, so the first display does not wait
				// for it.
				Skin.refreshSkins(mPerson.general.name);
			}
		}.start();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final Skin item = (Skin) adapter.getItem(position);
				BlogViewActivity.ViewActivity(mThis, getWallPapersInfo(item));
			}
		});
	}

	private static Person mPerson;

	public WallPapersActivity.WallPapersInfo getWallPapersInfo(Skin item) {
		// Order matters: index 0 is the art from getUrlCN and index 1 the screenshot, and getView
		// reads them by these positions.
		String[] urls = { item.getUrlCN(), item.getUrlScreenShot() };
		return new WallPapersActivity.WallPapersInfo(Const.DIR_SKINS, "", "", urls);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public class SkinAdapter extends AbsAdapter {

		public SkinAdapter(Context paramContext) {
			super(paramContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Skin skin = (Skin) getItem(position);
			// A fresh row is inflated on every call and convertView is ignored, so no image or
			// visibility state carries over between rows.
			View view = mInflater.inflate(R.layout.skin_item, null);
			TextView text = (TextView) view.findViewById(R.id.label);
			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			icon.setImageBitmap(mPerson.getAvatar(mContext));// 头像
			text.setText(Html.fromHtml(skin.title + "<br>"
					+ StyleUtil.getColorChengFont(skin.price, true) + "<br>"
					+ "类型:" + StyleUtil.getColorFont(skin.type, false)
					+ "   套装:" + StyleUtil.getColorFont(skin.suit, false)));
			ImageView pic = (ImageView) view.findViewById(R.id.img_pic);
			ImageView ss = (ImageView) view.findViewById(R.id.img_screen_shot);
			WallPapersActivity.WallPapersInfo winfo = getWallPapersInfo(skin);
			// If the info does not hold exactly two entries, both image views are hidden.
			if (winfo.mWallpapers == null || winfo.mWallpapers.size() != 2) {
				Utils.setGone(pic, true);
				Utils.setGone(ss, true);
			} else {
				WallPaperInfo pciInfo = winfo.mWallpapers.get(0);
				WallPaperInfo ssInfo = winfo.mWallpapers.get(1);
				if (pciInfo.isExist()) {
					Bitmap picBmp = pciInfo.getThumbBitmap(mContext);
					pic.setImageBitmap(picBmp);// 皮肤图
				}
				if (ssInfo.isExist()) {
					Bitmap ssBmp = ssInfo.getThumbBitmap(mContext);
					ss.setImageBitmap(ssBmp);// 截图
				}
				// The image container is shown when at least one of the two files is cached; an
				// image view whose file is missing keeps its layout default.
				if (pciInfo.isExist() || ssInfo.isExist()) {
					view.findViewById(R.id.contain_imgs).setVisibility(View.VISIBLE);// 如果显示了图片，则显示图片容器
				} else {
					view.findViewById(R.id.contain_imgs).setVisibility(View.GONE);// 如果图片都没有，则隐藏图片容器
				}
			}
			return (view);
		}
	}
}
