/*
 * Opens SettingsActivity as a user would, through the main screen's settings button. Preferences
 * are then found by key in its list and clicked to open their dialogs, which are read back through
 * ShadowDialog.getLatestDialog. Stored values are checked in the same default preferences file the
 * screen writes to.
 */
package mobi.evnevik.android.stungun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.evnevik.android.util.ElectricStyleDialog;
import mobi.evnevik.android.util.GunStyleDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private SettingsActivity settings;

	@Before
	public void openFromMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.settings).performClick();
		// The intent recorded by the settings click builds the screen. The cast holds because the
		// class built is SettingsActivity.
		settings = (SettingsActivity) Robolectric.buildActivity(SettingsActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("mobi.evnevik.android.stungun_preferences", Context.MODE_PRIVATE);
	}

	/**
	 * Treats list row i as the screen's i-th preference, which holds only while the screen is
	 * flat, with no categories. A key that matches nothing clicks nothing and returns whatever
	 * dialog was shown last, or null.
	 */
	private Dialog tap(String key) {
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(settings.getPreferenceScreen().getPreference(i).getKey())) {
				// adapter.getView builds the row passed along with the click, and the preference's
				// own click handling then opens its dialog.
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
			}
		}
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void screenHoldsEveryPreference() {
		List<String> keys = new ArrayList<>();
		// Reads only top-level preferences, in screen order, so the expected list also fixes their
		// order.
		for (int i = 0; i < settings.getPreferenceScreen().getPreferenceCount(); i++) {
			keys.add(settings.getPreferenceScreen().getPreference(i).getKey());
		}
		assertEquals(List.of("isOpenSound", "volume", "isOpenVibration", "vibrationModle", "isOpenLight",
				"electricStyle", "gunStyle"), keys);
		assertEquals("Stun Gun", settings.getTitle().toString());
	}

	@Test
	public void styleDialogsStoreTheChosenStyle() {
		Dialog electric = tap("electricStyle");
		assertTrue(electric instanceof ElectricStyleDialog);
		// One press on button 3 must both store 3 and dismiss the dialog.
		electric.findViewById(R.id.electric_style_btn_3).performClick();
		// The default of 0 makes a missing value fail rather than pass by chance.
		assertEquals(3, prefs().getInt("electric_style", 0));
		assertFalse(electric.isShowing());

		Dialog gun = tap("gunStyle");
		assertTrue(gun instanceof GunStyleDialog);
		gun.findViewById(R.id.gun_style_btn_3).performClick();
		assertEquals(3, prefs().getInt("gun_style", 0));
		assertFalse(gun.isShowing());
	}

	@Test
	public void volumeDialogShowsLevelWithUnitAndStoresEveryMove() {
		// Seeding 7 before opening checks that the dialog shows the stored level, as "7 / 10".
		prefs().edit().putInt("volume", 7).commit();
		Dialog dialog = tap("volume");
		List<String> texts = new ArrayList<>();
		SeekBar bar = find(dialog.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.contains("Volume level of the buzz") && texts.contains("7 / 10"));
		assertEquals(10, bar.getMax());

		// The move is stored at once, with no ok button pressed.
		bar.setProgress(3);
		assertEquals(3, prefs().getInt("volume", 0));
	}

	/**
	 * Walks the tree depth first, collecting every TextView's text in order and returning a
	 * SeekBar. When there are several, the last one found in walk order wins, because each later
	 * find overwrites the earlier one.
	 */
	private static SeekBar find(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		SeekBar bar = view instanceof SeekBar ? (SeekBar) view : null;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			SeekBar found = find(((ViewGroup) view).getChildAt(i), texts);
			bar = found != null ? found : bar;
		}
		return bar;
	}
}
