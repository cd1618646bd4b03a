/*
 * Walks the app's start-up chain as a phone would: the launch intent's component is built as an
 * activity with that intent, and whatever it starts is built next. The walk goes on until an
 * activity starts nothing or starts an intent with no component, such as a web view intent. The
 * last activity built is printed as an indented view tree and drawn into a bitmap. The locale is
 * applied before any activity is built, because it decides which resources and texts load.
 */
package mobi.evnevik.android.stungun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start, with Robolectric as the phone: starts the manifest's launcher activity, follows each
 * activity it starts, prints the screen it ends on and saves it as target/screen.png.
 * -Dlocale=zh starts it on a Chinese phone. Not part of the test run (run it with -Dtest=Launch).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		String locale = System.getProperty("locale");
		if (locale != null && !locale.isEmpty()) {
			RuntimeEnvironment.setQualifiers(locale);
			// AdConfig.isChinese reads Locale.getDefault, not the resource qualifiers, so both are
			// set for a Chinese start to take the Chinese ad paths.
			Locale.setDefault(new Locale(locale));
		}
		Application app = RuntimeEnvironment.getApplication();
		// The host knows the buzz, as a phone's media player would.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
				Uri.parse("android.resource://" + app.getPackageName() + "/" + 2131099648)),
				new ShadowMediaPlayer.MediaInfo());
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = null;
		// When the launch intent itself is null the loop never runs and activity stays null.
		while (intent != null && intent.getComponent() != null) {
			// asSubclass throws ClassCastException if the named component is not an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs create, start, post-create, resume and visible. The last step attaches
			// the window, which gives the decor view the width and height used for the bitmap.
			activity = Robolectric.buildActivity(type, intent).setup().get();
			System.out.println("started " + type.getSimpleName());
			// Takes the next recorded intent, so an activity that starts another during setup
			// hands the chain on.
			intent = shadowOf(app).getNextStartedActivity();
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("screen of " + activity.getClass().getSimpleName() + ":");
		print(root, "  ");
		// Native graphics mode is what lets draw put real pixels into this bitmap. PNG is
		// lossless, so the quality of 100 passed to compress is ignored.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream does not create missing folders, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screen.png");
	}

	/**
	 * Prints the tree depth first, one view per line, each level indented two more spaces. Any
	 * view that is not VISIBLE is skipped, whether INVISIBLE or GONE, and so is its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = indent + view.getClass().getSimpleName();
		// Only ids whose top byte is 0x7f belong to the app's own resources and have an entry name
		// to look up. Zero, negative and generated ids are printed without a name.
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
