/*
 * Clicking the view bound to this listener starts an ACTION_VIEW intent for a fixed web address
 * from the splash activity.
 */
package mobi.evnevik.android.stungun;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the end user license agreement in a browser.
 */	
final class EulaClickListener implements View.OnClickListener {       
    final SplashActivity activity;
    
    EulaClickListener(SplashActivity activity) {
        this.activity = activity;
    }
	
	public final void onClick(View v) {
		Intent eula = new Intent();
		eula.setData(Uri.parse("http://www.app-vendor.example/eula"));
		eula.setAction(Intent.ACTION_VIEW);
		// The system chooses which installed app handles the view action for that address.
		activity.startActivity(eula);
	}
}
