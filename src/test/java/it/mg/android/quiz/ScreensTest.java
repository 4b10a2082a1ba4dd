/*
 * Robolectric tests of the secondary screens opened from Main's options menu. openFromMenu fires a
 * menu item, checks that the started intent names the expected activity, and builds that activity
 * from the intent, since starts are only recorded. The tests cover the localized help page, the
 * sorted solutions list for each quiz language, and the back items that close each screen.
 */
package it.mg.android.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Opens a screen from the menu of a new Main, as a player does. */
	static <T extends Activity> T openFromMenu(int item, Class<T> screen) {
		return openFromMenu(MainTest.startMain(), item, screen);
	}

	static <T extends Activity> T openFromMenu(Main main, int item, Class<T> screen) {
		main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
		Intent intent = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String helpShown() {
		Help help = openFromMenu(R.id.help, Help.class);
		WebView browser = (WebView) help.findViewById(R.id.webkit);
		String url = shadowOf(browser).getLastLoadedUrl();
		// After the view moves to a blank page, a link must be consumed by the WebView client and
		// the guide loaded again in its place.
		browser.loadUrl("about:blank");
		ShadowWebView web = shadowOf(browser);
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(browser, "http://example.com/elsewhere"));
		assertEquals(url, web.getLastLoadedUrl());
		return url;
	}

	@Test
	public void helpLoadsTheEnglishGuideAndLinksReloadIt() {
		assertEquals("file:///android_asset/guide-generalquiz-en.html", helpShown());
	}

	@Test
	@Config(qualifiers = "it")
	public void helpInItalian() {
		assertEquals("file:///android_asset/guide-generalquiz-it.html", helpShown());
	}

	@Test
	@Config(qualifiers = "es")
	public void helpInSpanish() {
		assertEquals("file:///android_asset/guide-generalquiz-es.html", helpShown());
	}

	static List<String> solutions() {
		Solution solution = openFromMenu(R.id.m_solution, Solution.class);
		ListView list = (ListView) solution.findViewById(R.id.ListView01);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row's "question" entry joins the question, its answer and a bracketed tag.
			rows.add((String) ((Map<?, ?>) list.getAdapter().getItem(i)).get("question"));
		}
		return rows;
	}

	@Test
	public void solutionsListEveryQuestionOfTheQuizLanguageSorted() {
		List<String> rows = solutions();
		// Fifty rows for the default quiz language, in Collator order, the locale's alphabetical
		// order.
		assertEquals(50, rows.size());
		assertTrue(rows.contains("What is the capital of France?    Paris  (E1)"));
		List<String> sorted = new ArrayList<String>(rows);
		sorted.sort(Collator.getInstance());
		assertEquals(sorted, rows);

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("listLanguageQuiz", "3").commit();
		assertTrue(solutions().contains("¿Cuál es la capital de Francia?    París  (E1)"));
	}

	static void back(Activity screen, int item) {
		screen.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
		assertTrue(screen.getClass().getName(), screen.isFinishing());
	}

	@Test
	public void eachBackItemClosesItsScreen() throws Exception {
		back(openFromMenu(R.id.help, Help.class), R.id.back_guide);
		back(openFromMenu(R.id.m_solution, Solution.class), R.id.back_solution);
		back(openFromMenu(R.id.prefer, Preferences.class), R.id.back_preferences);
		back(openFromMenu(R.id.btn_playonline, Online.class), R.id.back_online);
		back(Robolectric.buildActivity(OnlinePlayer.class,
				new Intent().putExtra("it.mg.android.quiz.selItem", "{statonline=0}")).setup().get(), R.id.back_online);

		// The statistics tab lives inside Main, so StatisticsTest opens it from there.
		back(StatisticsTest.openStatTab(MainTest.startMain()), R.id.back_stat);
	}
}
