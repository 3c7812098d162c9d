/*
 * Decodes the image at the given path, cuts and scales it once in onCreate, and previews the
 * result. onCreate passes the intent extras to crop(); a null result ends the activity with a
 * toast and RESULT_CANCELED. The save button writes the kept bitmap to output, and to outputcopy
 * only if the first write worked; the result code depends on the first write alone. Setting the
 * crop extra to the string "false" skips the cut but keeps the scaling.
 */
package com.velvono.common.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velvono.common.utils.StreamUtil;
import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Cuts the middle of an image to the aspect aspectX:aspectY and, with "scale", scales it to
 * outputX x outputY. The result is shown; saving writes it as JPEG to "output" (and to
 * "outputcopy" when given) and returns RESULT_OK. The source is "image-path".
 */
public class CropImage extends Activity {

	/**
	 * Set once in onCreate and reused by the save button, so saving does not decode the image
	 * again.
	 */
	private Bitmap mCropped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image);
		Intent i = getIntent();
		// Any crop extra other than the string "false", including a missing one, turns cutting on.
		mCropped = crop(i.getStringExtra("image-path"), i.getIntExtra("aspectX", 0), i.getIntExtra("aspectY", 0),
				i.getBooleanExtra("scale", false), i.getIntExtra("outputX", 0), i.getIntExtra("outputY", 0),
				!"false".equals(i.getStringExtra("crop")));
		if (mCropped == null) {
			Utils.ToastShow(this, "无法读取图片");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		((ImageView) findViewById(R.id.image_crop)).setImageBitmap(mCropped);
		findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = getIntent();
				boolean ok = save(mCropped, data.getStringExtra("output"));
				String copy = data.getStringExtra("outputcopy");
				if (ok && copy != null) {
					save(mCropped, copy);
				}
				// A failed copy write does not change the result code.
				setResult(ok ? RESULT_OK : RESULT_CANCELED);
				finish();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	private Bitmap crop(String path, int aspectX, int aspectY, boolean scale, int outX, int outY, boolean doCrop) {
		if (path == null || path.length() == 0) {
			return null;
		}
		// Decodes at most about twice the output size, to spare memory on large photos.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// The bound is twice the larger output side, or 2048 when no output size is given.
		int maxSide = Math.max(outX, outY) > 0 ? Math.max(outX, outY) * 2 : 2048;
		// Example with a 4000-pixel side and a bound of 1200: 4000/2=2000≥1200 gives sample 2,
		// then 4000/4=1000 stops the loop, so the image decodes about 2000 wide. A file whose
		// bounds cannot be read keeps sample at 1, and the real decode then returns null.
		while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) {
			sample *= 2;
		}
		// Fresh options so that inJustDecodeBounds is not carried into the real decode.
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		Bitmap src = BitmapFactory.decodeFile(path, opts);
		if (src == null) {
			return null;
		}
		Bitmap result = src;
		if (doCrop && aspectX > 0 && aspectY > 0) {
			int w = src.getWidth();
			int h = src.getHeight();
			// The widest middle part with the wanted aspect.
			if ((long) w * aspectY > (long) h * aspectX) {
				w = (int) ((long) h * aspectX / aspectY);
			} else {
				h = (int) ((long) w * aspectY / aspectX);
			}
			// A tiny image with an extreme aspect can round a side down to 0; then the uncut image
			// is kept.
			if (w > 0 && h > 0) {
				result = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
			}
		}
		if (scale && outX > 0 && outY > 0) {
			// Scaling goes straight to outX x outY regardless of aspect, so without a matching cut
			// the image is stretched.
			result = Bitmap.createScaledBitmap(result, outX, outY, true);
		}
		return result;
	}

	private static boolean save(Bitmap bmp, String path) {
		if (path == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			File file = new File(path);
			// Missing parent directories are created first; if creating them fails, the stream
			// open throws and the method returns false.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			out = new FileOutputStream(file);
			// JPEG at quality 90; the boolean from compress is the save result, and the stream is
			// closed in every case.
			return bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			return false;
		} finally {
			StreamUtil.closeQuietly(out);
		}
	}
}
