// Stand-in for the maker's ad framework: opens the ad's app page.
package mobi.evnevik.android.fw.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import mobi.evnevik.android.fw.ad.action.ActionType;

public class AdLauncher {
	public static void launch(String packageName, Context context, ActionType actionType,
			String title, String desc, String id, String iconUrl, String target, Language language) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
