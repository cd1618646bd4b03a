package mobi.evnevik.android.stungun;

import android.view.View;

import mobi.evnevik.android.fw.GIFTView;
import mobi.evnevik.android.fw.GiftType;

/**
 * Creates the GIFT view on the main activity and makes its container visible.
 */
final class ShowGiftRunnable implements Runnable {
	
	final MainActivity activity;
	
	ShowGiftRunnable(MainActivity activity) {
	  this.activity = activity;
	}

	/**
	 * This touches views, so it must run on the UI thread.
	 */
	@Override
	public final void run() {
		// Replaces any earlier adView. The view is set up before its container is made visible.
		activity.adView = new GIFTView(activity);
		activity.adView.setActivity(activity);
		activity.adView.setType(GiftType.GIFT);
		View ad = activity.findViewById(R.id.ad_layout);
		ad.setVisibility(View.VISIBLE);
	}
}
