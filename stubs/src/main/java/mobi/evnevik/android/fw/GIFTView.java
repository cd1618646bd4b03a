// Stand-in for the maker's ad framework's gift view: with no ad service it draws nothing and
// only tracks whether the gift shows.
package mobi.evnevik.android.fw;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

public class GIFTView {
	private boolean showing;

	public GIFTView(Context context) {
	}

	/** The real view draws the gift over this activity; the stand-in draws nothing. */
	public void setActivity(Activity activity) {
	}

	/** The real view draws a closed or an open gift; the stand-in draws nothing. */
	public void setType(GiftType type) {
	}

	public void setVisible(boolean visible) {
		showing = visible;
	}

	public void open(boolean open) {
		showing = open;
	}

	public boolean isShowing() {
		return showing;
	}

	/** Back closes an open gift and is consumed; anything else is left to the caller. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && showing) {
			showing = false;
			return true;
		}
		return false;
	}

	public void release() {
		showing = false;
	}
}
