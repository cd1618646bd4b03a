/*
 * Runs on the looper of the thread that creates it. For one message code it flips the MainActivity
 * camera torch between on and off and shows a random voltage-style reading. It reads and writes
 * the activity's camera, lightOn, torchOn and display fields directly.
 */
package mobi.evnevik.android.stungun;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class FlashHandler extends Handler {
	
	final MainActivity activity;
	
	FlashHandler(final MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		if (msg.what == 4659) {
			// The torch is toggled only while light is enabled and a camera is open; torchOn
			// alternates per message, so consecutive messages make the light blink.
			if ((activity.lightOn == true) && (activity.camera != null)) {
				// to turn on the flash, it uses the default
				// FLASH_MODE_TORCH flash mode.
				if (!activity.torchOn) {
					try {
						final Camera.Parameters parameters = activity.camera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						activity.camera.setParameters(parameters);
						activity.camera.startPreview();
						activity.torchOn = true;
					} catch (Exception e) {
		                Log.e("Exception", e.toString());
		            }
				} else {
					// we use the default FLASH_MODE_OFF flash mode to turn off the flash
					final Camera.Parameters parameters = activity.camera.getParameters();
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					activity.camera.setParameters(parameters);
					activity.torchOn = false;
				}
			}

			//  to display readings
			activity.display.setVisibility(View.VISIBLE);  
			// The reading is 99950 plus a random 0 to 100, rounded, so it always lies between
			// 99950 and 100050.
			long currentReading = Math.round((Math.random() * 100) + 99950);
			activity.display.setText(currentReading + "  KV");
		} 
	}
}
