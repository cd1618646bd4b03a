/*
 * Shows four image buttons and saves the clicked one as 1 to 4 under the "electric_style" key in
 * private shared preferences. After saving, the dialog closes. onCreate opens the preferences
 * editor and registers this dialog as the single listener for all four buttons, so onCreate has to
 * run before any click. onClick tells the buttons apart by view id.
 */
package mobi.evnevik.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import mobi.evnevik.android.stungun.R;

/**
 * Dialog that lets the user pick one of four electric styles and stores the choice.
 */
public final class ElectricStyleDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private ImageView backgroundView;
	private ImageButton styleButton1, styleButton2,
			styleButton3, styleButton4;
	/**
	 * Created in onCreate and reused by every click.
	 */
	private SharedPreferences.Editor editor;

	public ElectricStyleDialog(Context context) {
		super(context, 2131361794);
		this.context = context;
	}

	/**
	 * A view whose id matches none of the four buttons writes nothing new, but the dialog still
	 * commits and closes.
	 */
	public final void onClick(View v) {
		if (v.getId() == R.id.electric_style_btn_1) {
			editor.putInt("electric_style", 1);
		} else if (v.getId() == R.id.electric_style_btn_2) {
			editor.putInt("electric_style", 2);
		} else if (v.getId() == R.id.electric_style_btn_3) {
			editor.putInt("electric_style", 3);
		} else if (v.getId() == R.id.electric_style_btn_4) {
			editor.putInt("electric_style", 4);
		}
		// commit writes synchronously, so the chosen style is saved before the dialog is
		// dismissed.
		editor.commit();
		dismiss();
	}

	protected final void onCreate(Bundle savedInstanceState) {
		setContentView(2130903044);
		// The file name has the default-preferences form: package name plus "_preferences". Other
		// code that reads the default preferences for that package therefore sees the saved style.
		SharedPreferences prefs = context.getSharedPreferences("mobi.evnevik.android.stungun_preferences", Context.MODE_PRIVATE);
		editor = prefs.edit();

		styleButton1 = (ImageButton) findViewById(R.id.electric_style_btn_1);
		styleButton1.setOnClickListener(this);

		styleButton2 = (ImageButton) findViewById(R.id.electric_style_btn_2);
		styleButton2.setOnClickListener(this);

		styleButton3 = (ImageButton) findViewById(R.id.electric_style_btn_3);
		styleButton3.setOnClickListener(this);

		styleButton4 = (ImageButton) findViewById(R.id.electric_style_btn_4);
		styleButton4.setOnClickListener(this);

		backgroundView = (ImageView) findViewById(R.id.electric_style_bg_iv);
		backgroundView.setBackgroundResource(2130837517);
	}
}
