/*
 * Drives MainActivity through touches, keys, callbacks and lifecycle steps. Results are read off
 * Robolectric shadows for the camera, media player, vibrator, audio manager and dialogs, and off
 * the log lines the ad, stat and analytics classes write. Preferences are written before the
 * activity is built or resumed, since it reads them at those points. AdConfig is a process-wide
 * singleton whose list outlives a test, so the test that fills it empties it again.
 */
package mobi.evnevik.android.stungun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import mobi.evnevik.android.fw.AdDialog;
import mobi.evnevik.android.fw.config.AdConfig;
import mobi.evnevik.android.fw.util.model.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private SharedPreferences prefs() {
		// The package name plus _preferences is the file PreferenceManager's default preferences
		// use, so these values are the ones the activity and the settings screen read.
		return app.getSharedPreferences("mobi.evnevik.android.stungun_preferences", Context.MODE_PRIVATE);
	}

	private static void back(MainActivity main) {
		// Only a key-down is sent, so whatever the tests see after back comes from the activity's
		// key-down handling, not from a key-up.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static List<String> logs(String tag) {
		// Keeps only the messages, in the order they were logged, so a test can pick out the nth
		// report by index.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void holdingTriggerFlashesBuzzesVibratesAndShowsReadingUntilRelease() throws Exception {
		// commit writes synchronously, so all four values are in place before the activity is
		// built.
		prefs().edit().putBoolean("isOpenLight", true).putBoolean("isOpenSound", true)
				.putBoolean("isOpenVibration", true).putString("vibrationModle", "1").commit();
		// ShadowMediaPlayer refuses a data source it has no media info for, so the uri must match
		// the one the activity hands the player exactly.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
				Uri.parse("android.resource://mobi.evnevik.android.stungun/2131099648")), new ShadowMediaPlayer.MediaInfo());
		// A one-element array lets the create listener's lambda hand back the player the activity
		// makes.
		MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View trigger = main.findViewById(R.id.trigger);
		TextView reading = main.findViewById(R.id.reading);

		trigger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Kept from the moment of the press so that this instance can still be checked for release
		// afterwards.
		Camera camera = main.camera;
		// Polls up to 50 rounds of 100 ms, about five seconds. Each round idles the main looper so
		// that work posted from other threads runs. The loop stops as soon as the reading shows.
		for (int i = 0; i < 50 && reading.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(player[0].isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
		ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
		// A repeat index of 0 makes the pattern loop from its start until cancelled. This pattern
		// is the one the activity uses for vibration mode "1".
		assertArrayEquals(new long[] {500, 300, 500, 300, 500, 300}, vibrator.getPattern());
		assertEquals(0, vibrator.getRepeat());
		String text = reading.getText().toString();
		assertTrue(text, text.matches("\\d+  KV"));
		// Cutting the last four characters, the two spaces and KV, leaves the digits. For example
		// "100012  KV" gives 100012.
		long value = Long.parseLong(text.substring(0, text.length() - 4));
		// Accepts any reading within 50 of 100000 either way.
		assertTrue(text, value >= 99950 && value <= 100050);

		// No looper idle comes between release and these checks, so stopping the player,
		// cancelling vibration, hiding the reading and releasing the camera must all happen during
		// the touch handling itself.
		trigger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
		assertTrue(vibrator.isCancelled());
		assertEquals(View.GONE, reading.getVisibility());
		assertTrue(shadowOf(camera).isReleased());

		trigger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		camera = main.camera;
		// A cancelled gesture, as when a parent view takes the touch, must tear everything down
		// just as a release does.
		trigger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void resumeSetsMusicVolumeFromSettings() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The default level is 5 out of 10, scaled with integer division: a maximum of 15 gives 15
		// / 10 * 5 = 5, not 7.
		assertEquals(max / 10 * 5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		prefs().edit().putInt("volume", 10).commit();
		// The volume is applied again on resume, so a pause and resume picks up the new level.
		// Level 10 must give the full stream maximum.
		controller.pause().resume();
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// With sound off the music stream goes to 0, whatever the stored level.
		prefs().edit().putBoolean("isOpenSound", false).commit();
		controller.pause().resume();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backAsksBeforeExitAndOnlyOkFinishes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		back(main);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// With no ads in AdConfig the exit dialog has no grid, only its ok and cancel buttons.
		assertTrue(dialog instanceof AdDialog);
		assertNull(dialog.findViewById(R.id.dialog_ex_grid));
		dialog.findViewById(R.id.dialog_ex_btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		back(main);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ex_btn_ok).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitDialogShowsSixAdsReportsThemAndLaunchesTappedOne() {
		// getAdItems returns the live list, so adding to it here feeds the dialog, and the finally
		// block clears it for later tests.
		List<AdItem> ads = AdConfig.getInstance().getAdItems();
		// Seven ads are added so that the check of six in the grid shows a cap, with the first
		// six, a1 to a6, kept in order.
		for (int i = 1; i <= 7; i++) {
			ads.add(new AdItem("a" + i, "Ad " + i, "desc", "com.example.app" + i, "", ""));
		}
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			back(main);
			GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ex_grid);
			assertEquals(6, grid.getAdapter().getCount());
			List<String> reports = logs("StatReporter");
			// StatReporter logs its params through a TreeMap, so keys come out sorted and joined
			// by ", ". That is why the id list a1 to a6 is followed by ", adids_num=6".
			assertTrue(reports.get(0), reports.get(0).contains("req_type=2"));
			assertTrue(reports.get(1), reports.get(1).contains("adids=a1,a2,a3,a4,a5,a6, adids_num=6")
					&& reports.get(1).contains("req_type=3"));

			// Position 1 is the second ad, a2. Its package is appended to the market details
			// target, chosen because the default locale here is not Chinese, and its click becomes
			// the third report.
			grid.performItemClick(null, 1, 1);
			Intent launched = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, launched.getAction());
			assertEquals("market://details?id=com.example.app2", launched.getDataString());
			assertTrue(logs("StatReporter").get(2).contains("adid=a2") && logs("StatReporter").get(2).contains("req_type=4"));
		} finally {
			ads.clear();
		}
	}

	@Test
	public void loadedAdShowsGiftThatBackClosesAndClosedAdShowsOpenGift() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View gift = main.findViewById(R.id.ad_layout);
		assertEquals(View.GONE, gift.getVisibility());
		// The callback is called directly, as the ad service would. Idling runs anything it posted
		// to the main looper before the visibility check.
		main.onAdLoaded();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, gift.getVisibility());

		gift.performClick();
		assertTrue(main.adView.isShowing());
		// The open gift takes the back key, so no exit dialog appears.
		back(main);
		assertFalse(main.adView.isShowing());
		assertNull(ShadowDialog.getLatestDialog());

		// After the ad closes, the open-gift view is the one that shows.
		main.onAdClosed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.fallbackView.isShowing());
	}

	@Test
	public void pageViewIsTrackedOnCreateAndSessionStoppedOnDestroy() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The tracker logs each page view together with the account id of the session that is
		// running.
		assertTrue(logs("GoogleAnalyticsTracker").contains("page view: /stungun_18 (UA-00000000-0)"));
		// Only the full pause, stop and destroy sequence is checked to stop the session.
		controller.pause().stop().destroy();
		assertTrue(logs("GoogleAnalyticsTracker").contains("session stopped: UA-00000000-0"));
	}
}
