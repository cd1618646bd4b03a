// Stand-in for the maker's ad framework: one ad as the ad server describes it.
package mobi.evnevik.android.fw.util.model;

public class AdItem {
	private final String id, title, desc, packageName, imageUrl, iconUrl;

	public AdItem(String id, String title, String desc, String packageName, String imageUrl, String iconUrl) {
		this.id = id;
		this.title = title;
		this.desc = desc;
		this.packageName = packageName;
		this.imageUrl = imageUrl;
		this.iconUrl = iconUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
