// Stand-in for the maker's ad framework: no ad server answers here, so there are no ads on hand
// unless something adds them to the list.
package mobi.evnevik.android.fw.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.evnevik.android.fw.util.model.AdItem;

public class AdConfig {
	private static final AdConfig INSTANCE = new AdConfig();
	private final List<AdItem> adItems = new ArrayList<AdItem>();

	public static AdConfig getInstance() {
		return INSTANCE;
	}

	public boolean isChinese() {
		return "zh".equals(Locale.getDefault().getLanguage());
	}

	public List<AdItem> getAdItems() {
		return adItems;
	}

	public boolean isAdEnabled() {
		return !adItems.isEmpty();
	}
}
