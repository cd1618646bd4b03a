package mobi.evnevik.android.stungun;

import mobi.evnevik.android.fw.GIFTView;
import mobi.evnevik.android.fw.GiftType;

/**
 * Creates the OPEN type GIFT view on the main activity and shows it.
 */
final class ShowOpenGiftRunnable implements Runnable {
	
	final MainActivity activity;
	
	ShowOpenGiftRunnable(MainActivity activity) {
	  this.activity = activity;
	}

	/**
	 * This touches views, so it must run on the UI thread. Each run replaces fallbackView with a
	 * new view.
	 */
	@Override
	public final void run() {
		activity.fallbackView = new GIFTView(activity);
		activity.fallbackView.setActivity(activity);
		activity.fallbackView.setType(GiftType.OPEN);
		if(activity.fallbackView != null) {
			activity.fallbackView.setVisible(true);
		}
	}
}
