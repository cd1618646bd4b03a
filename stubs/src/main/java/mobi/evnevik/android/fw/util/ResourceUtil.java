// Stand-in for the maker's ad framework: looks a resource up by name in the app's package.
package mobi.evnevik.android.fw.util;

import android.content.Context;

public class ResourceUtil {
	public static int getIdentifier(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
