/*
 * Shows a screen with three image buttons. One opens a share chooser whose subject and text come
 * from string resources; each of the other two opens a URI read from a string resource. Unless the
 * device language is Chinese, the buttons get alternative background images.
 */
package mobi.evnevik.android.stungun;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AboutActivity extends Activity implements View.OnClickListener {
	private RelativeLayout rootLayout;
	private ImageView shareButton;
	private ImageView rateButton;
	private ImageView siteButton;

	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id; a click on any other view does nothing.
		if (v.getId() == 2131427330) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(2131296258));
			intent.putExtra(Intent.EXTRA_TEXT, getString(2131296259));
			// The chooser is titled with the activity title, so the user picks the target app on
			// each share.
			startActivity(Intent.createChooser(intent, getTitle()));	
		} else if (v.getId() == 2131427331) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131296280)));
			startActivity(intent);
		} else if (v.getId() == 2131427332) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131296279)));
			startActivity(intent);
		}		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903040);

		rootLayout = (RelativeLayout) findViewById(2131427328);
		shareButton = (ImageView) findViewById(2131427330);
		shareButton.setOnClickListener(this);
		rateButton = (ImageView) findViewById(2131427331);
		rateButton.setOnClickListener(this);
		siteButton = (ImageView) findViewById(2131427332);
		siteButton.setOnClickListener(this);

		Resources resources = getResources();
		// Only the language code is compared, so every Chinese region keeps the layout's default
		// images.
		String lang = resources.getConfiguration().locale.getLanguage();
		// non-Chinese locales get the English button images
		if (!lang.equals("zh")) {
			shareButton.setBackgroundResource(2130837530);
			rateButton.setBackgroundResource(2130837519);
			siteButton.setBackgroundResource(2130837525);
		}
	}

}
