/*
 * Hands ShadowToast's own makeText the same context, text and duration, except that a null text
 * becomes an empty string, so the toast is built and recorded like any other.
 */
package mobi.evnevik.android.stungun;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part: a phone makes a toast with no text, as MainActivity does, but Robolectric's
 * toast refuses a null text. Named in robolectric.properties.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {
	/**
	 * Stands in for the static Toast.makeText only while this shadow is registered for the run.
	 */
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		return ShadowToast.makeText(context, text == null ? "" : text, duration);
	}
}
