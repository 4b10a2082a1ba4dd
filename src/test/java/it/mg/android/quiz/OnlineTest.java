/*
 * Robolectric tests of the online ranking screens against a local score server started before each
 * test. The tests post scores over HTTP, open Online from Main's menu, and poll the main looper
 * until the ranking lists fill, because the lists load asynchronously. Refresh is checked to
 * upload the player's score and per-language counters. The detail screen is checked to show those
 * counters or dashes depending on the shared-statistics preference. The offline and server-down
 * cases are checked to leave the screen usable.
 */
package it.mg.android.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import it.mg.android.quiz.db.DataDbOnline;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

	/**
	 * Runs before every test, so each test starts with a running server; one test stops it on
	 * purpose.
	 */
	@Before
	public void scoreServer() throws Exception {
		ScoreServer.start();
	}

	/** Opens Online from Main's menu, as a player does. */
	static Online openOnline() {
		return ScreensTest.openFromMenu(R.id.btn_playonline, Online.class);
	}

	/** The names of a ranking list, waiting until it holds the given one. */
	static List<String> names(Online online, int list, String waitFor) throws Exception {
		List<String> names = new ArrayList<String>();
		// Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each round so
		// queued UI work runs. It returns early once waitFor appears; otherwise it returns the
		// last snapshot and lets the caller's assertion fail.
		for (int i = 0; i < 200 && !names.contains(waitFor); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			names.clear();
			ListView view = (ListView) online.findViewById(list);
			// The adapter can still be null before the first load; each row is a map whose
			// "scorename" entry holds the name.
			for (int row = 0; view.getAdapter() != null && row < view.getAdapter().getCount(); row++) {
				names.add((String) ((Map<?, ?>) view.getAdapter().getItem(row)).get("scorename"));
			}
		}
		return names;
	}

	/**
	 * Posts one score form straight to the server, bypassing the app, and fails unless the server
	 * answers 200.
	 */
	static void send(String id, String name, int score) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://quizscores.example/quiz_insert.php").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("id_phone=" + id + "&name_phone=" + name + "&score_phone=" + score + "&country_phone=ITA&stat=0")
					.getBytes(StandardCharsets.ISO_8859_1));
		}
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void openingShowsWorldAndWeekRankingsBestFirst() throws Exception {
		// Random suffixes keep these names apart from any other scores the server holds.
		String low = "low" + UUID.randomUUID().toString().substring(0, 8);
		String high = "high" + UUID.randomUUID().toString().substring(0, 8);
		send(UUID.randomUUID().toString(), low, 50);
		send(UUID.randomUUID().toString(), high, 70);

		Online online = openOnline();
		for (int list : new int[] { R.id.listViewOnline, R.id.listViewOnline2 }) {
			List<String> names = names(online, list, low);
			// high must be present and come before low in both the world and the week list, i.e.
			// best first.
			assertTrue(names.toString(), names.indexOf(high) >= 0 && names.indexOf(high) < names.indexOf(low));
		}
		online.findViewById(R.id.btn_online_next).performClick();
		// Next moves the flipper to its second page.
		assertEquals(1, ((ViewFlipper) online.findViewById(R.id.viewflipper_online)).getDisplayedChild());
	}

	/** Stores counters and a score for "System", sends them with Refresh and opens the row's detail. */
	static OnlinePlayer refreshAndOpenDetail(boolean shareStats) throws Exception {
		// Main must start first so the System player and game rows exist before they are updated.
		MainTest.startMain();
		SQLiteDatabase db = MainTest.database();
		// Each language gets a different counter and value: a_ok 4 for lang 1, b_ko 2 for lang 2,
		// n_ok 5 for lang 3. This lets the detail checks tell each column apart.
		db.execSQL("update tbl_player set scorenow = ?", new Object[] { 12 });
		db.execSQL("update tbl_game set a_ok = ? where lang = ?", new Object[] { 4, "1" });
		db.execSQL("update tbl_game set b_ko = ? where lang = ?", new Object[] { 2, "2" });
		db.execSQL("update tbl_game set n_ok = ? where lang = ?", new Object[] { 5, "3" });
		db.close();
		// checkStat false makes the detail screen show dashes instead of the counts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("checkStat", shareStats).commit();

		Online online = openOnline();
		String name = "ann" + UUID.randomUUID().toString().substring(0, 8);
		((EditText) online.findViewById(R.id.edit_name)).setText(name);
		((Spinner) online.findViewById(R.id.spin_name)).setSelection(1);
		online.findViewById(R.id.btn_online_refresh).performClick();

		List<String> names = names(online, R.id.listViewOnline, name);
		assertTrue(names.contains(name));
		// After a refresh the button stays disabled.
		assertFalse(online.findViewById(R.id.btn_online_refresh).isEnabled());
		assertEquals(name + "|ESP", QuestionTest.stored("codeonlname || '|' || codeonlcountry"));
		ListView world = (ListView) online.findViewById(R.id.listViewOnline);
		int row = names.indexOf(name);
		// Rows carry the score as a string under "scorescore"; 12 is the value set above.
		assertEquals("12", ((Map<?, ?>) world.getAdapter().getItem(row)).get("scorescore"));

		// Clicking the row only records the start of OnlinePlayer, so the activity is built from
		// that intent here.
		world.performItemClick(null, row, 0);
		Intent detail = shadowOf(online).getNextStartedActivity();
		return Robolectric.buildActivity(OnlinePlayer.class, detail).setup().get();
	}

	static String shown(OnlinePlayer player, int id) {
		// trim drops padding around the shown value.
		return ((TextView) player.findViewById(id)).getText().toString().trim();
	}

	@Test
	public void refreshSendsScoreAndCountersAndTheDetailShowsThem() throws Exception {
		OnlinePlayer player = refreshAndOpenDetail(true);
		assertEquals("4", shown(player, R.id.txt_a_ok_eng));
		assertEquals("2", shown(player, R.id.txt_b_ko_ita));
		assertEquals("5", shown(player, R.id.txt_n_ok_esp));
		// A counter that was never set shows 0, not an empty field.
		assertEquals("0", shown(player, R.id.txt_g_ko_esp));
	}

	@Test
	public void detailOfAPlayerWhoSharesNoStatisticsShowsDashes() throws Exception {
		OnlinePlayer player = refreshAndOpenDetail(false);
		assertEquals("--", shown(player, R.id.txt_a_ok_eng));
		assertEquals("--", shown(player, R.id.txt_n_ok_esp));
	}

	@Test
	public void withoutANetworkOnlineSaysOfflineAndSendsNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Online online = openOnline();
		assertEquals("OFFLINE", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();

		((EditText) online.findViewById(R.id.edit_name)).setText("nobody");
		online.findViewById(R.id.btn_online_refresh).performClick();
		assertEquals("OFFLINE", ShadowToast.getTextOfLatestToast());
		assertTrue(online.findViewById(R.id.btn_online_refresh).isEnabled());
		// The typed name was not stored, so nothing was sent.
		assertEquals("", QuestionTest.stored("codeonlname"));
	}

	@Test
	public void oldPlayerRowOpensOfflineThenARefreshWithTheServerDownKeepsTheScreen() throws Exception {
		MainTest.startMain();
		SQLiteDatabase db = MainTest.database();
		// a row from before the name and country columns were added
		db.execSQL("update tbl_player set codeonlname = null, codeonlcountry = null");
		db.close();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after opening offline.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Online online = openOnline();
		// With null name and country columns, the name field opens empty rather than failing.
		assertEquals("", ((EditText) online.findViewById(R.id.edit_name)).getText().toString());

		shadowOf(cm).setActiveNetworkInfo(network);
		// With the server stopped, a direct ranking query must throw a RuntimeException that wraps
		// an IOException.
		ScoreServer.stop();
		try {
			new DataDbOnline().queryNameTopWorld();
			fail();
		} catch (RuntimeException e) {
			assertTrue(String.valueOf(e), e.getCause() instanceof IOException);
		}
		online.findViewById(R.id.btn_online_refresh).performClick();
		ListView week = (ListView) online.findViewById(R.id.listViewOnline2);
		// Waits up to about ten seconds for the week list to get an adapter; an empty adapter
		// means the failed load still left the screen working.
		for (int i = 0; i < 200 && week.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, week.getAdapter().getCount());
	}
}
