package com.velvono.common.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.abs.AbsAdapter;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.lol.R;

/**
 * Tiles of the main screen's news area: the tile label (mBtnDes), the newest headline of that
 * source (mName) and its picture; a "new" mark stays until the tile is opened with that headline.
 */
public class NewsTopHintAdapter extends AbsAdapter {

	public NewsTopHintAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_top_hint_item,
					parent, false);
		}
		NewsInfo info = (NewsInfo) getItem(position);
		TopHint hint = new TopHint(info);
		convertView.setTag(hint);

		((TextView) convertView.findViewById(R.id.txt_title)).setText(
				info.mBtnDes == null ? "" : info.mBtnDes);
		((TextView) convertView.findViewById(R.id.txt_name)).setText(
				info.mName == null ? "" : Html.fromHtml(info.mName));
		convertView.findViewById(R.id.txt_hint).setVisibility(
				hint.isNew(mContext) ? View.VISIBLE : View.GONE);
		ImageView iv = (ImageView) convertView.findViewById(R.id.img_preview);
		if (info.mAvatar != null) {
			iv.setTag(null);
			iv.setImageBitmap(info.mAvatar);
		} else {
			NewsPictureAdapter.loadImage(iv, null, info.mIcon);
		}
		return convertView;
	}

	/**
	 * The "new" state of one tile: new while its headline differs from the one last opened.
	 */
	public static class TopHint {
		private final NewsInfo mInfo;

		public TopHint(NewsInfo info) {
			mInfo = info;
		}

		private String getKey() {
			return "top_hint_" + mInfo.mBtnDes;
		}

		public boolean isNew(Context ctx) {
			if (mInfo.mName == null || mInfo.mName.length() == 0) {
				return false;
			}
			return !mInfo.mName.equals(ConfigHelper.GetInstance(ctx).loadKey(getKey(), ""));
		}

		public void onClickNew(Activity act) {
			if (mInfo.mName != null && mInfo.mName.length() > 0) {
				ConfigHelper.GetInstance(act).saveKey(getKey(), mInfo.mName);
				ConfigHelper.GetInstance(act).commit();
			}
		}
	}
}
