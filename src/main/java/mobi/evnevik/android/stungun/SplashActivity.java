/*
 * Shows a full-screen splash that either sends the user straight on to MainActivity or waits for
 * the start button. Devices whose language is English jump to MainActivity at once. Other
 * languages see the splash background, and once the first_use preference is false, onCreate calls
 * launchMain, which forwards notification extras and finishes the splash.
 */
package mobi.evnevik.android.stungun;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SplashActivity extends Activity {
	public RelativeLayout container;
	public boolean helpShown;

	/**
	 * Extras are copied only in the notification case, from equal to not_de with stat 1, which is
	 * the same test MainActivity applies. They are removed from this activity's intent so a later
	 * read does not match again, and finish keeps the splash off the back stack.
	 */
	final void launchMain() {
		// go to the main page
		Intent intent = new Intent();        
		intent.setClass(this, MainActivity.class);

		// forward the "from"/"stat" extras to the main page
		final String fromNot = getIntent().getStringExtra("from");
		final String stat = getIntent().getStringExtra("stat");
		final String ridN2 = getIntent().getStringExtra("rid_n2");
		if ("not_de".equals(fromNot) && "1".equals(stat)) {
			intent.putExtra("from", fromNot);
			intent.putExtra("stat", stat);
			intent.putExtra("rid_n2", ridN2);

			getIntent().removeExtra("from");
			getIntent().removeExtra("stat");
		} else {
			intent.setClass(this, MainActivity.class);
		}

		startActivity(intent); 
		finish();
	}

	private Button startButton;
	private TextView titleView;
	private TextView hintView;

	private SharedPreferences prefs;
	private boolean firstUse = true;
	SharedPreferences.Editor prefsEditor;

	public static SharedPreferences sharedPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide the title bar and go full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);        

		setContentView(2130903047);

		prefs = getSharedPreferences("mobi.evnevik.android.stungun_preferences", MODE_PRIVATE);
		prefsEditor = getSharedPreferences("mobi.evnevik.android.stungun_preferences", MODE_PRIVATE).edit();

		final String language = getResources().getConfiguration().locale.getLanguage();

		container = (RelativeLayout) findViewById(2131427357);
		hintView = (TextView) findViewById(2131427361);
		titleView = (TextView) findViewById(2131427362);

		titleView.setText(Html.fromHtml("<font color='#94B5FF'>" + 
				getResources().getString(2131296282) + "</font>"));

		startButton = (Button) findViewById(2131427359);
		// Only the exact code en takes this path; other non-Chinese languages, such as fr, still
		// show the splash.
		if (language.equals("en")) {
			hintView.setVisibility(View.INVISIBLE);
			titleView.setVisibility(View.INVISIBLE);
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			finish();
		} else {
			container.setBackgroundResource(2130837531);
		}

		startButton.setOnClickListener(new FirstUseClickListener(this));
		titleView.setOnClickListener(new EulaClickListener(this));

		sharedPrefs=getSharedPreferences("mobi.evnevik.android.solarcharge_preferences", MODE_PRIVATE);
		// The help flag comes from a separate preferences file and defaults to true.
		helpShown=sharedPrefs.getBoolean("SetHelp", true);

		// first_use defaults to true, so a fresh install stays on the splash until the start
		// button's listener acts. The isFinishing check below stops a second launch after the
		// English branch has already called finish.
		firstUse = prefs.getBoolean("first_use", true);

		// English has already started MainActivity above.
		if (!firstUse && !isFinishing()) {
			launchMain();
		}
	}
}
