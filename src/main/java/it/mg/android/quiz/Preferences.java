/*
 * Settings screen built from R.xml.preferences, where each list choice is shown as its entry's
 * summary. The interface language is also kept in a private file, "genquizlang", which holds a
 * two-letter code: onCreate reads it to preselect the language list, and changeLanguagePreference
 * rewrites it. The change listener is registered only between onResume and onPause. On any change
 * it sets Utility.changePreference, refreshes summaries and restarts this activity so the screen
 * is rebuilt.
 */
package it.mg.android.quiz;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import it.mg.android.quiz.utility.Utility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private ListPreference mListPreferenceColor;
	private ListPreference mListPreferenceColorFont;
	private ListPreference mListPreferenceLanguage;
	private ListPreference mListPreferenceLanguageQuiz;
	private CheckBoxPreference mCheckPreferenceEffects;

	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Fetched before super.onCreate; later used to read the effects flag for the checkbox
		// summary.
		this.preferences = PreferenceManager
				.getDefaultSharedPreferences(Preferences.this);

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		this.mListPreferenceColorFont = (ListPreference) getPreferenceScreen()
				.findPreference(
						getString(R.string.lbl_color_font_key));

		// getEntry returns the label matching the stored value, so the summary shows the readable
		// choice rather than the raw value.
		this.mListPreferenceColorFont.setSummary(this.mListPreferenceColorFont
				.getEntry());

		this.mListPreferenceLanguage = (ListPreference) getPreferenceScreen()
				.findPreference(
						getString(
								R.string.lbl_language_key));
		
		this.mListPreferenceLanguageQuiz = (ListPreference) getPreferenceScreen()
				.findPreference(
						getString(
								R.string.lbl_language_quiz_key));
		
		// The file content is concatenated line by line and trimmed, then "it" selects index 1,
		// "es" index 2 and anything else index 0. For example, a file holding "es" gives summary
		// arrLanguages[2]. R.array.language must therefore have at least three items.
		// setValueIndex here does not trigger a restart, because the listener is only registered
		// in onResume.
		File f = this.getBaseContext().getFileStreamPath("genquizlang");
		String[] arrLanguages = this.getResources().getStringArray(
				R.array.language);
		if (f.exists()) {
			String l;
			StringBuilder strLanguage = new StringBuilder();
			FileInputStream finp;
			try {
				finp = this.openFileInput("genquizlang");
				DataInputStream inp = new DataInputStream(finp);
				while ((l = inp.readLine()) != null) {
					strLanguage.append(l);
				}
				inp.close();

				if (strLanguage.toString().trim().equals("it")) {
					this.mListPreferenceLanguage
							.setSummary(arrLanguages[1]);
					this.mListPreferenceLanguage.setValueIndex(1);
				} else if (strLanguage.toString().trim().equals("es")) {
					this.mListPreferenceLanguage
							.setSummary(arrLanguages[2]);
					this.mListPreferenceLanguage.setValueIndex(2);
				} else {
					this.mListPreferenceLanguage
							.setSummary(arrLanguages[0]);
					this.mListPreferenceLanguage.setValueIndex(0);
				}

			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		} else {
			// With no file yet, the first language entry is preselected.
			this.mListPreferenceLanguage.setSummary(arrLanguages[0]);
			this.mListPreferenceLanguage.setValueIndex(0);
		}		

		this.mCheckPreferenceEffects = (CheckBoxPreference) getPreferenceScreen()
				.findPreference(
						getString(
								R.string.lbl_effect_key));

		// The default of true makes the summary read "On" before the user has ever touched the
		// checkbox.
		this.mCheckPreferenceEffects.setSummary(this.preferences.getBoolean(
				getString(
						R.string.lbl_effect_key), true) ? "On" : "Off");

		this.mListPreferenceColor = (ListPreference) getPreferenceScreen()
				.findPreference(
						getString(
								R.string.lbl_bg_key));
		this.mListPreferenceColor.setSummary(this.mListPreferenceColor
				.getEntry());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so only changes made while this screen is visible
		// reach onSharedPreferenceChanged.
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		this.mListPreferenceColorFont.setSummary(this.mListPreferenceColorFont
				.getEntry());
		// Summaries are recomputed on every resume, since the stored values may differ from those
		// seen in onCreate.
		this.mCheckPreferenceEffects = (CheckBoxPreference) getPreferenceScreen()
				.findPreference(
						getString(
								R.string.lbl_effect_key));
		this.mCheckPreferenceEffects.setSummary(this.preferences.getBoolean(
				getString(
						R.string.lbl_effect_key), true) ? "On" : "Off");
		this.mListPreferenceLanguageQuiz.setSummary(this.mListPreferenceLanguageQuiz
				.getEntry());
		this.mListPreferenceColor.setSummary(this.mListPreferenceColor
				.getEntry());
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}		

	/**
	 * Maps the list value to a locale: "2" gives Italian, "3" gives Spanish, and any other value
	 * gives English. It sets the JVM default and updates the base context's resource
	 * configuration. The language code is then written to "genquizlang". For example, "3" yields
	 * Locale("es"), the file receives "es", and the next onCreate maps that back to list index 2.
	 */
	private void changeLanguagePreference(String strLanguage) {

		Locale locale = null;

		if (strLanguage.equals("2")) {
			locale = new Locale("it");
		} else if (strLanguage.equals("3")) {
			locale = new Locale("es");
		} else {
			locale = new Locale("en");
		}
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		this.getBaseContext().getResources()
				.updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());

		// for language
		FileOutputStream fout;
		try {
			// MODE_PRIVATE replaces any earlier content, so the file always holds only the latest
			// code.
			fout = this.openFileOutput("genquizlang", MODE_PRIVATE);
			DataOutputStream out = new DataOutputStream(fout);
			out.writeBytes(locale.getLanguage());
			out.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {		
		
		// Set for every key, before any of the key checks below.
		Utility.changePreference = true;
		
		this.preferences = sharedPreferences;
		SharedPreferences.Editor editor = this.preferences.edit();		
		
		if (key.equals(getString(R.string.lbl_bg_key))) {
			this.mListPreferenceColor
					.setSummary(this.mListPreferenceColor.getEntry());
		}
		if (key.equals(getString(R.string.lbl_color_font_key))) {
			this.mListPreferenceColorFont
					.setSummary(this.mListPreferenceColorFont.getEntry());
		}
		if (key.equals(getString(R.string.lbl_language_key))) {
			this.mListPreferenceLanguage
					.setSummary(this.mListPreferenceLanguage.getEntry());
			// A missing value defaults to "1", which changeLanguagePreference treats as English.
			String strLanguage = sharedPreferences.getString(key, "1");
			changeLanguagePreference(strLanguage);
		}
		if (key.equals(getString(R.string.lbl_language_quiz_key))) {
			this.mListPreferenceLanguageQuiz
			.setSummary(this.mListPreferenceLanguageQuiz.getEntry());
		}
		if (key.equals(getString(R.string.lbl_effect_key))) {
			CheckBoxPreference check = (CheckBoxPreference) getPreferenceScreen()
					.findPreference(
							getString(
									R.string.lbl_effect_key));

			// The summary follows the checkbox's current checked state rather than a value reread
			// from preferences.
			if (!check.isChecked()) {
				this.mCheckPreferenceEffects.setSummary("Off");
			} else {
				this.mCheckPreferenceEffects.setSummary("On");
			}
		}

		editor.commit();

		// Finishing and then starting the same component recreates the screen, so its texts reload
		// under any newly applied locale. The old instance's onPause unregisters its listener.
		finish();
		ComponentName comp = new ComponentName(this.getPackageName(), this
				.getClass().getName());
		startActivity(new Intent().setComponent(comp));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_preferences, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		// The back item simply closes this screen.
		case R.id.back_preferences:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
