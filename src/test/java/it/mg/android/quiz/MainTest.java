/*
 * Robolectric tests of the main screen on a fresh start. startMain builds Main through its
 * lifecycle, and the static helpers open the app's SQLite file directly so tests can read what
 * Main stored. Other test classes reuse these helpers. The tests check the stored System player,
 * the tabs and category grid, repeated starts, and the options menu.
 */
package it.mg.android.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Window;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	static Main startMain() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Opens the database file by its path in read-write mode; callers close it, as query does.
	 */
	static SQLiteDatabase database() {
		return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("generaquiz.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Joins the first column of every row with '|', so a query over three rows gives e.g. "1|2|3",
	 * and no rows give an empty string.
	 */
	static String query(String sql) {
		SQLiteDatabase db = database();
		Cursor c = db.rawQuery(sql, null);
		StringBuilder out = new StringBuilder();
		while (c.moveToNext()) {
			out.append(out.length() > 0 ? "|" : "").append(c.getString(0));
		}
		c.close();
		db.close();
		return out.toString();
	}

	@Test
	public void startStoresSystemPlayerAndShowsTabsAndCategories() {
		Main main = startMain();

		String code = query("select codeonline from tbl_player where name = 'System'");
		// Round-tripping through UUID.fromString proves the stored code is a canonical UUID
		// string.
		assertEquals(code, UUID.fromString(code).toString());
		assertEquals("1|2|3", query("select lang from tbl_game where name = 'System' order by lang"));

		TabHost tabHost = main.getTabHost();
		assertEquals(3, tabHost.getTabWidget().getTabCount());
		assertEquals("Question", ((TextView) tabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tabsText)).getText());

		GridView grid = (GridView) main.findViewById(R.id.gridview);
		assertEquals(12, grid.getAdapter().getCount());
		String[] names = { "General", "History", "Math", "Geography", "Literature", "Logic", "Grammar", "Science",
				"Computer", "Flags", "Sport", "Random" };
		for (int i = 0; i < names.length; i++) {
			TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.icon_text);
			assertEquals(names[i], name.getText().toString());
		}
	}

	@Test
	public void secondStartKeepsOnePlayerAndItsCode() {
		startMain();
		String code = query("select codeonline from tbl_player");
		startMain();
		// The second start keeps the first code, so the player row is not recreated, and tbl_game
		// still holds three rows.
		assertEquals(code, query("select codeonline from tbl_player"));
		assertEquals("3", query("select count(*) from tbl_game"));
	}

	@Test
	public void aboutShowsTheManifestVersionAndExitCloses() {
		Main main = startMain();
		// Fires the options-menu item directly, as picking it from the menu would.
		main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.information, 0);
		Dialog about = ShadowDialog.getLatestDialog();
		String text = ((TextView) about.findViewById(R.id.txt_dialog_version)).getText().toString();
		assertTrue(text, text.startsWith("Version: 1.0\n"));
		about.findViewById(R.id.btn_dialog).performClick();
		assertTrue(!about.isShowing());

		main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.exit, 0);
		assertTrue(main.isFinishing());
	}
}
