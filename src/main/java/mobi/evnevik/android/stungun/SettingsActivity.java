/*
 * Builds the preference screen from an XML resource; picking the electricStyle or gunStyle entry
 * also opens the matching style dialog.
 */
package mobi.evnevik.android.stungun;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import mobi.evnevik.android.util.ElectricStyleDialog;
import mobi.evnevik.android.util.GunStyleDialog;

public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(2131034112);	
		setTitle(2131296256);
	}
	
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

        if (preference.getKey().equals("electricStyle")) {
            new ElectricStyleDialog(this).show();
        } else if (preference.getKey().equals("gunStyle")) {
            new GunStyleDialog(this).show();
        }
        // Super still runs for every preference, so default handling follows any dialog opened
        // above.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }
}
