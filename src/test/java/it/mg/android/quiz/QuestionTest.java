/*
 * Robolectric tests of the Question tab. openCategory starts Main and clicks a grid category; the
 * helpers read the shown question, find its right answer in the question XML resource, pick an
 * option and confirm. Results are checked on screen and in tbl_player and tbl_game through
 * MainTest.query. The tests cover these scoring rules: a right answer adds 3, or 1 after a hint; a
 * wrong answer subtracts 1 but not below 0; confirming with nothing chosen only moves on; and the
 * score stops at Utility.MAX_SCORE.
 */
package it.mg.android.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import it.mg.android.quiz.utility.Utility;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

	/**
	 * The four radio buttons holding the answer options.
	 */
	static final int[] OPTIONS = { R.id.rd_1, R.id.rd_2, R.id.rd_3, R.id.rd_4 };

	/** Starts Main and clicks a category of its grid, as a player does; returns the Question tab. */
	static Question openCategory(int position) {
		Main main = MainTest.startMain();
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		grid.performItemClick(null, position, 0);
		// Idling lets queued main-thread work finish before the current tab is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, main.getTabHost().getCurrentTab());
		return (Question) main.getCurrentActivity();
	}

	/** quest -> answ1 of a question file. */
	static Map<String, String> answers(Question q, int xml) throws Exception {
		Map<String, String> answers = new HashMap<String, String>();
		XmlResourceParser p = q.getResources().getXml(xml);
		// Walks every event of the XML; each word element gives one entry, keyed by its quest
		// attribute, with answ1 as the right answer.
		for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
			if (e == XmlPullParser.START_TAG && p.getName().equals("word")) {
				answers.put(p.getAttributeValue(null, "quest"), p.getAttributeValue(null, "answ1"));
			}
		}
		return answers;
	}

	static String text(Question q, int id) {
		return ((TextView) q.findViewById(id)).getText().toString();
	}

	/** The right answer of the question shown, from its file. */
	static String rightAnswer(Question q, int xml, String categoryName) throws Exception {
		// The shown text is the category name, a space, then the question, so skipping name length
		// plus one, e.g. 8 for "History ", leaves the quest key.
		String quest = text(q, R.id.txt_question).substring(categoryName.length() + 1);
		String answer = answers(q, xml).get(quest);
		assertNotNull(quest, answer);
		return answer;
	}

	static void choose(Question q, String answer, boolean right) {
		for (int id : OPTIONS) {
			RadioButton option = (RadioButton) q.findViewById(id);
			// Clicks the first option whose text equals answer when right is true, or differs from
			// it when right is false; if nothing matches, nothing is clicked.
			if (answer.equals(option.getText().toString()) == right) {
				option.performClick();
				return;
			}
		}
	}

	static void confirm(Question q) {
		q.findViewById(R.id.btn_ok_confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String stored(String column) {
		return MainTest.query("select " + column + " from tbl_player where name = 'System'");
	}

	static String counter(String column) {
		return MainTest.query("select " + column + " from tbl_game where name = 'System' and lang = '1'");
	}

	static SoundPool sounds(Question q) {
		// Reads Question's private SoundManager and its pool by reflection so the shadow can
		// report which resources were played.
		Object manager = ReflectionHelpers.getField(q, "mSoundManager");
		return ReflectionHelpers.getField(manager, "mSoundPool");
	}

	@Test
	public void gridClickOpensQuestionOfThatCategoryAndRightAnswerScoresThree() throws Exception {
		Question q = openCategory(1);
		// Position 1 stores category B, whose English questions are in qeng_b.
		assertEquals("B", stored("category"));
		assertTrue(text(q, R.id.txt_question).startsWith("History "));
		String answer = rightAnswer(q, R.xml.qeng_b, "History");
		int shown = 0;
		for (int id : OPTIONS) {
			shown += answer.equals(text(q, id)) ? 1 : 0;
		}
		// The right answer appears in exactly one of the four options.
		assertEquals(1, shown);

		choose(q, answer, true);
		confirm(q);
		assertEquals("3", text(q, R.id.txt_score));
		assertEquals("3", stored("scorenow"));
		// b_ok counts right answers in category B for language 1.
		assertEquals("1", counter("b_ok"));
		assertTrue(shadowOf(sounds(q)).wasResourcePlayed(R.raw.blip_ok));
	}

	@Test
	public void quizLanguagePreferenceChoosesTheQuestionFile() throws Exception {
		MainTest.startMain();
		String[] languages = { "2", "3" };
		// Quiz language 2 reads the qita files and 3 reads the qspa files; category 0 uses the _a
		// file.
		int[] files = { R.xml.qita_a, R.xml.qspa_a };
		for (int i = 0; i < files.length; i++) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString("listLanguageQuiz", languages[i]).commit();
			Question q = openCategory(0);
			String quest = text(q, R.id.txt_question).substring("General ".length());
			assertTrue(quest, answers(q, files[i]).containsKey(quest));
		}
	}

	@Test
	public void colourAndSoundPreferencesTakeEffect() throws Exception {
		MainTest.startMain();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("listColorFont", "2").putBoolean("checkEffect", false).commit();
		Question q = openCategory(0);
		assertEquals(Color.GREEN, ((TextView) q.findViewById(R.id.txt_question)).getCurrentTextColor());
		choose(q, rightAnswer(q, R.xml.qeng_a, "General"), true);
		confirm(q);
		assertFalse(shadowOf(sounds(q)).wasResourcePlayed(R.raw.blip_ok));
		assertFalse(shadowOf(sounds(q)).wasResourcePlayed(R.raw.blip_btn));
	}

	@Test
	public void hintShowsForTwoSecondsAndMakesTheNextRightAnswerWorthOne() throws Exception {
		Question q = openCategory(0);
		String answer = rightAnswer(q, R.xml.qeng_a, "General");
		q.findViewById(R.id.btn_sugg).performClick();
		AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(hint.isShowing());
		// Waits slightly over two seconds, then idles so the delayed dismissal runs.
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(hint.isShowing());

		choose(q, answer, true);
		confirm(q);
		// Because the hint was used, this right answer adds 1, not 3.
		assertEquals("1", stored("scorenow"));
		// the hint is spent: the next right answer is worth 3 again
		choose(q, rightAnswer(q, R.xml.qeng_a, "General"), true);
		confirm(q);
		assertEquals("4", stored("scorenow"));
	}

	@Test
	public void wrongAnswerShowsTheRightOneAndTakesOneNeverBelowZero() throws Exception {
		Question q = openCategory(3);
		String question = text(q, R.id.txt_question).substring("Geography ".length());
		String answer = rightAnswer(q, R.xml.qeng_e, "Geography");
		// A wrong pick at score 0: the floor keeps scorenow at 0, while scoreerr and e_ko still
		// rise.
		choose(q, answer, false);
		confirm(q);
		Dialog error = ShadowDialog.getLatestDialog();
		assertEquals(question, ((TextView) error.findViewById(R.id.txt_msg_question)).getText().toString());
		assertEquals(answer, ((TextView) error.findViewById(R.id.txt_msg_answer)).getText().toString());
		assertEquals("0", stored("scorenow"));
		assertEquals("1", stored("scoreerr"));
		assertEquals("1", counter("e_ko"));

		choose(q, rightAnswer(q, R.xml.qeng_e, "Geography"), true);
		confirm(q);
		choose(q, rightAnswer(q, R.xml.qeng_e, "Geography"), false);
		confirm(q);
		// A right answer and then a wrong one: 0 + 3 - 1 = 2.
		assertEquals("2", stored("scorenow"));
		assertEquals("2", counter("e_ko"));
	}

	@Test
	public void confirmWithNothingChosenOnlyMovesOn() throws Exception {
		Question q = openCategory(0);
		String before = text(q, R.id.txt_question);
		confirm(q);
		assertNotEquals(before, text(q, R.id.txt_question));
		// Joining scorenow and a_ok + a_ko gives "00" only when both are 0, so nothing was scored
		// or counted.
		assertEquals("00", stored("scorenow") + counter("a_ok + a_ko"));
	}

	@Test
	public void flagsShowAPictureAndRandomKeepsTheScore() throws Exception {
		Question q = openCategory(9);
		ImageView flag = (ImageView) q.findViewById(R.id.flag);
		assertEquals(View.VISIBLE, flag.getVisibility());
		// Flags shows only the category name, with no question text.
		assertEquals("Flags", text(q, R.id.txt_question).trim());
		int shown = shadowOf(flag.getDrawable()).getCreatedFromResId();
		assertTrue(java.util.Arrays.asList(R.drawable.italy, R.drawable.france, R.drawable.germany, R.drawable.spain,
				R.drawable.japan).contains(shown));

		q = openCategory(11);
		assertTrue(text(q, R.id.txt_question).startsWith("Random "));
		for (int i = 0; i < 3; i++) {
			// An empty answer with right false clicks the first option, since every option text
			// differs from "".
			choose(q, "", false);
			confirm(q);
		}
		// Answers in Random leave scorenow and the ok and error totals at 0.
		assertEquals("00", stored("scorenow") + stored("scoreok + scoreerr"));
	}

	@Test
	public void resetZeroesScoresAndCounters() throws Exception {
		Question q = openCategory(0);
		choose(q, rightAnswer(q, R.xml.qeng_a, "General"), true);
		confirm(q);
		assertEquals("1", counter("a_ok"));

		// Picks the reset item from the options menu and accepts the confirmation with its
		// positive button.
		q.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.btn_refresh, 0);
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// All four score columns return to 0.
		assertEquals("0|0|0|0", stored("score || '|' || scorenow || '|' || scoreok || '|' || scoreerr"));
		assertEquals("0", counter("a_ok"));
		assertEquals("0", text(q, R.id.txt_score));
		// the next answer does not bring the old top score back
		choose(q, rightAnswer(q, R.xml.qeng_a, "General"), false);
		confirm(q);
		assertEquals("0", stored("score"));
	}

	@Test
	public void reachingTheTopScoreTypesTheWinMessages() throws Exception {
		MainTest.startMain();
		SQLiteDatabase db = MainTest.database();
		// Two below the top, so one right answer (+3) would reach 1001 and is capped at MAX_SCORE.
		db.execSQL("update tbl_player set scorenow = ?, score = ?", new Object[] { Utility.MAX_SCORE - 2, Utility.MAX_SCORE - 2 });
		db.close();
		Question q = openCategory(0);
		choose(q, rightAnswer(q, R.xml.qeng_a, "General"), true);
		confirm(q);
		assertEquals(String.valueOf(Utility.MAX_SCORE), text(q, R.id.txt_max_score));
		assertEquals(String.valueOf(Utility.MAX_SCORE), stored("score"));

		// The win dialog opens after a delay; 2.5 seconds plus idling let it open and start typing
		// its message.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog win = ShadowDialog.getLatestDialog();
		assertEquals(q.getString(R.string.lbl_msg_win1), shadowOf(win).getTitle().toString());
		String typed = ((TextView) win.findViewById(R.id.textWinView1)).getText().toString();
		// The message is typed out gradually, so only a non-empty prefix of lbl_msg_win2 is
		// expected.
		assertTrue(typed, typed.length() > 0 && q.getString(R.string.lbl_msg_win2).startsWith(typed));

		// closed with the back key, the dialog comes again at the next right answer
		win.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		choose(q, rightAnswer(q, R.xml.qeng_a, "General"), true);
		confirm(q);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog again = ShadowDialog.getLatestDialog();
		// A new dialog instance, already showing after the shorter wait.
		assertTrue(again != win && again.isShowing());
		again.findViewById(R.id.btn_close_win).performClick();
		assertFalse(again.isShowing());
	}
}
