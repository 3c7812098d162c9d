/*
 * Displays a finished result, given as HTML text plus an image, and lets the user share a capture
 * of its container view with a fixed invitation text. Both view overloads store their arguments in
 * static fields and start the activity, which reads them in onCreate. Only the first overload
 * passes quiz questions, and only then is the play-again button shown, which restarts
 * GuestActivity with those same questions.
 */
package com.velvono.lol;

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
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.Utils;

import java.util.Vector;

public class ShareWeiboActivity extends AbsActivity {

	private static String mContent;
	private static Drawable mDrawable;
	private static String mShareTxt;
	private static Vector<GuestActivity.Question> mQuestions;

	public static void view(Context ctx, String msg, Drawable draw,
			Vector<GuestActivity.Question> questions) {
		mContent = msg;
		mDrawable = draw;
		mShareTxt = "赶紧召集小伙伴们 一起冲撸控段位吧!"
				+ ConfigHelper.getShareTxt(ctx);
		mQuestions = questions;
		Intent i = new Intent(ctx, ShareWeiboActivity.class);
		ctx.startActivity(i);
	}
	
	public static void view(Context ctx, String msg, Drawable draw){
		mContent = msg;
		mDrawable = draw;
		mShareTxt = "赶紧召集小伙伴们 一起冲撸控段位吧!" + ConfigHelper.getShareTxt(ctx);
		// Clears questions left by an earlier call, so the play-again button stays hidden for this
		// result.
		mQuestions = null;
		Intent i = new Intent(ctx, ShareWeiboActivity.class);
		ctx.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Started without either view call there is nothing to show, so the screen closes at once.
		if (mContent == null) {
			finish();
			return;
		}
		setContentView(R.layout.share_to_weibo_activity);
		TextView txt = (TextView) findViewById(R.id.txt_content);
		ImageView img = (ImageView) findViewById(R.id.img_content);
		txt.setText(Html.fromHtml(mContent));
		img.setImageDrawable(mDrawable);

		findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Captures contain_weibo rather than the whole screen as the shared image.
				UMengShareUtil.tackViewAndShare(findViewById(R.id.contain_weibo),
						mShareTxt);
			}
		});
		
		// "play again" is only offered when the quiz questions were passed in
		View again = findViewById(R.id.btn_play_again);
		Utils.setGone(again, true);
		if(mQuestions!=null){
			Utils.setGone(again, false);
			findViewById(R.id.btn_play_again).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Finishing after restarting with the same questions means going back from the
					// new quiz does not return to this old result.
					GuestActivity.viewActivity(mQuestions, mThis);
					finish();
				}
			});
		}
	}

}
