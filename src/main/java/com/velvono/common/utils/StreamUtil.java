package com.velvono.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

/**
 * Reads streams and assets to bytes; closes streams without complaint.
 */
public class StreamUtil {

	/** Reads the stream to its end and closes it. */
	public static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** The bytes of an asset, or null when it cannot be read. */
	public static byte[] readAsset(Context ctx, String path) {
		try {
			return readAll(ctx.getAssets().open(path));
		} catch (Exception e) {
			return null;
		}
	}

	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}
}
