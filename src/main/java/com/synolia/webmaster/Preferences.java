/*
 * Settings activity built from the preferences XML resource; the framework stores each change in
 * the default shared preferences, which EditorSettings.load reads back.
 */
package com.synolia.webmaster;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.synolia.webmaster.DEMO.R;

/**
 * The settings screen: each entry is a field of EditorSettings, applied when the editor resumes.
 */
@SuppressWarnings("deprecation")
public class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
