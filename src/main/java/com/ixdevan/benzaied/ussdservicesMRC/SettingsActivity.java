/*
 * Settings screen: a ListPreference stored under "example_list" ("fr" by default, "ar"), the key
 * that every screen's loadlanguage reads from the default shared preferences.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
