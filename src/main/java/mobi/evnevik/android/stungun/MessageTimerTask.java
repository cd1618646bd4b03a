package mobi.evnevik.android.stungun;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/**
 * Sends a message to the handler each time the timer fires.
 */
final class MessageTimerTask extends TimerTask {

	private final Handler handler;
	final MainActivity activity;
	MessageTimerTask(MainActivity activity, Handler handler) {
	  this.activity = activity;
	  this.handler = handler;
	}
	
	/**
	 * Runs on the timer's thread, so it only posts a message; the handler's thread does the work.
	 */
	public final void run() {
		Message message = new Message();
		// The receiving handler recognises this message by this what code.
		message.what = 4659;
		this.handler.sendMessage(message);
	}
}
