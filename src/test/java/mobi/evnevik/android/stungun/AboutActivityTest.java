/*
 * Opens the about screen through the main screen's about button, then checks, under default
 * English resources, which drawable backs each of its three buttons and which intent each click
 * starts.
 */
package mobi.evnevik.android.stungun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void sharesRatesAndOpensSiteWithEnglishImages() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.about).performClick();
		// The click on main only records its intent; building AboutActivity from that recorded
		// intent is what opens the screen here, with the extras main put on it.
		Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// getCreatedFromResId names the drawable resource a background was loaded from, so an
		// image picked for another language fails here.
		assertEquals(R.drawable.share_en, shadowOf(about.findViewById(R.id.share).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.rate_en, shadowOf(about.findViewById(R.id.rate).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.site_en, shadowOf(about.findViewById(R.id.site).getBackground()).getCreatedFromResId());

		about.findViewById(R.id.share).performClick();
		// Each getNextStartedActivity call takes one recorded intent off the queue, so clicks and
		// reads must come in the same order.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share click starts a chooser; the ACTION_SEND carrying subject and text rides inside
		// it as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(about.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(about.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));

		about.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=mobi.evnevik.android.stungun", shadowOf(app).getNextStartedActivity().getDataString());
		about.findViewById(R.id.site).performClick();
		assertEquals("http://www.app-vendor.example/", shadowOf(app).getNextStartedActivity().getDataString());
	}
}
