/*
 * Stores quiz players, their right and wrong answer counts for each category and language, and a
 * single banner counter in a local SQLite database. The constructor opens a writable database
 * through the nested OpenHelper and then calls its onUpgrade directly, so each construction checks
 * the live schema and adds any missing column or table. Write methods compile one of the SQL
 * strings below into the shared insertStmt field, bind values from a Player by position, execute
 * it and close it. Read methods run a query, copy columns into a return value or into the passed
 * Player, and close the cursor. Player rows are looked up by name in tbl_player and game rows by
 * name plus language in tbl_game.
 */
package it.mg.android.quiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import it.mg.android.quiz.model.Player;

import java.util.ArrayList;
import java.util.List;

public class DataDbHelper {

	/**
	 * File name given to SQLiteOpenHelper, which keeps the database in the app's private databases
	 * directory.
	 */
	private static final String DATABASE_NAME = "generaquiz.db";
	/**
	 * Stays at 1: existing installs get new columns from the schema probes in onUpgrade, which the
	 * constructor runs on every open, not from a version bump.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_PLAYER = "tbl_player";
	private static final String TABLE_GAME = "tbl_game";
	/**
	 * Created by upgradeToVersion10 and not by onCreate, so it exists only after onUpgrade has run
	 * once; that method seeds it with one row.
	 */
	private static final String TABLE_BANNER = "tblbanner";
	/**
	 * Opened in the constructor and kept for the helper's lifetime; every query and statement runs
	 * on it until closeDb.
	 */
	private SQLiteDatabase db;
	/**
	 * Reused by every write method: each call compiles a fresh statement into it and closes it in
	 * finally, so between calls it holds only a closed statement.
	 */
	private SQLiteStatement insertStmt;
	private Context context;
	private static final String FIELD_PLAYER_CATEGORY = "category";
	private static final String FIELD_PLAYER_LANG = "language";
	private static final String FIELD_PLAYER_NAME = "name";
	private static final String FIELD_PLAYER_SCORE = "score";
	private static final String FIELD_PLAYER_SCORE_NOW = "scorenow";
	private static final String FIELD_PLAYER_SCORE_OK = "scoreok";
	private static final String FIELD_PLAYER_SCORE_ERR = "scoreerr";
	private static final String FIELD_PLAYER_ID = "id";
	private static final String FIELD_GAME_NAME = "name";
	private static final String FIELD_GAME_LANGUAGE = "lang";
	private static final String FIELD_GAME_ID = "id";
	private static final String FIELD_GAME_CAT_A_OK = "a_ok";
	private static final String FIELD_GAME_CAT_A_KO = "a_ko";
	private static final String FIELD_GAME_CAT_B_OK = "b_ok";
	private static final String FIELD_GAME_CAT_B_KO = "b_ko";
	private static final String FIELD_GAME_CAT_D_OK = "d_ok";
	private static final String FIELD_GAME_CAT_D_KO = "d_ko";
	private static final String FIELD_GAME_CAT_E_OK = "e_ok";
	private static final String FIELD_GAME_CAT_E_KO = "e_ko";
	private static final String FIELD_GAME_CAT_F_OK = "f_ok";
	private static final String FIELD_GAME_CAT_F_KO = "f_ko";
	private static final String FIELD_GAME_CAT_G_OK = "g_ok";
	private static final String FIELD_GAME_CAT_G_KO = "g_ko";
	private static final String FIELD_GAME_CAT_H_OK = "h_ok";
	private static final String FIELD_GAME_CAT_H_KO = "h_ko";
	private static final String FIELD_GAME_CAT_I_OK = "i_ok";
	private static final String FIELD_GAME_CAT_I_KO = "i_ko";
	// from version 2
	private static final String FIELD_GAME_CAT_L_OK = "l_ok";
	private static final String FIELD_GAME_CAT_L_KO = "l_ko";
	// from version 3
	private static final String FIELD_GAME_CAT_M_OK = "m_ok";
	private static final String FIELD_GAME_CAT_M_KO = "m_ko";
	// from version 4
	private static final String FIELD_GAME_CAT_N_OK = "n_ok";
	private static final String FIELD_GAME_CAT_N_KO = "n_ko";
	// from version 7
	private static final String FIELD_PLAYER_CODE = "codeonline";
	private static final String FIELD_PLAYER_CODE_NAME = "codeonlname";
	private static final String FIELD_PLAYER_CODE_COUNTRY = "codeonlcountry";
	/**
	 * Ten placeholders in this order: name, score, scorenow, scoreerr, scoreok, language,
	 * category, codeonline, codeonlname, codeonlcountry; insertPlayerNow binds indexes 1 to 10 in
	 * the same order.
	 */
	private static final String INSERT_PLAYER_NOW = "insert into " + TABLE_PLAYER + " (" + FIELD_PLAYER_NAME + ", "
			+ FIELD_PLAYER_SCORE + ", " + FIELD_PLAYER_SCORE_NOW + ", " + FIELD_PLAYER_SCORE_ERR + ", "
			+ FIELD_PLAYER_SCORE_OK + ", " + FIELD_PLAYER_LANG + ", " + FIELD_PLAYER_CATEGORY + ", "
			+ FIELD_PLAYER_CODE + ", " + FIELD_PLAYER_CODE_NAME + ", " + FIELD_PLAYER_CODE_COUNTRY +
			
			") values (?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Twenty-four placeholders: name at 1, the twenty-two counter columns at 2 to 23 in the listed
	 * ok/ko pairs, and lang at 24.
	 */
	private static final String INSERT_GAME = "insert into " + TABLE_GAME + " (" + FIELD_GAME_NAME + ", "
			+ FIELD_GAME_CAT_A_OK + ", " + FIELD_GAME_CAT_A_KO + ", "
			+ FIELD_GAME_CAT_B_OK + ", " + FIELD_GAME_CAT_B_KO + ", "
			+ FIELD_GAME_CAT_D_OK + "," + FIELD_GAME_CAT_D_KO + ", "
			+ FIELD_GAME_CAT_E_OK + ", " + FIELD_GAME_CAT_E_KO + ", "
			+ FIELD_GAME_CAT_F_OK + "," + FIELD_GAME_CAT_F_KO + ", "
			+ FIELD_GAME_CAT_G_OK + ", " + FIELD_GAME_CAT_G_KO + ", "
			+ FIELD_GAME_CAT_H_OK + "," + FIELD_GAME_CAT_H_KO + ", "
			+ FIELD_GAME_CAT_I_OK + ", " + FIELD_GAME_CAT_I_KO + ", "
			+ FIELD_GAME_CAT_L_OK + "," + FIELD_GAME_CAT_L_KO + ", "
			+ FIELD_GAME_CAT_M_OK + "," + FIELD_GAME_CAT_M_KO + ", "
			+ FIELD_GAME_CAT_N_OK + "," + FIELD_GAME_CAT_N_KO + ", "
			+ FIELD_GAME_LANGUAGE + ") " + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Overwrites score and scorenow but adds to scoreerr and scoreok: with scoreok stored as 5 and
	 * a bound value of 2, the row ends at 7, so the Player passed to modifyPlayer must carry the
	 * increment, not the total. Every row with the given name is changed.
	 */
	private static final String UPDATE_PLAYER = "update " + TABLE_PLAYER + " set " + FIELD_PLAYER_SCORE + "=?, "
			+ FIELD_PLAYER_SCORE_NOW + "=?, " + FIELD_PLAYER_SCORE_ERR + "= " + FIELD_PLAYER_SCORE_ERR + "+ ?, "
			+ FIELD_PLAYER_SCORE_OK + "= " + FIELD_PLAYER_SCORE_OK + "+ ? " + "where " + FIELD_PLAYER_NAME + "=?";

	/**
	 * Counters take placeholders 1 to 22, and the where clause takes name at 23 and lang at 24, so
	 * only the row for that name and language changes; if no such row exists, nothing is written.
	 */
	private static final String UPDATE_GAME = "update " + TABLE_GAME + " set " 
			+ FIELD_GAME_CAT_A_OK + "=?, " + FIELD_GAME_CAT_A_KO + "=?, "
			+ FIELD_GAME_CAT_B_OK + "=?, " + FIELD_GAME_CAT_B_KO + "=?, "
			+ FIELD_GAME_CAT_D_OK + "=?, " + FIELD_GAME_CAT_D_KO + "=?, "
			+ FIELD_GAME_CAT_E_OK + "=?, " + FIELD_GAME_CAT_E_KO + "=?, "
			+ FIELD_GAME_CAT_F_OK + "=?, " + FIELD_GAME_CAT_F_KO + "=?, "
			+ FIELD_GAME_CAT_G_OK + "=?, " + FIELD_GAME_CAT_G_KO + "=?, "
			+ FIELD_GAME_CAT_H_OK + "=?, " + FIELD_GAME_CAT_H_KO + "=?, "
			+ FIELD_GAME_CAT_I_OK + "=?, " + FIELD_GAME_CAT_I_KO + "=?, "
			+ FIELD_GAME_CAT_L_OK + "=?, " + FIELD_GAME_CAT_L_KO + "=?, "
			+ FIELD_GAME_CAT_M_OK + "=?, " + FIELD_GAME_CAT_M_KO + "=?, "
			+ FIELD_GAME_CAT_N_OK + "=?, " + FIELD_GAME_CAT_N_KO + "=? "			
			+ "where " + FIELD_GAME_NAME + "=? and "+ FIELD_GAME_LANGUAGE + "=? ";

	/**
	 * Sets all four score columns to the bound values, which modifyPlayerReset binds as 0.
	 */
	private static final String UPDATE_PLAYER_RESET = "update " + TABLE_PLAYER + " set " + FIELD_PLAYER_SCORE + "=?, "
			+ FIELD_PLAYER_SCORE_NOW + "=?, " + FIELD_PLAYER_SCORE_ERR + "=?, " + FIELD_PLAYER_SCORE_OK + "=? "
			+ " where " + FIELD_PLAYER_NAME + "=?";

	private static final String UPDATE_PLAYER_CATEGORY = "update " + TABLE_PLAYER + " set " + FIELD_PLAYER_CATEGORY + "=? "
			+ " where " + FIELD_PLAYER_NAME + "=?";
	
	private static final String UPDATE_PLAYER_UID = "update " + TABLE_PLAYER + " set " + FIELD_PLAYER_CODE + " =? "
			+ "where " + FIELD_PLAYER_NAME + "=?";	
	
	private static final String UPDATE_PLAYER_CODE = "update " + TABLE_PLAYER + " set " 
			+ FIELD_PLAYER_CODE_NAME + "=?, " 
			+ FIELD_PLAYER_CODE_COUNTRY + "=? "
			+ "where " + FIELD_PLAYER_NAME + "=?";	
	
	private static final String FIELD_BANNER_TIME = "timeplay";
	/**
	 * Has no where clause, so it sets timeplay on every row of tblbanner; upgradeToVersion10
	 * inserts a single row there.
	 */
	private static final String UPDATE_BANNER = "update " + TABLE_BANNER + " set " + FIELD_BANNER_TIME + "=? ";
	
	/**
	 * SQLiteOpenHelper calls onUpgrade on its own only when the stored version is below
	 * DATABASE_VERSION, so the constructor calls it with equal versions to run the schema probes
	 * on every open. A new database first goes through onCreate inside getWritableDatabase, and
	 * this pass then adds tblbanner.
	 */
	public DataDbHelper(Context context) {
		this.context = context;
		OpenHelper openHelper = new OpenHelper(this.context);
		this.db = openHelper.getWritableDatabase();
		 
		openHelper.onUpgrade(db, DATABASE_VERSION,DATABASE_VERSION );
		
	}

	/**
	 * Inserts a new row without looking for an existing name, so two calls leave two rows with
	 * that name; selectPlayerByName can check first. All five string getters must return non-null
	 * values, because SQLiteProgram.bindString rejects null with IllegalArgumentException.
	 */
	public void insertPlayerNow(final Player player) {
		try {
			insertStmt = this.db.compileStatement(INSERT_PLAYER_NOW);
			insertStmt.bindString(1, player.getName());
			insertStmt.bindLong(2, player.getScore());
			insertStmt.bindLong(3, player.getScoreNow());
			insertStmt.bindLong(4, player.getScoreErr());
			insertStmt.bindLong(5, player.getScoreOk());
			insertStmt.bindString(6, player.getLang());
			insertStmt.bindString(7, player.getCategory());
			insertStmt.bindString(8, player.getCodeOnline());
			insertStmt.bindString(9, player.getCodeOnlineName());
			// The country code is stored as given; the rewrite of certain codes happens only when
			// selectCountryCodePlayer reads it back.
			insertStmt.bindString(10, player.getCodeOnlineCountry());
			
			insertStmt.executeInsert();
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	}

	/**
	 * Scores are written through UPDATE_PLAYER, where the error and correct counts are added to
	 * the stored values instead of replacing them.
	 */
	public void modifyPlayer(final Player player) {
		try {
			insertStmt = this.db.compileStatement(UPDATE_PLAYER);
			insertStmt.bindLong(1, player.getScore());
			insertStmt.bindLong(2, player.getScoreNow());
			insertStmt.bindLong(3, player.getScoreErr());
			insertStmt.bindLong(4, player.getScoreOk());
			insertStmt.bindString(5, player.getName());
			insertStmt.execute();
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	}

	/**
	 * Writes only codeonline for rows matching the player's name; both bound values must be
	 * non-null for bindString.
	 */
	public void updateUidPlayer(final Player player) {
		try {
			insertStmt = this.db.compileStatement(UPDATE_PLAYER_UID);
			insertStmt.bindString(1, player.getCodeOnline());
			insertStmt.bindString(2, player.getName());
			insertStmt.execute();
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	}
	
	/**
	 * Changes only the category column of rows with the player's name; selectCategoryPlayer reads
	 * it back without a name filter.
	 */
	public void modifyCategory(final Player player) {
		try {
			insertStmt = this.db.compileStatement(UPDATE_PLAYER_CATEGORY);
			insertStmt.bindString(1, player.getCategory());
			insertStmt.bindString(2, player.getName());
			insertStmt.execute();
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	}

	public void updateCodeNameCountry(final Player player) {
		try {
			insertStmt = this.db.compileStatement(UPDATE_PLAYER_CODE);
			insertStmt.bindString(1, player.getCodeOnlineName());
			insertStmt.bindString(2, player.getCodeOnlineCountry());
			insertStmt.bindString(3, player.getName());
			insertStmt.execute();
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	}
	
	/**
	 * Every exception from compiling or executing is caught, not only the missing-table case, so
	 * the caller gets no signal that the write failed.
	 */
	public void updateBanner(int timeopen) {
		try {
			insertStmt = this.db.compileStatement(UPDATE_BANNER);
			insertStmt.bindLong(1, timeopen);
			insertStmt.execute();
		} catch (Exception e ){
			// no table exist
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	}
	
	/**
	 * Returns timeplay from the first row the cursor yields, or 0 when tblbanner is empty; unlike
	 * updateBanner, an error from the query itself is not caught here.
	 */
	public int selectBanner () {
		int openTimes=0;
		final Cursor cursor = db.query(TABLE_BANNER, new String[] { FIELD_BANNER_TIME }, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			
			if (cursor.getCount() > 0) {
				openTimes = cursor.getInt(0);
			}

		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return openTimes;
	}
	
	/**
	 * Zeroes score, scorenow, scoreerr and scoreok for every row with the player's name; category,
	 * language and the online codes keep their values.
	 */
	public void modifyPlayerReset(final Player player) {
		try {
			insertStmt = this.db.compileStatement(UPDATE_PLAYER_RESET);
			insertStmt.bindLong(1, 0);
			insertStmt.bindLong(2, 0);
			insertStmt.bindLong(3, 0);
			insertStmt.bindLong(4, 0);
			insertStmt.bindString(5, player.getName());
			insertStmt.execute();
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	}

	/**
	 * Creates the counter row for the player's name and language with all twenty-two counters at
	 * 0. No existing row is checked, so a second call for the same name and language adds a second
	 * row, and updateGame would then change both.
	 */
	public void insertGame(final Player player) {
		try {
			insertStmt = this.db.compileStatement(INSERT_GAME);
			insertStmt.bindString(1, player.getName());
			insertStmt.bindLong(2, 0);
			insertStmt.bindLong(3, 0);
			insertStmt.bindLong(4, 0);
			insertStmt.bindLong(5, 0);
			insertStmt.bindLong(6, 0);
			insertStmt.bindLong(7, 0);
			insertStmt.bindLong(8, 0);
			insertStmt.bindLong(9, 0);
			insertStmt.bindLong(10, 0);
			insertStmt.bindLong(11, 0);
			insertStmt.bindLong(12, 0);
			insertStmt.bindLong(13, 0);
			insertStmt.bindLong(14, 0);
			insertStmt.bindLong(15, 0);
			insertStmt.bindLong(16, 0);
			insertStmt.bindLong(17, 0);
			// from version 2
			insertStmt.bindLong(18, 0);
			insertStmt.bindLong(19, 0);
			// from version 3
			insertStmt.bindLong(20, 0);
			insertStmt.bindLong(21, 0);
			// from version 4
			insertStmt.bindLong(22, 0);
			insertStmt.bindLong(23, 0);
			// Language binds last to match the lang column at the end of INSERT_GAME.
			insertStmt.bindString(24, player.getLang());
			insertStmt.executeInsert();
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	}
	
	/**
	 * Overwrites all twenty-two counters with the Player's values, so the Player must hold the
	 * complete new totals, for example ones loaded by selectGameCategoryScore and then adjusted.
	 */
	public void updateGame(final Player player) {
		try {
		insertStmt = this.db.compileStatement(UPDATE_GAME);
		insertStmt.bindLong(1, player.getCatAok());
		insertStmt.bindLong(2, player.getCatAko());
		insertStmt.bindLong(3, player.getCatBok());
		insertStmt.bindLong(4, player.getCatBko());
		insertStmt.bindLong(5, player.getCatDok());
		insertStmt.bindLong(6, player.getCatDko());
		insertStmt.bindLong(7, player.getCatEok());
		insertStmt.bindLong(8, player.getCatEko());
		insertStmt.bindLong(9, player.getCatFok());
		insertStmt.bindLong(10, player.getCatFko());
		insertStmt.bindLong(11, player.getCatGok());
		insertStmt.bindLong(12, player.getCatGko());
		insertStmt.bindLong(13, player.getCatHok());
		insertStmt.bindLong(14, player.getCatHko());
		insertStmt.bindLong(15, player.getCatIok());
		insertStmt.bindLong(16, player.getCatIko());
		// from version 2
		insertStmt.bindLong(17, player.getCatLok());
		insertStmt.bindLong(18, player.getCatLko());
		// from version 3
		insertStmt.bindLong(19, player.getCatMok());
		insertStmt.bindLong(20, player.getCatMko());
		// from version 4
		insertStmt.bindLong(21, player.getCatNok());
		insertStmt.bindLong(22, player.getCatNko());
		
		// Name and language bind after the counters because the where clause comes last in
		// UPDATE_GAME.
		insertStmt.bindString(23, player.getName());
		insertStmt.bindString(24, player.getLang());
		insertStmt.execute();
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	}
	
	/**
	 * No method reopens the database, so after this every other method fails on the closed
	 * connection and a new DataDbHelper is needed.
	 */
	public void closeDb() {
		if (db.isOpen())
			db.close();
	}

	/**
	 * Copies only name and score, ordered by id; the other Player fields keep whatever the Player
	 * constructor gives them. An empty table gives an empty list.
	 */
	public List<Player> selectAllPlayer() {
		final List<Player> list = new ArrayList<Player>();
		final Cursor cursor = db.query(TABLE_PLAYER, new String[] { FIELD_PLAYER_NAME, FIELD_PLAYER_SCORE }, null,
				null, null, null, FIELD_PLAYER_ID + " asc");
		if (cursor.moveToFirst()) {
			do {
				final Player player = new Player();
				player.setName(cursor.getString(0));
				player.setScore(cursor.getInt(1));
				list.add(player);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	/**
	 * True when at least one tbl_player row has exactly this name; SQL equality with the default
	 * collation is case-sensitive, so "Ann" and "ann" differ.
	 */
	public boolean selectPlayerByName(String name) {
		boolean exist = false;
		final Cursor cursor = db.query(TABLE_PLAYER, new String[] { FIELD_PLAYER_ID }, FIELD_PLAYER_NAME + "=?",
				new String[] { name }, null, null, null);
		if (cursor.moveToFirst()) {
			if (cursor.getCount() > 0)
				exist = true;
			else
				exist = false;
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return exist;
	}

	/**
	 * Filters on language alone in tbl_game, so it is true when any player already has a row for
	 * that language, not necessarily the current player.
	 */
	public boolean checkLang(String lang) {
		boolean exist = false;
		final Cursor cursor = db.query(TABLE_GAME, new String[] { FIELD_GAME_ID }, FIELD_GAME_LANGUAGE + "=?",
				new String[] { lang }, null, null, null);
		if (cursor.moveToFirst()) {
			if (cursor.getCount() > 0)
				exist = true;
			else
				exist = false;
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return exist;
	}
	

	/**
	 * Reads category from every player row and keeps the last one the cursor yields. With one
	 * player that is its category; with none it is the empty string; a stored null comes back as
	 * null.
	 */
	public String selectCategoryPlayer() {
		String category="";
		final Cursor cursor = db.query(TABLE_PLAYER, new String[] { FIELD_PLAYER_CATEGORY }, null,
				null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				category=cursor.getString(0);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return category;
	}

	/**
	 * Returns codeonline of the last row matching the name, or the empty string when no row
	 * matches. A row that predates that column and was never updated returns null.
	 */
	public String selectIdPhonePlayer(String namePlaying) {
		String uuidPhone="";
		final Cursor cursor = db.query(TABLE_PLAYER, new String[] { FIELD_PLAYER_CODE }, FIELD_PLAYER_NAME + "=?",
				new String[] { namePlaying }, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				uuidPhone=cursor.getString(0);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return uuidPhone;
	}

	/**
	 * Same lookup as selectIdPhonePlayer, but for codeonlname.
	 */
	public String selectNameCodePlayer(String namePlaying) {
		String nameCode="";
		final Cursor cursor = db.query(TABLE_PLAYER, new String[] { FIELD_PLAYER_CODE_NAME }, FIELD_PLAYER_NAME + "=?",
				new String[] { namePlaying }, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				nameCode=cursor.getString(0);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return nameCode;
	}	

	/**
	 * After the lookup, five stored codes are rewritten to the forms assigned below; any other
	 * value, including the empty string for an unknown name, is returned unchanged.
	 */
	public String selectCountryCodePlayer(String namePlaying) {
		String countryCode="";
		final Cursor cursor = db.query(TABLE_PLAYER, new String[] { FIELD_PLAYER_CODE_COUNTRY }, FIELD_PLAYER_NAME + "=?",
				new String[] { namePlaying }, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				countryCode=cursor.getString(0);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		// Each check calls equals on the constant, so a null from the cursor falls through every
		// check without an exception.
		if ("BR".equals(countryCode))
			countryCode="BRA";
		if ("SLO".equals(countryCode))
			countryCode="SVN";
		if ("GB".equals(countryCode))
			countryCode="GBR";
		if ("FL".equals(countryCode))
			countryCode="LIE";
		if ("PL".equals(countryCode))
			countryCode="POL";		
		return countryCode;
	}	
	
	/**
	 * Score of the first row with this name, or 0 when the name is absent, so a missing player and
	 * a zero score look the same.
	 */
	public int selectScorePlayerByName(String name) {
		int score = 0;
		final Cursor cursor = db.query(TABLE_PLAYER, new String[] { FIELD_PLAYER_SCORE }, FIELD_PLAYER_NAME + "=?",
				new String[] { name }, null, null, null);
		if (cursor.moveToFirst()) {
			if (cursor.getCount() > 0)
				score = cursor.getInt(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return score;
	}

	/**
	 * Fills the four score fields of the passed Player in place and returns the same object. When
	 * no row has its name, all four are set to 0, overwriting what the Player held.
	 */
	public Player selectAllScorePlayerByName(Player player) {
		int score = 0;
		int scoreNow = 0;
		int scoreErr = 0;
		int scoreOk = 0;
		final Cursor cursor = db.query(TABLE_PLAYER, new String[] { FIELD_PLAYER_SCORE, FIELD_PLAYER_SCORE_NOW,
				FIELD_PLAYER_SCORE_ERR, FIELD_PLAYER_SCORE_OK }, FIELD_PLAYER_NAME + "=?", new String[] { player.getName() }, null, null, null);
		if (cursor.moveToFirst()) {
			if (cursor.getCount() > 0) {
				score = cursor.getInt(0);
				scoreNow = cursor.getInt(1);
				scoreErr = cursor.getInt(2);
				scoreOk = cursor.getInt(3);
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		player.setScore(score);
		player.setScoreErr(scoreErr);
		player.setScoreNow(scoreNow);
		player.setScoreOk(scoreOk);
		return player;
	}

	/**
	 * Same pattern as selectScorePlayerByName, but for scorenow; an unknown name gives 0.
	 */
	public int selectScoreNowPlayerByName(String name) {
		int score = 0;
		final Cursor cursor = db.query(TABLE_PLAYER, new String[] { FIELD_PLAYER_SCORE_NOW }, FIELD_PLAYER_NAME + "=?",
				new String[] { name }, null, null, null);
		if (cursor.moveToFirst()) {
			if (cursor.getCount() > 0)
				score = cursor.getInt(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return score;
	}

	/**
	 * Loads the twenty-two counters for the player's name and language into the passed Player.
	 * With no matching row the Player's counters are left as they were, unlike
	 * selectAllScorePlayerByName, which zeroes its fields.
	 */
	public Player selectGameCategoryScore(Player player) {
		final Cursor cursor = db.query(TABLE_GAME, new String[] { FIELD_GAME_CAT_A_OK,
				FIELD_GAME_CAT_A_KO,
				FIELD_GAME_CAT_B_OK,
				FIELD_GAME_CAT_B_KO,
				FIELD_GAME_CAT_D_OK,
				FIELD_GAME_CAT_D_KO,
				FIELD_GAME_CAT_E_OK,
				FIELD_GAME_CAT_E_KO,
				FIELD_GAME_CAT_F_OK,
				FIELD_GAME_CAT_F_KO,
				FIELD_GAME_CAT_G_OK,
				FIELD_GAME_CAT_G_KO,
				FIELD_GAME_CAT_H_OK,
				FIELD_GAME_CAT_H_KO,
				FIELD_GAME_CAT_I_OK,
				FIELD_GAME_CAT_I_KO,
				// from version 2
				FIELD_GAME_CAT_L_OK,
				FIELD_GAME_CAT_L_KO,
				// from version 3
				FIELD_GAME_CAT_M_OK,
				FIELD_GAME_CAT_M_KO,
				// from version 4
				FIELD_GAME_CAT_N_OK,
				FIELD_GAME_CAT_N_KO, },
				
				FIELD_GAME_NAME + "=? and " + FIELD_GAME_LANGUAGE + "=?", 
				new String[] { player.getName(), player.getLang() }, null, null, null);		
		
		// Cursor indexes 0 to 21 follow the order of the projection array above, so a new column
		// must take the same position in both places.
		if (cursor.moveToFirst()) {
			if (cursor.getCount() > 0) {
				player.setCatAok(cursor.getInt(0));
				player.setCatAko(cursor.getInt(1));
				player.setCatBok(cursor.getInt(2));
				player.setCatBko(cursor.getInt(3));
				player.setCatDok(cursor.getInt(4));
				player.setCatDko(cursor.getInt(5));
				player.setCatEok(cursor.getInt(6));
				player.setCatEko(cursor.getInt(7));
				player.setCatFok(cursor.getInt(8));
				player.setCatFko(cursor.getInt(9));
				player.setCatGok(cursor.getInt(10));
				player.setCatGko(cursor.getInt(11));
				player.setCatHok(cursor.getInt(12));
				player.setCatHko(cursor.getInt(13));
				player.setCatIok(cursor.getInt(14));
				player.setCatIko(cursor.getInt(15));
				// from version 2
				player.setCatLok(cursor.getInt(16));
				player.setCatLko(cursor.getInt(17));
				// from version 3
				player.setCatMok(cursor.getInt(18));
				player.setCatMko(cursor.getInt(19));
				// from version 4
				player.setCatNok(cursor.getInt(20));
				player.setCatNko(cursor.getInt(21));
		 		
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return player;
	}

	/**
	 * Builds the schema for a new database; changes to existing ones live in onUpgrade, which the
	 * outer constructor calls directly.
	 */
	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Creates both tables with every column already in place, so on a new database the probes
		 * in onUpgrade find them all and add only tblbanner.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			final StringBuilder sql = new StringBuilder();
			sql.append("CREATE TABLE ").append(TABLE_PLAYER);
			sql.append(" (").append(FIELD_PLAYER_ID).append(" INTEGER PRIMARY KEY, ");
			sql.append(FIELD_PLAYER_NAME).append(" TEXT, ");
			sql.append(FIELD_PLAYER_SCORE).append(" INTEGER, ");
			sql.append(FIELD_PLAYER_SCORE_NOW).append(" INTEGER, ");
			sql.append(FIELD_PLAYER_SCORE_ERR).append(" INTEGER, ");
			sql.append(FIELD_PLAYER_SCORE_OK).append(" INTEGER, ");
			sql.append(FIELD_PLAYER_LANG).append(" TEXT, ");
			sql.append(FIELD_PLAYER_CATEGORY).append(" TEXT, ");
			// from version 7
			sql.append(FIELD_PLAYER_CODE).append(" TEXT, ");
			sql.append(FIELD_PLAYER_CODE_NAME).append(" TEXT, ");
			sql.append(FIELD_PLAYER_CODE_COUNTRY).append(" TEXT");

			sql.append(")");
			db.execSQL(sql.toString());

			final StringBuilder sqlTable = new StringBuilder();
			sqlTable.append("CREATE TABLE ").append(TABLE_GAME);
			sqlTable.append(" (").append(FIELD_GAME_ID).append(" INTEGER PRIMARY KEY, ");
			sqlTable.append(FIELD_GAME_NAME).append(" TEXT, ");
			
			sqlTable.append(FIELD_GAME_CAT_A_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_A_KO).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_B_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_B_KO).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_D_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_D_KO).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_E_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_E_KO).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_F_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_F_KO).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_G_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_G_KO).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_H_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_H_KO).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_I_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_I_KO).append(" INTEGER, ");
			// from version 2
			sqlTable.append(FIELD_GAME_CAT_L_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_L_KO).append(" INTEGER, ");
			// from version 3
			sqlTable.append(FIELD_GAME_CAT_M_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_M_KO).append(" INTEGER, ");
			// from version 4
			sqlTable.append(FIELD_GAME_CAT_N_OK).append(" INTEGER, ");
			sqlTable.append(FIELD_GAME_CAT_N_KO).append(" INTEGER, ");
			
			sqlTable.append(FIELD_GAME_LANGUAGE).append(" TEXT");
			sqlTable.append(")");
			db.execSQL(sqlTable.toString());
		}

		/**
		 * Each probe selects the table's stored CREATE statement from sqlite_master, filtered by a
		 * column pattern. DatabaseUtils.longForQuery throws SQLiteDoneException, a kind of
		 * SQLException, when no row matches, and that catch adds the missing column. A match lets
		 * the call return and changes nothing, so the pass can repeat on every open without
		 * altering a complete schema.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			//from version 2
			try {
				String query;
				// SQLite's ALTER TABLE ADD writes the new column into the stored CREATE text as
				// "l_ok INTEGER", which is the text this pattern looks for.
				query = "select sql from sqlite_master where tbl_name = 'tbl_game' and sql like '%l_ok INTEGER%'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion2(db);
			}
			try {
				String query;
				query = "select sql from sqlite_master where tbl_name = 'tbl_game' and sql like '%l_ko INTEGER%'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion21(db);
			}
			// from version 3
			try {
				String query;
				query = "select sql from sqlite_master where tbl_name = 'tbl_game' and sql like '%m_ok INTEGER%'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion3(db);
			}
			try {
				String query;
				query = "select sql from sqlite_master where tbl_name = 'tbl_game' and sql like '%m_ko INTEGER%'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion31(db);
			}
			
			// from version 4
			try {
				String query;
				query = "select sql from sqlite_master where tbl_name = 'tbl_game' and sql like '%n_ok INTEGER%'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion4(db);
			}
			try {
				String query;
				query = "select sql from sqlite_master where tbl_name = 'tbl_game' and sql like '%n_ko INTEGER%'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion41(db);
			}			
			
			// from version 7
			try {
				String query;
				query = "select sql from sqlite_master where tbl_name = 'tbl_player' and sql like '%codeonline TEXT%'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion71(db);
			}
			try {
				String query;
				query = "select sql from sqlite_master where tbl_name = 'tbl_player' and sql like '%codeonlname TEXT%'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion81(db);
			}
			try {
				String query;
				query = "select sql from sqlite_master where tbl_name = 'tbl_player' and sql like '%codeonlcountry TEXT%'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion91(db);
			}
			
			// from version 10
			try {
				String query;
				// No column filter here: any sqlite_master row for tblbanner means the table
				// exists; otherwise it is created and seeded.
				query = "select sql from sqlite_master where tbl_name = 'tblbanner'";
				DatabaseUtils.longForQuery(db, query, null);
			} catch (SQLException ex) {
				upgradeToVersion10(db);
			}			
		}

		/**
		 * Errors from the ALTER are swallowed, so a failure here does not stop the remaining
		 * probes in onUpgrade.
		 */
		private void upgradeToVersion2(SQLiteDatabase db) {
			try {
				db.execSQL("ALTER TABLE " + TABLE_GAME + " ADD "
						+ FIELD_GAME_CAT_L_OK + " INTEGER");
			} catch (SQLException ex) {
			}
		}

		private void upgradeToVersion21(SQLiteDatabase db) {
			try {
				db.execSQL("ALTER TABLE " + TABLE_GAME + " ADD "
						+ FIELD_GAME_CAT_L_KO + " INTEGER");
			} catch (SQLException ex) {
			}
		}		
				
		private void upgradeToVersion3(SQLiteDatabase db) {
			try {
				db.execSQL("ALTER TABLE " + TABLE_GAME + " ADD "
						+ FIELD_GAME_CAT_M_OK + " INTEGER");
			} catch (SQLException ex) {
			}
		}

		private void upgradeToVersion31(SQLiteDatabase db) {
			try {
				db.execSQL("ALTER TABLE " + TABLE_GAME + " ADD "
						+ FIELD_GAME_CAT_M_KO + " INTEGER");
			} catch (SQLException ex) {
			}
		}		
		
		private void upgradeToVersion4(SQLiteDatabase db) {
			try {
				db.execSQL("ALTER TABLE " + TABLE_GAME + " ADD "
						+ FIELD_GAME_CAT_N_OK + " INTEGER");
			} catch (SQLException ex) {
			}
		}

		private void upgradeToVersion41(SQLiteDatabase db) {
			try {
				db.execSQL("ALTER TABLE " + TABLE_GAME + " ADD "
						+ FIELD_GAME_CAT_N_KO + " INTEGER");
			} catch (SQLException ex) {
			}
		}				
		
		// version 7			
		private void upgradeToVersion71(SQLiteDatabase db) {
			try {
				db.execSQL("ALTER TABLE " + TABLE_PLAYER + " ADD "
						+ FIELD_PLAYER_CODE + " TEXT");
			} catch (SQLException ex) {
			}
		}		
		private void upgradeToVersion81(SQLiteDatabase db) {
			try {
				db.execSQL("ALTER TABLE " + TABLE_PLAYER + " ADD "
						+ FIELD_PLAYER_CODE_NAME + " TEXT");
			} catch (SQLException ex) {
			}
		}		
		private void upgradeToVersion91(SQLiteDatabase db) {
			try {
				db.execSQL("ALTER TABLE " + TABLE_PLAYER + " ADD "
						+ FIELD_PLAYER_CODE_COUNTRY + " TEXT");
			} catch (SQLException ex) {
			}
		}	
		
		/**
		 * Creates the table and inserts its single row with timeplay 0, which updateBanner later
		 * overwrites and selectBanner reads; if the create fails, the same catch also skips the
		 * insert.
		 */
		private void upgradeToVersion10(SQLiteDatabase db) {
			try {
				db.execSQL("CREATE TABLE " + TABLE_BANNER + "  ("
						+ FIELD_BANNER_TIME + " INTEGER)");
				
				db.execSQL("insert into " + TABLE_BANNER + " (" + FIELD_BANNER_TIME + ") values (0)");
			} catch (SQLException ex) {
			}
		}				
	}
}
