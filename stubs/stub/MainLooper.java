// Shared by the SDK stand-ins: their callbacks come later on the main thread, as the real SDKs' do.
package stub;

import android.os.Handler;
import android.os.Looper;

public class MainLooper {

	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
