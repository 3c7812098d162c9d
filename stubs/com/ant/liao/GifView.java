// Stand-in for the GIF view library's GifView: a small view that plays the GIF bytes it is given (a still image when they do not decode as a movie).
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

@SuppressWarnings("deprecation")
public class GifView extends View {

	private Movie mMovie;

	private Bitmap mBitmap;

	private long mStart;

	private boolean mDestroyed;

	public GifView(Context context) {
		super(context);
	}

	public void setGifImage(byte[] data) {
		mMovie = null;
		mBitmap = null;
		mStart = 0;
		if (data != null && data.length > 0) {
			mMovie = Movie.decodeByteArray(data, 0, data.length);
			if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
				mMovie = null;
				mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}
		invalidate();
	}

	/** Stops the animation and lets go of the image. */
	public void destroy() {
		mDestroyed = true;
		mMovie = null;
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDestroyed)
			return;
		int w = getWidth();
		int h = getHeight();
		if (mMovie != null) {
			long now = SystemClock.uptimeMillis();
			if (mStart == 0)
				mStart = now;
			int duration = mMovie.duration();
			mMovie.setTime(duration > 0 ? (int) ((now - mStart) % duration) : 0);
			canvas.save();
			if (w > 0 && h > 0)
				canvas.scale((float) w / mMovie.width(), (float) h / mMovie.height());
			mMovie.draw(canvas, 0, 0);
			canvas.restore();
			if (duration > 0)
				postInvalidateDelayed(40);
		} else if (mBitmap != null && !mBitmap.isRecycled()) {
			canvas.drawBitmap(mBitmap, null, new Rect(0, 0, w, h), null);
		}
	}
}
