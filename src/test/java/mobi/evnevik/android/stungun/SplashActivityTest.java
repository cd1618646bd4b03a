/*
 * Starts SplashActivity with the package's launch intent and checks three paths. A first start in
 * Chinese waits on the splash. A later Chinese start forwards straight to main, carrying the
 * notification extras. An English start always goes straight to main. The first_use flag in the
 * default preferences picks between the two Chinese paths.
 */
package mobi.evnevik.android.stungun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Activity launch(Intent extras) {
		// The real launch intent keeps the action and category a phone's launcher sends; the
		// extras are merged on top of it.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (extras != null) {
			intent.putExtras(extras);
		}
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	@Test
	@Config(qualifiers = "zh")
	public void firstStartShowsSplashUntilStartIsTapped() {
		Activity splash = launch(null);
		View title = splash.findViewById(R.id.title);
		assertEquals(View.VISIBLE, title.getVisibility());
		// On a first Chinese start nothing is started until the user acts.
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		// Tapping the title opens the licence page with a view intent.
		title.performClick();
		Intent eula = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, eula.getAction());
		assertEquals("http://www.app-vendor.example/eula", eula.getDataString());

		splash.findViewById(R.id.start).performClick();
		// first_use defaults to true here, so only a stored false passes. The flag is cleared
		// before main is started and the splash finishes.
		assertFalse(app.getSharedPreferences("mobi.evnevik.android.stungun_preferences", Context.MODE_PRIVATE)
				.getBoolean("first_use", true));
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	@Config(qualifiers = "zh")
	public void laterStartForwardsNotificationExtrasToMain() {
		app.getSharedPreferences("mobi.evnevik.android.stungun_preferences", Context.MODE_PRIVATE)
				.edit().putBoolean("first_use", false).commit();
		// These extras are what a notification tap carries; only rid_n2 is checked to reach main
		// unchanged.
		Intent extras = new Intent().putExtra("from", "not_de").putExtra("stat", "1").putExtra("rid_n2", "r7");
		assertTrue(launch(extras).isFinishing());

		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("r7", main.getStringExtra("rid_n2"));
		// Building main from the forwarded intent lets it handle the extras. AdManager logs each
		// call, so the log shows handleNotification was called with r7 and showAd was not.
		Robolectric.buildActivity(MainActivity.class, main).setup();
		assertTrue(ShadowLog.getLogsForTag("AdManager").stream().anyMatch(l -> l.msg.equals("handleNotification rid_n2=r7")));
		assertFalse(ShadowLog.getLogsForTag("AdManager").stream().anyMatch(l -> l.msg.startsWith("showAd")));
	}

	@Test
	public void englishStartGoesStraightToMainOnce() {
		// Runs twice, before and after first_use is cleared, so an English start skips the splash
		// either way.
		for (int start = 0; start < 2; start++) {
			assertTrue(launch(null).isFinishing());
			assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			// Null here proves that each launch started exactly one activity.
			assertNull(shadowOf(app).getNextStartedActivity());
			app.getSharedPreferences("mobi.evnevik.android.stungun_preferences", Context.MODE_PRIVATE)
					.edit().putBoolean("first_use", false).commit();
		}
	}
}
