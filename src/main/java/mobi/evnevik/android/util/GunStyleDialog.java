/*
 * Lets the user pick one of four gun styles and stores the choice as 1 to 4 under the "gun_style"
 * key in private shared preferences. The dialog closes right after the choice is saved. onCreate
 * sets the layout, opens the editor and makes this dialog the click listener for all four buttons,
 * so clicks only work after the dialog has been created.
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
 * Dialog that lets the user pick one of four gun styles and stores the choice.
 */
public final class GunStyleDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private ImageView backgroundView;
	private ImageButton styleButton1, styleButton2,
			styleButton3, styleButton4;
	private SharedPreferences.Editor editor;
	
	public GunStyleDialog(Context context) {
		super(context, 2131361794);
		this.context = context;
	}

	/**
	 * Each button's id maps to its number, for example the second button stores 2. An id that
	 * matches no button leaves the stored value unchanged, and the dialog still commits and
	 * dismisses.
	 */
	public final void onClick(View v) {
		if (v.getId() == R.id.gun_style_btn_1) {
			editor.putInt("gun_style", 1);
		} else if (v.getId() == R.id.gun_style_btn_2) {
			editor.putInt("gun_style", 2);
		} else if (v.getId() == R.id.gun_style_btn_3) {
			editor.putInt("gun_style", 3);
		} else if (v.getId() == R.id.gun_style_btn_4) {
			editor.putInt("gun_style", 4);
		}
		// This synchronous commit makes the new style readable by other code as soon as the dialog
		// goes away.
		editor.commit();
		dismiss();
	}
	
	protected final void onCreate(Bundle savedInstanceState) {
		setContentView(2130903045);
		SharedPreferences prefs = context.getSharedPreferences("mobi.evnevik.android.stungun_preferences", Context.MODE_PRIVATE);
		// The editor is kept in a field so onClick can use it later; it is null until onCreate has
		// run.
		editor = prefs.edit();
		
		styleButton1 = (ImageButton) findViewById(R.id.gun_style_btn_1);
		styleButton1.setOnClickListener(this);
		
		styleButton2 = (ImageButton) findViewById(R.id.gun_style_btn_2);
		styleButton2.setOnClickListener(this);
		
		styleButton3 = (ImageButton) findViewById(R.id.gun_style_btn_3);
		styleButton3.setOnClickListener(this);
		
		styleButton4 = (ImageButton) findViewById(R.id.gun_style_btn_4);
		styleButton4.setOnClickListener(this);
		
		backgroundView = (ImageView) findViewById(R.id.electric_style_bg_iv);
		backgroundView.setBackgroundResource(2130837521);
	}
}
