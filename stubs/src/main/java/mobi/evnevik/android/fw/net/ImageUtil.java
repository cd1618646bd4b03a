// Stand-in for the maker's ad framework: with no image download here, an ad's image is read
// from where its address points.
package mobi.evnevik.android.fw.net;

public class ImageUtil {
	public static String getImagePath(String imageUrl) {
		return imageUrl;
	}
}
