/*
 * Shows the quiz's answer statistics per category for the language chosen in preferences. onCreate
 * reads the language and background settings and applies the theme. It then inflates the layout
 * and asks DataDbHelper for a Player named "System" that carries right and wrong counts for each
 * category, closing the database right after. For every category it writes the total beside a
 * label and sets a green bar to the right answers and a red bar to the wrong ones, both scaled to
 * that total. An image opens the Online screen, and the back_stat menu item closes this one.
 */
package it.mg.android.quiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import it.mg.android.quiz.db.DataDbHelper;
import it.mg.android.quiz.model.Player;

/**
 * Subclass of General, whose changeTheme is called here before the base onCreate runs.
 */
public class Statistics extends General {
	/**
	 * Quiz language code from preferences, default "1"; it picks both the title suffix and the
	 * language the scores are read for.
	 */
	private String lanQuiz;
	/**
	 * Database helper, created for the single score query in onCreate and closed straight after
	 * it.
	 */
	private DataDbHelper dh;
	private SharedPreferences preferences;
	
	public void onCreate(Bundle savedInstanceState) {
  	    // Settings are read and the theme applied before super.onCreate and setContentView, so
  	    // whatever changeTheme selects is in place before the layout is inflated.
  	    preferences = PreferenceManager.getDefaultSharedPreferences(this);
        lanQuiz = preferences.getString(getString(R.string.lbl_language_quiz_key), "1");
      	// Background choice defaults to "1" when the key is absent, and the string is handed to
      	// changeTheme as it is.
      	String listBg = preferences.getString(getString(R.string.lbl_bg_key),"1");
      	changeTheme(listBg);
	    
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics);

		dh = new DataDbHelper(this);
		// The query is keyed on a player named "System" in the current quiz language.
		Player player = new Player();
		
		player.setName("System");
		player.setLang(lanQuiz);
		// The Player returned here replaces the one built above, and the per-category ok and ko
		// getters below read from it.
		player = dh.selectGameCategoryScore(player);

		// The database is closed as soon as the counts are in hand; everything after this reads
		// only the returned Player.
		dh.closeDb();

		ImageView imgStat = (ImageView) findViewById(R.id.auth_stat2);
		// Tapping this image opens the Online activity.
		imgStat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The target class is named by a string, this package plus ".Online", so it is
				// resolved only when the intent starts; renaming or moving that class needs this
				// string changed too.
				Intent intentOnline = new Intent();
				intentOnline.setClassName(getPackageName(), getPackageName()
						+ ".Online");
				startActivity(intentOnline);
			}
		});

		TextView tvStat = (TextView) findViewById(R.id.tvStatistics);

		// The title is the statistics label in upper case followed by a language name: "2" gives
		// Italian, "3" gives Spanish, and "1" or any other value gives English.
		if (lanQuiz.equals("2"))
			tvStat.setText(getString(R.string.btn_statistics).toUpperCase()
					+ " ITALIANO");
		else if (lanQuiz.equals("3"))
			tvStat.setText(getString(R.string.btn_statistics).toUpperCase()
					+ " ESPAÑOL");
		else
			tvStat.setText(getString(R.string.btn_statistics).toUpperCase()
					+ " ENGLISH");

		//cat. A
		int inseriteOk = player.getCatAok();
		// Each category block follows the same steps: the right (ok) and wrong (ko) counts add up
		// to the total shown after the category label, and both bars use that total as their
		// maximum. For example, ok = 7 and ko = 3 give "A: 10", a green bar at 7 of 10 labelled
		// "7" and a red bar at 3 of 10 labelled "3".
		int inseriteKo = player.getCatAko();
		// When both counts are zero, the total and every value given to the two bars are zero.
		int totaleInserite = inseriteOk + inseriteKo;
		TextView tvA = (TextView) findViewById(R.id.totA);
		tvA.setText(getString(R.string.A) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar1 = (TextProgressBar) findViewById(R.id.progressBar1);
		// The green drawable marks the right-answer bar, and the red one below marks the
		// wrong-answer bar.
		expBar1.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		// The maximum is set before the progress, so the progress is taken against this category's
		// total.
		expBar1.setMax(totaleInserite);
		expBar1.setProgress(inseriteOk);
		// The bar's text shows the raw count, not a percentage.
		expBar1.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar2 = (TextProgressBar) findViewById(R.id.progressBar2);
		expBar2.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar2.setMax(totaleInserite);
		expBar2.setProgress(inseriteKo);
		expBar2.setText(String.valueOf(inseriteKo));
		
		//cat. B
		inseriteOk = player.getCatBok();
		inseriteKo = player.getCatBko();
		// Totals are recomputed for each category; nothing carries over from the block above.
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvB = (TextView) findViewById(R.id.totB);
		tvB.setText(getString(R.string.B) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar3 = (TextProgressBar) findViewById(R.id.progressBar3);
		expBar3.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar3.setMax(totaleInserite);
		expBar3.setProgress(inseriteOk);
		expBar3.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar4 = (TextProgressBar) findViewById(R.id.progressBar4);
		expBar4.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar4.setMax(totaleInserite);
		expBar4.setProgress(inseriteKo);
		expBar4.setText(String.valueOf(inseriteKo));

		//cat. D
		inseriteOk = player.getCatDok();
		inseriteKo = player.getCatDko();
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvD = (TextView) findViewById(R.id.totD);
		tvD.setText(getString(R.string.D) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar5 = (TextProgressBar) findViewById(R.id.progressBar5);
		expBar5.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar5.setMax(totaleInserite);
		expBar5.setProgress(inseriteOk);
		expBar5.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar6 = (TextProgressBar) findViewById(R.id.progressBar6);
		expBar6.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar6.setMax(totaleInserite);
		expBar6.setProgress(inseriteKo);
		expBar6.setText(String.valueOf(inseriteKo));

		//cat. E
		inseriteOk = player.getCatEok();
		inseriteKo = player.getCatEko();
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvE = (TextView) findViewById(R.id.totE);
		tvE.setText(getString(R.string.E) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar7 = (TextProgressBar) findViewById(R.id.progressBar7);
		expBar7.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar7.setMax(totaleInserite);
		expBar7.setProgress(inseriteOk);
		expBar7.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar8 = (TextProgressBar) findViewById(R.id.progressBar8);
		expBar8.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar8.setMax(totaleInserite);
		expBar8.setProgress(inseriteKo);
		expBar8.setText(String.valueOf(inseriteKo));

		//cat. F
		inseriteOk = player.getCatFok();
		inseriteKo = player.getCatFko();
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvF = (TextView) findViewById(R.id.totF);
		tvF.setText(getString(R.string.F) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar9 = (TextProgressBar) findViewById(R.id.progressBar9);
		expBar9.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar9.setMax(totaleInserite);
		expBar9.setProgress(inseriteOk);
		expBar9.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar10 = (TextProgressBar) findViewById(R.id.progressBar10);
		expBar10.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar10.setMax(totaleInserite);
		expBar10.setProgress(inseriteKo);
		expBar10.setText(String.valueOf(inseriteKo));

		//cat. g
		inseriteOk = player.getCatGok();
		inseriteKo = player.getCatGko();
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvG = (TextView) findViewById(R.id.totG);
		tvG.setText(getString(R.string.G) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar11 = (TextProgressBar) findViewById(R.id.progressBar11);
		expBar11.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar11.setMax(totaleInserite);
		expBar11.setProgress(inseriteOk);
		expBar11.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar12 = (TextProgressBar) findViewById(R.id.progressBar12);
		expBar12.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar12.setMax(totaleInserite);
		expBar12.setProgress(inseriteKo);
		expBar12.setText(String.valueOf(inseriteKo));

		//cat. h
		inseriteOk = player.getCatHok();
		inseriteKo = player.getCatHko();
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvH = (TextView) findViewById(R.id.totH);
		tvH.setText(getString(R.string.H) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar13 = (TextProgressBar) findViewById(R.id.progressBar13);
		expBar13.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar13.setMax(totaleInserite);
		expBar13.setProgress(inseriteOk);
		expBar13.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar14 = (TextProgressBar) findViewById(R.id.progressBar14);
		expBar14.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar14.setMax(totaleInserite);
		expBar14.setProgress(inseriteKo);
		expBar14.setText(String.valueOf(inseriteKo));

		//cat. i
		inseriteOk = player.getCatIok();
		inseriteKo = player.getCatIko();
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvI = (TextView) findViewById(R.id.totI);
		tvI.setText(getString(R.string.I) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar15 = (TextProgressBar) findViewById(R.id.progressBar15);
		expBar15.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar15.setMax(totaleInserite);
		expBar15.setProgress(inseriteOk);
		expBar15.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar16 = (TextProgressBar) findViewById(R.id.progressBar16);
		expBar16.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar16.setMax(totaleInserite);
		expBar16.setProgress(inseriteKo);
		expBar16.setText(String.valueOf(inseriteKo));

		//cat. L
		inseriteOk = player.getCatLok();
		inseriteKo = player.getCatLko();
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvL = (TextView) findViewById(R.id.totL);
		tvL.setText(getString(R.string.L) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar17 = (TextProgressBar) findViewById(R.id.progressBar17);
		expBar17.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar17.setMax(totaleInserite);
		expBar17.setProgress(inseriteOk);
		expBar17.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar18 = (TextProgressBar) findViewById(R.id.progressBar18);
		expBar18.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar18.setMax(totaleInserite);
		expBar18.setProgress(inseriteKo);
		expBar18.setText(String.valueOf(inseriteKo));

		//cat. M
		inseriteOk = player.getCatMok();
		inseriteKo = player.getCatMko();
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvM = (TextView) findViewById(R.id.totM);
		tvM.setText(getString(R.string.M) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar19 = (TextProgressBar) findViewById(R.id.progressBar19);
		expBar19.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar19.setMax(totaleInserite);
		expBar19.setProgress(inseriteOk);
		expBar19.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar20 = (TextProgressBar) findViewById(R.id.progressBar20);
		expBar20.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar20.setMax(totaleInserite);
		expBar20.setProgress(inseriteKo);
		expBar20.setText(String.valueOf(inseriteKo));

		//cat. n
		inseriteOk = player.getCatNok();
		inseriteKo = player.getCatNko();
		totaleInserite = inseriteOk + inseriteKo;
		TextView tvN = (TextView) findViewById(R.id.totN);
		tvN.setText(getString(R.string.N) + ": "
				+ String.valueOf(totaleInserite));
		// 1 ESATTE
		TextProgressBar expBar21 = (TextProgressBar) findViewById(R.id.progressBar21);
		expBar21.setProgressDrawable(getResources().getDrawable(
				R.drawable.green_progress));
		expBar21.setMax(totaleInserite);
		expBar21.setProgress(inseriteOk);
		expBar21.setText(String.valueOf(inseriteOk));
		// 2 SBAGLIATE
		TextProgressBar expBar22 = (TextProgressBar) findViewById(R.id.progressBar22);
		expBar22.setProgressDrawable(getResources().getDrawable(
				R.drawable.red_progress));
		expBar22.setMax(totaleInserite);
		expBar22.setProgress(inseriteKo);
		expBar22.setText(String.valueOf(inseriteKo));

	}

	/**
	 * Inizializzo il menu'.
	 * 
	 * 
	 * @param menu
	 *            Il menu
	 * @return true se la creazione del menu è stata completata
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// The items come from the menu_stat resource, and the base class's result is returned as
		// it is.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_stat, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Gestore del menu', basato sull'id della voce di menu' selezionata
	 * dall'utente.
	 * 
	 * 
	 * @param item
	 *            La voce di menu' selezionata
	 * @return true se si attiva la gestione.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The back_stat item closes this screen and reports the event as handled; any other item
		// goes to General's handler.
		case R.id.back_stat:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * onDestroy and onResume only forward to General and add nothing of their own.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
