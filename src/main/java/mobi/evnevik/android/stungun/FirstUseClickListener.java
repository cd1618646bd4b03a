package mobi.evnevik.android.stungun;

import android.view.View;

/**
 * Clears the first use flag and launches the main activity.
 */
final class FirstUseClickListener implements View.OnClickListener { 
    final SplashActivity activity;
    
    FirstUseClickListener(SplashActivity activity) {
        this.activity = activity;
    }
	
	public final void onClick(View v) {
		// The flag is committed before launching, so the next start sees first_use as false.
		activity.prefsEditor.putBoolean("first_use", false);
		activity.prefsEditor.commit();
		activity.launchMain();
	}
}
