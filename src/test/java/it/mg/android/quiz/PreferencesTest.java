/*
 * Robolectric tests that changing a preference restarts Main with the new setting. Each test opens
 * Preferences from a live Main controller and changes a list value. resume then pauses and resumes
 * the old Main, expects it to finish and start a replacement, and builds that replacement from the
 * recorded intent.
 */
package it.mg.android.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.widget.GridView;
import android.widget.TextView;

import it.mg.android.quiz.utility.Utility;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	static Main resume(ActivityController<Main> controller) {
		// Resuming is when Main must see the change, finish itself and leave a restart intent
		// behind.
		controller.pause().resume();
		Intent restart = shadowOf((Activity) controller.get()).getNextStartedActivity();
		assertTrue(controller.get().isFinishing());
		return Robolectric.buildActivity(Main.class, restart).setup().get();
	}

	@Test
	public void backgroundChangeRestartsMainWithThatBackground() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Preferences preferences = ScreensTest.openFromMenu(controller.get(), R.id.prefer, Preferences.class);
		((ListPreference) preferences.findPreference("listBg")).setValue("3");
		// Setting a value raises the shared flag, and Preferences finishes and starts itself
		// again.
		assertTrue(Utility.changePreference);
		assertTrue(preferences.isFinishing());
		assertEquals(Preferences.class.getName(), shadowOf(preferences).getNextStartedActivity().getComponent().getClassName());

		Main main = resume(controller);
		// The new Main has cleared the flag.
		assertFalse(Utility.changePreference);
		assertEquals(R.drawable.background_3, shadowOf(main.getWindow().getDecorView().getBackground()).getCreatedFromResId());
	}

	@Test
	public void italianIsKeptInGenquizlangAndMainRestartsInItalian() throws Exception {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Preferences preferences = ScreensTest.openFromMenu(controller.get(), R.id.prefer, Preferences.class);
		((ListPreference) preferences.findPreference("listLanguage")).setValue("2");
		// The chosen language is also written to a private file, genquizlang, as its two-letter
		// code.
		File file = preferences.getFileStreamPath("genquizlang");
		assertEquals("it", new String(Files.readAllBytes(file.toPath())));

		Main main = resume(controller);
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		// Grid position 1 is History, shown as Storia after the restart.
		TextView name = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.icon_text);
		assertEquals("Storia", name.getText().toString());
		assertEquals("Italiano", ScreensTest.openFromMenu(main, R.id.prefer, Preferences.class).findPreference("listLanguage").getSummary());
	}
}
