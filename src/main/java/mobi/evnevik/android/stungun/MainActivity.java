/*
 * Simulates a stun gun on the main screen. Pressing the trigger starts a looping sound, an
 * optional vibration pattern, a glow and a timer whose FlashHandler blinks the camera torch and
 * shows readings; releasing it stops these. onResume reloads the sound, vibration, volume and
 * light settings before the next press uses them. display, lightOn, camera and torchOn are shared
 * with FlashHandler. The activity also reacts to ad manager callbacks and shows an AdDialog exit
 * prompt on the back key.
 */
package mobi.evnevik.android.stungun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Timer;
import java.util.TimerTask;

import mobi.evnevik.android.fw.AdCallback;
import mobi.evnevik.android.fw.AdDialog;
import mobi.evnevik.android.fw.AdManager;
import mobi.evnevik.android.fw.GIFTView;

public class MainActivity extends Activity implements View.OnClickListener, View.OnTouchListener,
AdCallback {

	private SharedPreferences prefs;
	private Button triggerButton;
	private ImageView glowView;
	private ImageView settingsButton;
	private ImageView aboutButton;
	TextView display;	
	private Timer timer;
	private TimerTask timerTask;
	private MediaPlayer player;
	private AnimationDrawable glowAnimation;
	private Vibrator vibrator;
	private boolean vibrationOn;
	private boolean soundOn;
	private String vibrationMode;
	boolean lightOn;
	private int gunStyle;
	private int electricStyle;
	private GoogleAnalyticsTracker tracker;
	//ad
	GIFTView adView;
	GIFTView fallbackView;
	private Toast toast;
	//volume regulator
	private AudioManager audioManager = null;
	/**
	 * Defaults of 100 and half of it; onCreate replaces both with the music stream's maximum and
	 * half of that.
	 */
	private int maxVolume = 100;
	private int targetVolume = maxVolume / 2;
	//flash
	Camera camera = null;
	private Camera.Parameters cameraParams = null;
	/**
	 * Written only by FlashHandler, which uses it to alternate the torch.
	 */
	boolean torchOn = false;

	//ad
	private boolean adShown = false;
	private boolean adClosed = false;

	@Override
	public final void onAdLoaded() {
		if (!adShown) {
			adShown = true;
		
			if (adShown) {
				// runOnUiThread runs the task at once when already on the UI thread and posts it
				// otherwise, so the callback may arrive on any thread.
				runOnUiThread(new ShowGiftRunnable(this));
			}
		}
	}

	@Override
	public final void onAdClosed() {
		if (!isFinishing()) {
			if (!adClosed) {
				adClosed = true;
			
				if (adClosed) {
					runOnUiThread(new ShowOpenGiftRunnable(this));
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == 2131427353) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SettingsActivity.class);
			startActivity(intent);
		} else if (v.getId() == 2131427354) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, AboutActivity.class);
			startActivity(intent);
		} else if (v.getId() == 2131427356) {
			// The ad button acts only after onAdLoaded has fired and adView is non-null.
			if (adShown) {
				if (adView != null) {
					adView.open(true);
				}
			}
		}		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The ad manager is initialised before any other ad call here, and the callback is
		// registered last, after showAd or handleNotification.
		AdManager.getInstance().init(this);

		setContentView(2130903046);

		prefs = getSharedPreferences("mobi.evnevik.android.stungun_preferences", MODE_PRIVATE);

		toast = Toast.makeText(MainActivity.this, null, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 80);

		triggerButton = (Button) findViewById(2131427352);
		triggerButton.setOnClickListener(this);
		triggerButton.setOnTouchListener(this);
		triggerButton.setLongClickable(true);

		glowView = (ImageView) findViewById(2131427350);
		glowView.setOnClickListener(this);

		settingsButton = (ImageView) findViewById(2131427353);
		settingsButton.setOnClickListener(this);
		aboutButton = (ImageView) findViewById(2131427354);
		aboutButton.setOnClickListener(this);

		final Typeface font = Typeface.createFromAsset(getAssets(), "DS-DIGIB.TTF");
		display = (TextView) findViewById(2131427351);
		display.setTypeface(font);

		glowView.setBackgroundResource(2130968576);
		glowAnimation = (AnimationDrawable) glowView.getBackground();
		glowAnimation.start();

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Truncated half of the stream maximum: a maximum of 15 gives 7.
		targetVolume = (int) ((float) maxVolume / 2);

		// Track on Google Analytics
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession("UA-00000000-0", 20, this);
		tracker.trackPageView("/stungun_18");

		//ad
		adShown = false;
		adClosed = false;
		findViewById(2131427356).setVisibility(View.GONE);
		findViewById(2131427356).setOnClickListener(this);

		final String fromNot = getIntent().getStringExtra("from");
		final String stat = getIntent().getStringExtra("stat");
		final String ridN2 = getIntent().getStringExtra("rid_n2");
		// A notification launch, marked by from equal to not_de and stat equal to 1, goes to
		// handleNotification instead of showAd. from and stat are then removed and the intent is
		// stored back, so the same extras are not matched again.
		if ("not_de".equals(fromNot) && "1".equals(stat)) {
			AdManager.getInstance().handleNotification(this, ridN2);

			Intent intent = getIntent();
			intent.removeExtra("from");
			intent.removeExtra("stat");
			setIntent(intent);
		} else {
			AdManager.getInstance().showAd(this);
		}
		AdManager.getInstance().setCallback(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (camera != null) {
			camera.release();
		}
		tracker.stopSession();
		if (adView != null) {
			adView.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is first offered to a showing ad view, then to a showing fallback view, and
			// only otherwise opens the exit dialog. Super is never called for back, so the key
			// never finishes the activity on its own path.
			if (adShown && adView != null && adView.isShowing()) {
				handled = adView.onKeyDown(keyCode, event);
			} else if (adClosed && fallbackView != null && fallbackView.isShowing()) {
				handled = fallbackView.onKeyDown(keyCode, event);
			} else {
				AdDialog adDialog = new AdDialog(this);
				adDialog.setCanceledOnTouchOutside(false);
				adDialog.setOnButtonClickListener(new ExitConfirmListener(this));
				adDialog.show();
				
				handled = true;
			}

			return handled;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Settings are reread on every resume, so changes made in SettingsActivity apply on
		// return.
		soundOn = prefs.getBoolean("isOpenSound", true);
		vibrationOn = prefs.getBoolean("isOpenVibration", true);
		final int volume = prefs.getInt("volume", 5);
		lightOn = prefs.getBoolean("isOpenLight", true);
		vibrationMode = prefs.getString("vibrationModle", "1");

		// Levels 1 to 9 divide first and then multiply: for a maximum of 15, 15/10 is 1, so level
		// 5 gives 5, while level 10 gives the full 15. Sound off forces 0, and a level outside 0
		// to 10 keeps the previous target.
		if (soundOn == false) {
			targetVolume = 0*maxVolume;
		} else {
			if ( volume == 0) {
				targetVolume = 0*maxVolume;	
			} 
			else if(volume == 1) {
				targetVolume = maxVolume/10;
			}
			else if(volume == 2) {
				targetVolume = maxVolume/10*2;
			}
			else if(volume == 3) {
				targetVolume = maxVolume/10*3;
			}
			else if(volume == 4) {
				targetVolume = maxVolume/10*4;
			}
			else if(volume == 5) {
				targetVolume = maxVolume/10*5;
			}
			else if(volume == 6) {
				targetVolume = maxVolume/10*6;
			}
			else if(volume == 7) {
				targetVolume = maxVolume/10*7;
			}
			else if(volume == 8) {
				targetVolume = maxVolume/10*8;
			}
			else if(volume == 9) {
				targetVolume = maxVolume/10*9;
			}
			else if(volume == 10) {
				targetVolume = maxVolume;
			}
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_PLAY_SOUND);

		electricStyle = prefs.getInt("electric_style", 1);
		if (electricStyle == 1) {

		} else if (electricStyle == 2) {

		}

		gunStyle = prefs.getInt("gun_style", 1);
		if (gunStyle == 1) {

		} else if (gunStyle == 2) {

		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		{

			if (lightOn == true) {
				// The camera is opened on every press and must be released on ACTION_UP or
				// ACTION_CANCEL, or the next open on press can fail.
				camera = Camera.open();
			}

			triggerButton.setBackgroundResource(2130837527);
			glowView.setVisibility(View.VISIBLE);

			player = MediaPlayer.create(MainActivity.this, 2131099648);
			player.setLooping(true);
			if (soundOn == true) {
				player.start();
			}

			if (vibrationOn == true) {
				vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
				// The first pattern value is the wait before the first buzz, and the rest
				// alternate between on and off. Repeat index 0 loops the whole pattern until
				// cancel. Mode 2 draws fourteen random durations from their own ranges, such as
				// ts1 from 100 to 1000 ms. Any other mode gives no vibration.
				if (vibrationMode.equals("0")) {
					long[] pattern = {300,100,300,100,300,100};
					vibrator.vibrate(pattern, 0);
				} else if (vibrationMode.equals("1")) {
					long[] pattern = {500,300,500,300,500,300};
					vibrator.vibrate(pattern, 0);
				} else if ((vibrationMode.equals("2"))) {
					long ts1 = Math.round((Math.random() * 900) + 100);
					long ts2 = Math.round((Math.random() * 800) + 200);
					long ts3 = Math.round((Math.random() * 300) + 100);
					long ts4 = Math.round((Math.random() * 600) + 400);
					long ts5 = Math.round((Math.random() * 100) + 200);
					long ts6 = Math.round((Math.random() * 200) + 100);
					long ts7 = Math.round((Math.random() * 500) + 500);
					long ts8 = Math.round((Math.random() * 400) + 600);
					long ts9 = Math.round((Math.random() * 300) + 700);
					long ts10 = Math.round((Math.random() * 200) + 800);
					long ts11 = Math.round((Math.random() * 100) + 900);
					long ts12 = Math.round((Math.random() * 300) + 100);
					long ts13 = Math.round((Math.random() * 800) + 500);
					long ts14 = Math.round((Math.random() * 100) + 100);
					long[] pattern = {ts1,ts2,ts3,ts4,ts5,ts6,ts7,ts8,ts9,ts10,ts11,ts12,ts13,ts14};
					vibrator.vibrate(pattern, 0);
				}
			}

			// The handler toggles the torch and updates the reading on each timer tick.

			FlashHandler handler = new FlashHandler(MainActivity.this);

			timerTask = new MessageTimerTask(MainActivity.this, handler);
			timer = new Timer(true);
			// The first tick comes after 300 ms, then one every 600 ms; the timer thread is a
			// daemon, so it does not keep the process alive.
			timer.schedule(timerTask, 300, 600);
		}

		break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		{

			triggerButton.setBackgroundResource(2130837526);
			glowView.setVisibility(View.INVISIBLE);
			display.setVisibility(View.GONE);

			if (player != null) {
				player.stop();
				player.release();
			}

			if (vibrationOn == true) {
				if (vibrator != null) {
					vibrator.cancel();
				} 
			}

			// Setting camera to null after release makes any FlashHandler message still queued
			// skip the torch code.
			if (lightOn == true) {
				if ((camera != null)) {
					camera.setPreviewCallback(null);
					camera.stopPreview();
					camera.release();
					camera = null;
				}
			}

			timer.cancel();
		}

		break;

		default:
			break;
		}

		// Returning false lets the button's own click and long-click handling still run.
		return false;
	}

}
