// Stand-in for the maker's ad framework: the ad service tells the app through this callback.
package mobi.evnevik.android.fw;

public interface AdCallback {
	void onAdLoaded();

	void onAdClosed();
}
