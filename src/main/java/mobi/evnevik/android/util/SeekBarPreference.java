/*
 * The constructor reads the default, maximum, unit and enabled flag from the XML attributes. The
 * dialog is built in code as a vertical stack: message, large value text, then the seek bar. Every
 * progress change updates the text, persists the integer when persistence is on, and notifies the
 * change listener. The value field carries the starting position from onSetInitialValue through
 * onCreateDialogView to onBindDialogView.
 */
package mobi.evnevik.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import mobi.evnevik.android.stungun.StyleableIds;

/**
 * A dialog preference that picks an integer value with a seek bar and shows it with an optional unit.
 */
public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener
{
	private String dialogMessage;
	private SeekBar seekBar;
	private TextView dialogMessageView;
	private TextView valueView;
	private int defaultValue, maxValue, value = 0;
	private Context context;
	private String unit;
	private boolean enabled = true;

	public SeekBarPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;

		// When the attributes are absent, the default falls back to 0 and the maximum to 100.
		defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 0);

		maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);

		// The dialogMessage attribute must be set, because toString is called on it directly.
		dialogMessage = getDialogMessage().toString();

		final TypedArray typedAttrs = context.obtainStyledAttributes(attrs, StyleableIds.seekBarPreferenceAttrs);
		unit = typedAttrs.getString(0);
		if (unit != null) {
			// A unit such as "  cm " becomes " cm", so "42" is shown as "42 cm".
			unit = unit.trim();
			unit = " " + unit;
		}
		
		// Defaults to true and is applied to the seek bar on every bind.
		enabled = typedAttrs.getBoolean(1, true);
		typedAttrs.recycle();
	}

	private void updateValueText(int value) 
	{
		String valueText = String.valueOf(value);
		if (unit != null) 
		{
			valueText = valueText.concat(unit);
		}
		this.valueView.setText(valueText);
	}
	
	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		seekBar.setMax(maxValue);
		seekBar.setProgress(value);
		// A nonzero value already set the text through the listener when setProgress ran in
		// onCreateDialogView. A value of 0 causes no progress change and so no callback, which
		// means the text is set here directly.
		if (value == 0) {
			updateValueText(value);
		}
		
		seekBar.setEnabled(enabled);	
	}

	@Override
	protected View onCreateDialogView()
	{
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(6, 6, 6, 6);

		dialogMessageView = new TextView(context);

		if (dialogMessage != null) {
			dialogMessageView.setText(dialogMessage);
		}

		layout.addView(dialogMessageView);

		valueView = new TextView(context);
		valueView.setGravity(Gravity.CENTER_HORIZONTAL);
		valueView.setTextSize(32);
		params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		
		layout.addView(valueView, params);

		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ));
		// The stored int replaces whatever onSetInitialValue gave, with the XML default as
		// fallback.
		if (shouldPersist()) {
			value = getPersistedInt(defaultValue);
		}

		seekBar.setMax(maxValue);
		seekBar.setProgress(value);
		return layout;
	}

	/**
	 * This also runs for programmatic setProgress calls, so every step is saved and reported right
	 * away, not when the dialog closes.
	 */
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch)    {
		updateValueText(value);
		if (shouldPersist()) {
			persistInt(value);
		}
		callChangeListener(new Integer(value));
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		super.onSetInitialValue(restore, defaultValue);
		if (restore) {
			// Restoring takes the saved int, or 0 when persistence is off.
			value = shouldPersist() ? getPersistedInt(this.defaultValue) : 0;
		} else {
			value = (Integer) defaultValue;
		}
	}

	public void onStartTrackingTouch(SeekBar seek) {}

	public void onStopTrackingTouch(SeekBar seek) {}
}
