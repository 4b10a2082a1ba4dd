package it.mg.android.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	static Statistics openStatTab(Main main) {
		main.getTabHost().setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		return (Statistics) main.getCurrentActivity();
	}

	static void assertBar(Statistics stat, int id, int max, int progress) {
		TextProgressBar bar = (TextProgressBar) stat.findViewById(id);
		assertEquals(max, bar.getMax());
		assertEquals(progress, bar.getProgress());
		assertEquals(String.valueOf(progress), ReflectionHelpers.getField(bar, "text"));
	}

	@Test
	public void answersGivenInQuestionShowOnTheStatTab() throws Exception {
		Question q = QuestionTest.openCategory(0);
		QuestionTest.choose(q, QuestionTest.rightAnswer(q, R.xml.qeng_a, "General"), true);
		QuestionTest.confirm(q);
		QuestionTest.choose(q, QuestionTest.rightAnswer(q, R.xml.qeng_a, "General"), false);
		QuestionTest.confirm(q);

		Statistics stat = openStatTab((Main) q.getParent());
		assertEquals("STATISTICS ENGLISH", ((TextView) stat.findViewById(R.id.tvStatistics)).getText().toString());
		assertEquals("General: 2", ((TextView) stat.findViewById(R.id.totA)).getText().toString());
		assertBar(stat, R.id.progressBar1, 2, 1);
		assertBar(stat, R.id.progressBar2, 2, 1);
		assertEquals("History: 0", ((TextView) stat.findViewById(R.id.totB)).getText().toString());
		assertBar(stat, R.id.progressBar3, 0, 0);
		assertBar(stat, R.id.progressBar4, 0, 0);
	}

	@Test
	public void eachQuizLanguageShowsItsOwnCounters() {
		MainTest.startMain();
		SQLiteDatabase db = MainTest.database();
		db.execSQL("update tbl_game set n_ok = ?, n_ko = ? where lang = ?", new Object[] { 7, 3, "2" });
		db.execSQL("update tbl_game set m_ok = ?, m_ko = ? where lang = ?", new Object[] { 1, 4, "3" });
		db.close();
		String[] headings = { "ITALIANO", "ESPAÑOL" };
		for (int lang = 2; lang <= 3; lang++) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString("listLanguageQuiz", String.valueOf(lang)).commit();
			Statistics stat = openStatTab(MainTest.startMain());
			assertEquals("STATISTICS " + headings[lang - 2], ((TextView) stat.findViewById(R.id.tvStatistics)).getText().toString());
			assertBar(stat, R.id.progressBar21, lang == 2 ? 10 : 0, lang == 2 ? 7 : 0);
			assertBar(stat, R.id.progressBar22, lang == 2 ? 10 : 0, lang == 2 ? 3 : 0);
			assertBar(stat, R.id.progressBar19, lang == 3 ? 5 : 0, lang == 3 ? 1 : 0);
			assertBar(stat, R.id.progressBar20, lang == 3 ? 5 : 0, lang == 3 ? 4 : 0);
		}
	}

	@Test
	public void imageOpensOnline() {
		Main main = MainTest.startMain();
		Statistics stat = openStatTab(main);
		stat.findViewById(R.id.auth_stat2).performClick();
		Intent started = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals("it.mg.android.quiz.Online", started.getComponent().getClassName());
	}
}
