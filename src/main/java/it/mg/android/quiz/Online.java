/*
 * Activity that shows two online leaderboards, a world list from queryNameTopWorld and a week list
 * from queryNameTopWeek, on pages of a ViewFlipper that the user changes by swiping or with the
 * next button. onCreate reads the local "System" player's online name, country, phone id and
 * current score from DataDbHelper, fills the name field and country spinner, and, if a network is
 * up, starts LoadingDataStart to fetch both lists. The refresh button runs LoadingData, which
 * saves the edited name and country locally, builds a PlayerOnline from per-category ok/ko counts
 * for three language codes, submits it, and fetches both lists again. Both tasks fill the shared
 * fields listData and listDataMonth on a worker thread and bind them to two ListViews in
 * onPostExecute. Tapping a row opens the OnlinePlayer activity.
 */
package it.mg.android.quiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import it.mg.android.quiz.db.DataDbHelper;
import it.mg.android.quiz.db.DataDbOnline;
import it.mg.android.quiz.model.Player;
import it.mg.android.quiz.model.PlayerOnline;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Online extends General {

	/**
	 * World ranking rows. A task assigns them on its worker thread and onPostExecute reads them on
	 * the UI thread; each task first resets the field to an empty list, so a failed query binds no
	 * rows rather than old ones.
	 */
	List<? extends Map<String, ?>> listData;
	/**
	 * Week ranking rows. LoadingData does not reset this field, so a failed refresh keeps and
	 * rebinds the rows from the previous load.
	 */
	List<? extends Map<String, ?>> listDataMonth = new ArrayList<Map<String, ?>>();

	private Context mContext;

	private SharedPreferences preferences;
	private AdView mAdView;

	/**
	 * SimpleAdapter looks these keys up in each row map, so they must match the keys in the maps
	 * the DataDbOnline queries return.
	 */
	private String ONLINE_NAME = "scorename";
	private String POSITION = "position";
	private String ONLINE_SCORE = "scorescore";
	private String ONLINE_AUTH = "scoreimg";
	private String ONLINE_COUNTRY = "scorecountry";

	/**
	 * Name of the local player row that every DataDbHelper read and update in this activity
	 * targets.
	 */
	private String systemName = "System";
	/**
	 * Read once in onCreate and sent with every score submission.
	 */
	private String idPhone = "";

	/**
	 * Snapshot taken in onCreate; a refresh submits this value as a string and does not read the
	 * database again.
	 */
	private int scoreNow = 0;

	private ViewFlipper vf;
	/**
	 * Fling thresholds: horizontal travel over 120 pixels and horizontal speed over 200 pixels per
	 * second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Shared by the flipper's touch listener and dispatchTouchEvent, so the same gesture logic
	 * decides page changes.
	 */
	private final GestureDetector detector = new GestureDetector(
			new MyGestureDetector());

	/**
	 * Preference flag, submitted as 1 or 0 through setStatOnline.
	 */
	boolean stat = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Read the stat flag and theme from the shared preferences
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		stat = preferences.getBoolean(getString(R.string.lbl_stat_key), false);
		String listBg = preferences.getString(getString(R.string.lbl_bg_key),
				"1");

		// Runs before super.onCreate and setContentView so that whatever changeTheme configures is
		// in place before the layout is inflated.
		changeTheme(listBg);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.online);
		mContext = this;

		DataDbHelper dh = new DataDbHelper(this);

		String nameCode = dh.selectNameCodePlayer(systemName);
		String countryCode = dh.selectCountryCodePlayer(systemName);
		idPhone = dh.selectIdPhonePlayer(systemName);
		scoreNow = dh.selectScoreNowPlayerByName(systemName);

		// The helper is only needed for the four reads above, so it is closed at once.
		dh.closeDb();

		vf = (ViewFlipper) findViewById(R.id.viewflipper_online);

		vf.setOnTouchListener(new View.OnTouchListener() {

			// Consumes every touch on the flipper itself and hands it to the gesture detector.
			public boolean onTouch(View view, MotionEvent event) {
				detector.onTouchEvent(event);
				return true;
			}
		});

		// Any failure while setting up ads, including a missing view, is swallowed so the
		// leaderboard still works; mAdView may stay null, which onDestroy checks.
		try {
			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.setAdListener(new ToastAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
		}

		EditText et = (EditText) findViewById(R.id.edit_name);
		et.setText(nameCode);

		Spinner sp = (Spinner) findViewById(R.id.spin_name);
		// Relies on the spinner already having an ArrayAdapter from the layout; getPosition
		// returns -1 when the stored country code is not among its entries.
		ArrayAdapter myAdap = (ArrayAdapter) sp.getAdapter();
		int spinnerPosition = myAdap.getPosition(countryCode);

		sp.setSelection(spinnerPosition);

		// With no network the lists are never bound at start; the user can try again later with
		// refresh.
		if (isOnline()) {
			loadDataStart();
		} else
			Toast.makeText(Online.this, "OFFLINE", Toast.LENGTH_SHORT).show();

		ImageButton bNext = (ImageButton) this.findViewById(R.id.btn_online_next);
		
		bNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {

				vf.setInAnimation(AnimationUtils.loadAnimation(mContext,
						R.anim.left_in));
				vf.setOutAnimation(AnimationUtils.loadAnimation(mContext,
						R.anim.left_out));
				// showNext wraps from the last page back to the first, so this single button can
				// reach every page.
				vf.showNext();

			}
		});
		
		final Button bRefresh = (Button) this
				.findViewById(R.id.btn_online_refresh);
		bRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {

				if (isOnline()) {
					loadData();
					// The button is not re-enabled anywhere here, so a visit to this screen
					// submits at most one score.
					bRefresh.setEnabled(false);

				} else
					Toast.makeText(Online.this, "OFFLINE", Toast.LENGTH_SHORT)
							.show();
			}
		});

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Children get the event first, so list scrolling and taps keep working, and the detector
		// still sees every event, letting swipes over the lists flip pages. The detector's result
		// replaces super's return value.
		super.dispatchTouchEvent(event);
		return detector.onTouchEvent(event);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(final MotionEvent e1, final MotionEvent e2,
				final float velocityX, final float velocityY) {
			try {
				// Finger moved left, e.g. from x=400 to x=250 (150 > 120) at -500 px/s (|−500| >
				// 200): show the next page. The mirrored branch shows the previous page.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					vf.setInAnimation(AnimationUtils.loadAnimation(mContext,
							R.anim.left_in));
					vf.setOutAnimation(AnimationUtils.loadAnimation(mContext,
							R.anim.left_out));
					vf.showNext();
					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					vf.setInAnimation(AnimationUtils.loadAnimation(mContext,
							R.anim.right_in));
					vf.setOutAnimation(AnimationUtils.loadAnimation(mContext,
							R.anim.right_out));
					vf.showPrevious();
					return true;
				}
			} catch (Exception e) {

				// Any error while reading the events or flipping is logged, and the fling is
				// reported as unhandled.
				e.printStackTrace();
			}
			return false;
		}
	}

	public void loadData() {
		try {
			// Exceptions thrown while starting the task, not those inside it, produce the
			// server-busy toast.
			new LoadingData().execute("");

		} catch (Exception ee) {
			Toast.makeText(this, this.getString(R.string.lbl_server_busy),
					Toast.LENGTH_SHORT).show();
		}

	}

	public void loadDataStart() {
		try {
			new LoadingDataStart().execute("");

		} catch (Exception ee) {
			Toast.makeText(this, this.getString(R.string.lbl_server_busy),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Read-only first load; errors in the remote queries are ignored silently and whatever the
	 * lists hold is bound.
	 */
	private class LoadingDataStart extends AsyncTask<String, Void, Void> {
		private ProgressDialog dialog = new ProgressDialog(Online.this);

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage(getString(R.string.lbl_loading));

			this.dialog.show();
		}

		@Override
		protected Void doInBackground(String... urls) {
			try {
				listData = new ArrayList();
				listDataMonth = new ArrayList();

				DataDbOnline daonline = new DataDbOnline();

				listData = daonline.queryNameTopWorld();
				listDataMonth = daonline.queryNameTopWeek();

			} catch (Exception ee) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			this.dialog.dismiss();

			// from and to are parallel: the value under key i is shown in view id i of each
			// online_row.
			String[] from = { POSITION,ONLINE_NAME, ONLINE_SCORE, ONLINE_COUNTRY,
					ONLINE_AUTH };

			int[] to = { R.id.position,R.id.online_name, R.id.online_score, R.id.online_country,
					R.id.auth_stat};

			SimpleAdapter simpleAdapter = new SimpleAdapter(Online.this,
					listData, R.layout.online_row, from, to);
			SimpleAdapter simpleAdapter2 = new SimpleAdapter(
					Online.this, listDataMonth, R.layout.online_row,
					from, to);

			// Assign adapter to ListView
			ListView listView = (ListView) findViewById(R.id.listViewOnline);
			listView.setAdapter(simpleAdapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent,
						final View v, final int position, final long id) {
					// The extra carries the row map's toString text, not a key or an id.
					String selItem = "" + parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					String pi = getPackageName();
					// Builds the target class name from the package name, so OnlinePlayer must sit
					// in the application's root package.
					intent.setClassName(
							pi,
							pi + ".OnlinePlayer");
					intent.putExtra(
							pi + ".selItem", selItem);

					startActivity(intent);

				}
			});

			ListView listView2 = (ListView) findViewById(R.id.listViewOnline2);
			listView2.setAdapter(simpleAdapter2);

			listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent,
						final View v, final int position, final long id) {
					String selItem = "" + parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					String pi = getPackageName();
					intent.setClassName(
							pi,
							pi + ".OnlinePlayer");
					intent.putExtra(
							pi + ".selItem", selItem);

					startActivity(intent);

				}
			});

		}
	}

	/**
	 * Submits the local player's data and then reloads both rankings; any exception in the
	 * background step sets failed.
	 */
	private class LoadingData extends AsyncTask<String, Void, Void> {
		private ProgressDialog dialog = new ProgressDialog(Online.this);
		private boolean failed = false;

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage(getString(R.string.lbl_loading));

			this.dialog.show();
		}

		@Override
		protected Void doInBackground(String... urls) {
			try {
				listData = new ArrayList();

				DataDbOnline daonline = new DataDbOnline();

				EditText et = (EditText) findViewById(R.id.edit_name);
				Spinner sp = (Spinner) findViewById(R.id.spin_name);

				// If the spinner has no selection, item is null and the exception marks the task
				// as failed before anything is saved.
				Object item = sp.getSelectedItem();
				String spinnerCountry = item.toString();
				String userName = et.getText().toString();

				DataDbHelper dh = new DataDbHelper(Online.this);

				Player player = new Player();
				player.setCodeOnlineCountry(spinnerCountry);
				player.setCodeOnlineName(userName);
				player.setName(systemName);

				// Saving the edited name and country locally comes before the network call, so the
				// edits persist even if submission fails.
				dh.updateCodeNameCountry(player);

				dh.closeDb();

				PlayerOnline playerOnline = new PlayerOnline();

				DataDbHelper dh1 = new DataDbHelper(Online.this);

				// One query object is reused; only its language code changes between the three
				// category-score lookups.
				Player playerGen = new Player();

				if (stat) {
					playerOnline.setStatOnline(1);
				} else {
					playerOnline.setStatOnline(0);
				}

				playerGen.setName(systemName);
				// Language code 1 fills the unsuffixed category fields; code 2 below fills the
				// _ita fields and code 3 the _esp fields.
				playerGen.setLang("1");

				Player playerEng = dh1.selectGameCategoryScore(playerGen);

				playerOnline.setA_ok(playerEng.getCatAok());
				playerOnline.setA_ko(playerEng.getCatAko());
				playerOnline.setB_ok(playerEng.getCatBok());
				playerOnline.setB_ko(playerEng.getCatBko());
				playerOnline.setD_ok(playerEng.getCatDok());
				playerOnline.setD_ko(playerEng.getCatDko());
				playerOnline.setE_ok(playerEng.getCatEok());
				playerOnline.setE_ko(playerEng.getCatEko());
				playerOnline.setF_ok(playerEng.getCatFok());
				playerOnline.setF_ko(playerEng.getCatFko());
				playerOnline.setG_ok(playerEng.getCatGok());
				playerOnline.setG_ko(playerEng.getCatGko());
				playerOnline.setH_ok(playerEng.getCatHok());
				playerOnline.setH_ko(playerEng.getCatHko());
				playerOnline.setI_ok(playerEng.getCatIok());
				playerOnline.setI_ko(playerEng.getCatIko());
				playerOnline.setL_ok(playerEng.getCatLok());
				playerOnline.setL_ko(playerEng.getCatLko());
				playerOnline.setM_ok(playerEng.getCatMok());
				playerOnline.setM_ko(playerEng.getCatMko());
				playerOnline.setN_ok(playerEng.getCatNok());
				playerOnline.setN_ko(playerEng.getCatNko());

				playerGen.setLang("2");

				Player playerIta = dh1.selectGameCategoryScore(playerGen);

				playerOnline.setA_ok_ita(playerIta.getCatAok());
				playerOnline.setA_ko_ita(playerIta.getCatAko());
				playerOnline.setB_ok_ita(playerIta.getCatBok());
				playerOnline.setB_ko_ita(playerIta.getCatBko());
				playerOnline.setD_ok_ita(playerIta.getCatDok());
				playerOnline.setD_ko_ita(playerIta.getCatDko());
				playerOnline.setE_ok_ita(playerIta.getCatEok());
				playerOnline.setE_ko_ita(playerIta.getCatEko());
				playerOnline.setF_ok_ita(playerIta.getCatFok());
				playerOnline.setF_ko_ita(playerIta.getCatFko());
				playerOnline.setG_ok_ita(playerIta.getCatGok());
				playerOnline.setG_ko_ita(playerIta.getCatGko());
				playerOnline.setH_ok_ita(playerIta.getCatHok());
				playerOnline.setH_ko_ita(playerIta.getCatHko());
				playerOnline.setI_ok_ita(playerIta.getCatIok());
				playerOnline.setI_ko_ita(playerIta.getCatIko());
				playerOnline.setL_ok_ita(playerIta.getCatLok());
				playerOnline.setL_ko_ita(playerIta.getCatLko());
				playerOnline.setM_ok_ita(playerIta.getCatMok());
				playerOnline.setM_ko_ita(playerIta.getCatMko());
				playerOnline.setN_ok_ita(playerIta.getCatNok());
				playerOnline.setN_ko_ita(playerIta.getCatNko());

				playerGen.setLang("3");

				Player playerEsp = dh1.selectGameCategoryScore(playerGen);

				playerOnline.setA_ok_esp(playerEsp.getCatAok());
				playerOnline.setA_ko_esp(playerEsp.getCatAko());
				playerOnline.setB_ok_esp(playerEsp.getCatBok());
				playerOnline.setB_ko_esp(playerEsp.getCatBko());
				playerOnline.setD_ok_esp(playerEsp.getCatDok());
				playerOnline.setD_ko_esp(playerEsp.getCatDko());
				playerOnline.setE_ok_esp(playerEsp.getCatEok());
				playerOnline.setE_ko_esp(playerEsp.getCatEko());
				playerOnline.setF_ok_esp(playerEsp.getCatFok());
				playerOnline.setF_ko_esp(playerEsp.getCatFko());
				playerOnline.setG_ok_esp(playerEsp.getCatGok());
				playerOnline.setG_ko_esp(playerEsp.getCatGko());
				playerOnline.setH_ok_esp(playerEsp.getCatHok());
				playerOnline.setH_ko_esp(playerEsp.getCatHko());
				playerOnline.setI_ok_esp(playerEsp.getCatIok());
				playerOnline.setI_ko_esp(playerEsp.getCatIko());
				playerOnline.setL_ok_esp(playerEsp.getCatLok());
				playerOnline.setL_ko_esp(playerEsp.getCatLko());
				playerOnline.setM_ok_esp(playerEsp.getCatMok());
				playerOnline.setM_ko_esp(playerEsp.getCatMko());
				playerOnline.setN_ok_esp(playerEsp.getCatNok());
				playerOnline.setN_ko_esp(playerEsp.getCatNko());

				// Closed only after all three lookups, which share this helper.
				dh1.closeDb();

				playerOnline.setCountry(spinnerCountry);
				playerOnline.setIdPhone(idPhone);
				playerOnline.setName(userName);
				playerOnline.setScore(scoreNow + "");

				// Submitting before querying lets the new score appear in the lists fetched just
				// below.
				daonline.insertNameScoreCountryIntoPlayer(playerOnline);

				// If either query throws, failed is set and the lists keep what they held at that
				// point.
				listData = daonline.queryNameTopWorld();
				listDataMonth = daonline.queryNameTopWeek();

			} catch (Exception ee) {
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			this.dialog.dismiss();
			// The toast is shown, but binding still goes ahead with whatever the lists now hold.
			if (failed)
				Toast.makeText(Online.this, getString(R.string.lbl_server_busy),
						Toast.LENGTH_SHORT).show();

			String[] from = { POSITION,ONLINE_NAME, ONLINE_SCORE, ONLINE_COUNTRY,
					ONLINE_AUTH };

			int[] to = { R.id.position,R.id.online_name, R.id.online_score, R.id.online_country,
					R.id.auth_stat};

			SimpleAdapter simpleAdapter = new SimpleAdapter(Online.this,
					listData, R.layout.online_row, from, to);
			SimpleAdapter simpleAdapter2 = new SimpleAdapter(
					Online.this, listDataMonth, R.layout.online_row,
					from, to);

			// Assign adapter to ListView
			ListView listView = (ListView) findViewById(R.id.listViewOnline);
			listView.setAdapter(simpleAdapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent,
						final View v, final int position, final long id) {

					String selItem = "" + parent.getAdapter().getItem(position);

					Intent intent = new Intent();
					String pi = getPackageName();
					intent.setClassName(
							pi,
							pi + ".OnlinePlayer");
					intent.putExtra(
							pi + ".selItem", selItem);

					startActivity(intent);

				}
			});

			ListView listView2 = (ListView) findViewById(R.id.listViewOnline2);
			// The week list is rebound even when the refresh failed, which shows its previous
			// contents again.
			listView2.setAdapter(simpleAdapter2);

			listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent,
						final View v, final int position, final long id) {

					String selItem = "" + parent.getAdapter().getItem(position);

					Intent intent = new Intent();
					String pi = getPackageName();
					intent.setClassName(
							pi,
							pi + ".OnlinePlayer");
					intent.putExtra(
							pi + ".selItem", selItem);

					startActivity(intent);

				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflates menu_online, whose back_online item is handled in onOptionsItemSelected.
		inflater.inflate(R.menu.menu_online, menu);

		return super.onCreateOptionsMenu(menu);
	}

	/** Handles the option selected from the menu */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		boolean res = false;

		switch (item.getItemId()) {

		case R.id.back_online:

			// Closes the screen; any task still running is not cancelled here.
			this.finish();

			res = true;
			break;
		default:
			// Items other than back_online fall through to the parent class.
			res = super.onOptionsItemSelected(item);
		}

		return res;
	}

	@Override
	protected void onDestroy() {
		// Null when ad setup failed before findViewById returned.
		if (mAdView != null)
			mAdView.destroy();
		super.onDestroy();
	}

	protected boolean isOnline() {
		boolean res = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo gives null when there is no active network, which counts as
			// offline.
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				res = true;
			} else {
				res = false;
			}
		} catch (Exception e) {

		}
		// Errors while querying connectivity also yield false, so callers treat them as offline.
		return res;
	}

}
