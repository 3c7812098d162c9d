// Stand-in for the Umeng social SDK's share image: no share service here; the image goes nowhere.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	public UMImage(Context ctx, byte[] data) {
	}
}
