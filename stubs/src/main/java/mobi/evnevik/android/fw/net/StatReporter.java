// Stand-in for the maker's ad framework: there is no stat server here, so each report is logged.
package mobi.evnevik.android.fw.net;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class StatReporter {
	private static final StatReporter INSTANCE = new StatReporter();

	public static StatReporter getInstance() {
		return INSTANCE;
	}

	public void report(Map<String, String> params) {
		Log.i("StatReporter", new TreeMap<String, String>(params).toString());
	}
}
