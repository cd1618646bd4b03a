// Stand-in for the maker's ad framework: there is no ad server here, so it serves no ad; it
// keeps the callback and logs what it is asked.
package mobi.evnevik.android.fw;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AdManager {
	private static final String TAG = "AdManager";
	private static final AdManager INSTANCE = new AdManager();
	private AdCallback callback;

	public static AdManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public void showAd(Activity activity) {
		Log.i(TAG, "showAd " + activity.getLocalClassName() + ": no ad server, no ad");
	}

	public void handleNotification(Context context, String ridN2) {
		Log.i(TAG, "handleNotification rid_n2=" + ridN2);
	}

	public void setCallback(AdCallback callback) {
		this.callback = callback;
	}
}
