/*
 * Runs a multiple-choice quiz screen for one stored player named System, reading the font color,
 * sound effect and quiz language choices from the default shared preferences, and the saved scores
 * and category from DataDbHelper, in onCreate. createQuestion picks an XML resource from the
 * language code and category letter. It asks randomQuestionAnswer for one word tag, chosen through
 * a shuffled order kept in num and countAnswer across calls, and spreads its answers over four
 * radio buttons in one of five rotations. The confirm button compares the checked option with the
 * tag's first answer, changes scoreNow, stores the result through updateScore and then loads the
 * next question. Reaching Utility.MAX_SCORE starts a 100 ms timer that types the three win
 * messages into a dialog, and the options menu can reset every stored counter through resetScore.
 */
package it.mg.android.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.mg.android.quiz.db.DataDbHelper;
import it.mg.android.quiz.model.Player;
import it.mg.android.quiz.utility.SoundManager;
import it.mg.android.quiz.utility.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Main game.
 * 
 */
public class Question extends Activity {

	private TextView textViewQuestion;
	private RadioButton myOption1; // Radio button
	private RadioButton myOption2; // Radio button
	private RadioButton myOption3; // Radio button
	private RadioButton myOption4; // Radio button
	private RadioGroup myRadioGroup;
	private TextView textViewScore;
	private TextView textErr;
	private TextView textOk;
	private TextView textMaxScore;

	/**
	 * Text of the answ1 attribute of the current tag; createQuestion refreshes it, together with
	 * question, on every call.
	 */
	private String answer1 = "";
	/**
	 * Question text of the current tag; for category M it is used as a drawable resource name
	 * rather than shown as text.
	 */
	private String question = "";
	/**
	 * The confirm handler marks an answer right when the checked radio button's text equals this
	 * string.
	 */
	private String answerCorrected = "";
	/**
	 * Set by randomQuestionAnswer to the matching tag count plus one; createAnswer builds its
	 * index list from 0 to numAnswer - 1 with it.
	 */
	private int numAnswer = 0;
	/**
	 * Every database read and write in this activity uses this single player name.
	 */
	private String playerName = "System";
	/**
	 * Best score: loaded in onCreate, raised whenever scoreNow passes it, capped at
	 * Utility.MAX_SCORE and zeroed by resetScore.
	 */
	private int scoreMax = 0;
	/**
	 * Running score: +3 for a right answer, +1 if the suggestion was shown for that question, and
	 * -1 for a wrong one but never below 0; category Z leaves it unchanged.
	 */
	private int scoreNow = 0;
	/**
	 * Sound ids 1, 2 and 3, registered in onCreate, are the option click, the right answer sound
	 * and the wrong answer sound.
	 */
	private SoundManager mSoundManager = new SoundManager();
	/**
	 * Used by createQuestion both for the category pick under Z and for the answer rotation;
	 * genNumber uses its own Random.
	 */
	private Random randomQuestion = new Random();
	/**
	 * Category letter read from the database in onCreate and not reassigned here; Z mixes
	 * categories and is never scored.
	 */
	String categorySelected = "";
	/**
	 * Set by the suggestion button and cleared after each confirm, so it only affects the question
	 * it was pressed for.
	 */
	private boolean callSuggestion = false;
	private String suggestion = "";
	/**
	 * Length of the shuffled question order that genNumber builds and randomQuestionAnswer cycles
	 * through; all five of these fields are 5, so each cycle covers the first five matching tags
	 * of a file.
	 */
	private int numQuestionIta = 5;
	private int numQuestionEng = 5;
	private int numQuestion150 = 5;
	private int numQuestionSpa = 5;
	private int zQuestion = 5;

	/**
	 * Title, first line and second line of the win dialog, loaded from string resources in
	 * onCreate and typed out by doSomethingMax.
	 */
	String msgWin1 = "";
	String msgWin2 = "";
	String msgWin3 = "";
	Dialog dialog;
	/**
	 * Tick counters for doSomethingMax: countA counts every tick, countB the msgWin2 typing plus
	 * the pause, and countC the msgWin3 typing.
	 */
	private int countA = 0;
	private int countB = 0;
	private int countC = 0;
	/**
	 * Repeating 100 ms timer started when the max score is hit; it is cancelled either by
	 * doSomethingMax at the end of the animation or by closing the dialog.
	 */
	private Timer myTimerMax;

	/**
	 * Each method that uses it creates a new helper and closes the database when done.
	 */
	private DataDbHelper dh;

	/**
	 * Only updateScore assigns this field; onCreate and resetScore work on local Player objects
	 * instead.
	 */
	private Player player;
	private SharedPreferences preferences;
	private String colorFont;
	private boolean checkEffect;
	private String lanQuiz;

	private TextView txtAppo;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs every 100 ms on the UI thread once the max score is reached, as a typewriter animation.
	 * Tick 0 opens the win dialog titled msgWin1, and the next msgWin1.length() ticks only wait.
	 * Then msgWin2 grows one character per tick, 10 idle ticks follow, and msgWin3 grows the same
	 * way. Example: with msgWin1 of 5 chars and msgWin2 of 4 chars, msgWin2 starts on tick 6 and
	 * the first msgWin3 character appears on tick 22.
	 */
	private Runnable doSomethingMax = new Runnable() {
		public void run() {

			if (countA == 0) {
				dialog = new Dialog(Question.this);
				dialog.setContentView(R.layout.win);
				dialog.setTitle(msgWin1);
				dialog.show();
				Button btnC = (Button) dialog.findViewById(R.id.btn_close_win);
				// Closing the dialog, by this button or the back key, stops the timer and rewinds
				// all three counters, so the next max-score run replays from tick 0.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						if (myTimerMax != null)
							myTimerMax.cancel();
						countA = 0;
						countB = 0;
						countC = 0;
					}
				});
				btnC.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
					}
				});
			} else {
				if (msgWin1.length() < countA) {

					if (msgWin2.length() >= countB) {
						// substring(0, countB) stays in range because this branch requires countB
						// <= msgWin2.length(); countB 0 shows an empty line.
						String b = msgWin2.substring(0, countB);
						tv1 = (TextView) dialog.findViewById(R.id.textWinView1);
						tv1.setText(b);
						tv2 = (TextView) dialog.findViewById(R.id.textWinView2);
						tv2.setText("");
					} else {

						// Waits 10 ticks, about one second, after msgWin2 is complete before
						// msgWin3 starts typing.
						if (countB > msgWin2.length() + 10) {
							if (msgWin3.length() >= countC) {
								// countC is at most msgWin3.length() here, so the substring stays
								// in range, and countC 0 clears the second line.
								String c = msgWin3.substring(0, countC);
								tv2 = (TextView) dialog
										.findViewById(R.id.textWinView2);
								tv2.setText(c);
							}
							countC++;
						}
					}
					countB++;
				}
			}
			countA++;
			// countC keeps counting past the end of msgWin3, so the timer stops 7 ticks after the
			// last character appears.
			if ((msgWin3.length() + 8) == countC) {
				myTimerMax.cancel();
			}
		}
	};
	private TextView tv1;
	private TextView tv2;

	/**
	 * doSomethingMax touches views, and a Timer runs its tasks on its own thread, so each tick is
	 * posted through runOnUiThread.
	 */
	private void timerMethodMax() {
		this.runOnUiThread(doSomethingMax);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Preferences are read before super.onCreate; the defaults are color 1, effects on and
		// language 1.
		preferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		colorFont = preferences.getString(
				getString(R.string.lbl_color_font_key), "1");
		checkEffect = preferences.getBoolean(
				getString(R.string.lbl_effect_key), true);
		lanQuiz = preferences.getString(
				getString(R.string.lbl_language_quiz_key), "1");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);

		msgWin1 = getString(R.string.lbl_msg_win1);
		msgWin2 = getString(R.string.lbl_msg_win2);
		msgWin3 = getString(R.string.lbl_msg_win3);

		// initialize the sound manager
		mSoundManager.initSounds(getBaseContext());
		mSoundManager.addSound(1, R.raw.blip_btn);
		mSoundManager.addSound(2, R.raw.blip_ok);
		mSoundManager.addSound(3, R.raw.beep_err);

		dh = new DataDbHelper(this);

		// A local Player shadows the field; selectAllScorePlayerByName returns the object whose
		// best score, current score and ok and error totals fill the labels below.
		Player player = new Player();
		player.setName(playerName);
		player = dh.selectAllScorePlayerByName(player);

		scoreMax = player.getScore();
		scoreNow = player.getScoreNow();

		// The category letter stored for the player decides which questions every later
		// createQuestion call draws.
		categorySelected = dh.selectCategoryPlayer();
		
		// The database is closed right after loading; each later write opens a new DataDbHelper.
		dh.closeDb();

		this.textErr = (TextView) this.findViewById(R.id.score_score_err);
		this.textErr.setText("" + player.getScoreErr());
		this.textOk = (TextView) this.findViewById(R.id.score_score_ok);
		this.textOk.setText("" + player.getScoreOk());

		this.textMaxScore = (TextView) this.findViewById(R.id.txt_max_score);
		this.textMaxScore.setText("" + scoreMax);

		this.textViewScore = (TextView) this.findViewById(R.id.txt_score);
		this.textViewScore.setText("" + scoreNow);

		// change color font
		if (colorFont.equals("1")) {
			txtAppo = (TextView) this.findViewById(R.id.txt_question);
			txtAppo.setTextColor(Color.WHITE);
		} else if (colorFont.equals("2")) {
			txtAppo = (TextView) this.findViewById(R.id.txt_question);
			txtAppo.setTextColor(Color.GREEN);
		} else if (colorFont.equals("3")) {
			txtAppo = (TextView) this.findViewById(R.id.txt_question);
			txtAppo.setTextColor(Color.MAGENTA);
		}

		// create question
		createQuestion(lanQuiz, this.categorySelected);

		Button btnOkConfirm = (Button) this.findViewById(R.id.btn_ok_confirm);

		Button btnSugg = (Button) this.findViewById(R.id.btn_sugg);

		// The four options only play sound id 1 on click when effects are on; scoring is done by
		// the confirm button alone.
		myOption1 = (RadioButton) findViewById(R.id.rd_1);
		myOption2 = (RadioButton) findViewById(R.id.rd_2);
		myOption3 = (RadioButton) findViewById(R.id.rd_3);
		myOption4 = (RadioButton) findViewById(R.id.rd_4);

		// play sound
		myOption1.setOnClickListener(new RadioButton.OnClickListener() {
			public void onClick(View v) {
				if (checkEffect) {
					mSoundManager.playSound(1);
				}
			}
		});
		// play sound
		myOption2.setOnClickListener(new RadioButton.OnClickListener() {
			public void onClick(View v) {
				if (checkEffect) {
					mSoundManager.playSound(1);
				}
			}
		});
		// play sound
		myOption3.setOnClickListener(new RadioButton.OnClickListener() {
			public void onClick(View v) {
				if (checkEffect) {
					mSoundManager.playSound(1);
				}
			}
		});
		// play sound
		myOption4.setOnClickListener(new RadioButton.OnClickListener() {
			public void onClick(View v) {
				if (checkEffect) {
					mSoundManager.playSound(1);
				}
			}
		});

		// Shows the suggestion, the tra attribute of the current tag, in a popup that a Timer
		// closes after 2000 ms, and marks the question as helped so that a right answer then adds
		// 1 instead of 3.
		btnSugg.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				long splashDelay = 2000; //set time in milisecond

				AlertDialog.Builder popupBuilder = new AlertDialog.Builder(
						Question.this);
				TextView myMsg = new TextView(Question.this);
				myMsg.setText(suggestion);
				myMsg.setTextColor(Color.WHITE);
				myMsg.setTextSize(20);
				myMsg.setGravity(Gravity.CENTER);

				popupBuilder.setView(myMsg);
				final AlertDialog dialogn = popupBuilder.create();
				dialogn.show();

				// The task fires on the Timer's thread, so the close is posted to the UI thread;
				// cancelling the Timer inside that run ends it after this single use.
				Timer tim = new Timer();
				TimerTask tt = new TimerTask() {

					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								tim.cancel();
								dialogn.cancel();
							}
						});
					}
				};
				tim.schedule(tt, splashDelay);

				// Pressing the button again for the same question opens another popup but lowers
				// the gain no further.
				callSuggestion = true;

			}

		});

		// Handles one answer: finds which option is checked, scores it unless nothing is checked,
		// then always loads a new question and clears the selection.
		btnOkConfirm.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				boolean answerOk = false;
				boolean skipCountScore = false;

				myOption1 = (RadioButton) findViewById(R.id.rd_1);
				myOption2 = (RadioButton) findViewById(R.id.rd_2);
				myOption3 = (RadioButton) findViewById(R.id.rd_3);
				myOption4 = (RadioButton) findViewById(R.id.rd_4);

				// With no option checked, the score, the dialogs and the database are all skipped,
				// but a new question is still drawn below.
				if ((!myOption1.isChecked()) && (!myOption2.isChecked())
						&& (!myOption3.isChecked()) && (!myOption4.isChecked())) {
					skipCountScore = true;
				}
				// Each checked button's text is compared with answerCorrected; a radio group
				// allows one check at a time, so at most one of these tests can pass.
				if (myOption1.isChecked()
						&& answerCorrected.equals(myOption1.getText()))
					answerOk = true;
				if (myOption2.isChecked()
						&& answerCorrected.equals(myOption2.getText()))
					answerOk = true;
				if (myOption3.isChecked()
						&& answerCorrected.equals(myOption3.getText()))
					answerOk = true;
				if (myOption4.isChecked()
						&& answerCorrected.equals(myOption4.getText()))
					answerOk = true;

				myRadioGroup = (RadioGroup) findViewById(R.id.rd_group);
				Question.this.textViewQuestion = (TextView) Question.this
						.findViewById(R.id.txt_question);

				Question.this.textViewScore = (TextView) Question.this
						.findViewById(R.id.txt_score);

				// check ok
				if (!skipCountScore) {
					if (answerOk) {

						if (checkEffect) {
							// sound ok
							mSoundManager.playSound(2);
						}

						// Category Z answers only get sound and dialogs; the score and the
						// database stay untouched.
						if (!Question.this.categorySelected.equals("Z")) {
							// Example: scoreNow 6 becomes 9 without the suggestion, or 7 after it
							// was shown.
							if (!callSuggestion) {
								scoreNow++;
								scoreNow++;
								scoreNow++;
							} else {
								scoreNow++;
							}
							Question.this.textViewScore.setText("" + scoreNow);
							// The best-score branch only runs when the new score beats the stored
							// best.
							if (scoreNow > scoreMax) {
								Question.this.textMaxScore = (TextView) findViewById(R.id.txt_max_score);
								// set max score
								if (scoreNow >= Utility.MAX_SCORE) {
									scoreNow = Utility.MAX_SCORE;
									scoreMax = scoreNow;
									Question.this.textMaxScore.setText(""
											+ Utility.MAX_SCORE);
									myTimerMax = new Timer();
									myTimerMax.schedule(new TimerTask() {
										@Override
										public void run() {
											timerMethodMax();
										}
									}, 0, 100);

								} else {
									// Below the cap, the new score becomes the best; for example,
									// best 10 and score 12 shows 12.
									Question.this.textMaxScore.setText(""
											+ scoreNow);
									if (scoreNow > scoreMax) {
										scoreMax = scoreNow;
									}
								}
							}

							// Called for every scored right answer, whether or not the best
							// changed, so the database always gets the ok flag, the current score
							// and the category counter.
							updateScore(false);
						}
					}
					// check no ok
					else {

						// sound err
						if (checkEffect) {
							mSoundManager.playSound(3);
						}

						// pop up error
						final Dialog dialog = new Dialog(Question.this);
						dialog.setContentView(R.layout.msgerror);
						dialog.setTitle(getString(R.string.lbl_msg_answer_ok));
						ImageView ivErr = (ImageView) dialog
								.findViewById(R.id.flag_err);

						TextView textQ = (TextView) dialog
								.findViewById(R.id.txt_msg_question);

						// For category M the question string is a drawable name, resolved with
						// getIdentifier in this package.
						if (Question.this.categorySelected.equals("M")) {
							textQ.setText("");
							ivErr.setImageResource(getResources()
									.getIdentifier(question, "drawable",
											getPackageName()));
							ivErr.setVisibility(View.VISIBLE);
						} else {
							ivErr.setVisibility(View.GONE);
							if (colorFont.equals("1")) {
								textQ.setTextColor(Color.WHITE);
							} else if (colorFont.equals("2")) {
								textQ.setTextColor(Color.GREEN);
							} else if (colorFont.equals("3")) {
								textQ.setTextColor(Color.MAGENTA);
							}
							textQ.setText(question);
						}

						TextView textA = (TextView) dialog
								.findViewById(R.id.txt_msg_answer);
						textA.setText(answerCorrected);
						Button button = (Button) dialog
								.findViewById(R.id.btn_msgerror);

						button.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								dialog.cancel();
							}
						});
						dialog.show();

						// count score
						if (!Question.this.categorySelected.equals("Z")) {
							// dialog to inexact response
							if (scoreNow > 0) {
								scoreNow--;
								Question.this.textViewScore.setText(""
										+ scoreNow);
							}

							updateScore(true);

						}

					}

				}

				// The next question loads while the error dialog may still be open; the dialog
				// already holds the old question and answer, set before this call.
				createQuestion(lanQuiz, categorySelected);

				// Clearing here ties a shown suggestion to exactly one question.
				callSuggestion = false;

				// reset radio group
				myRadioGroup.clearCheck();
			}
		});

	}

	/**
	 * Reset all value.
	 */
	private void resetScore() {

		// Clears the stored scores through modifyPlayerReset, then writes zeroed per-category ok
		// and ko counters for each language code from 1 to 4, and finally shows 0 in the score and
		// best labels.
		Player player = new Player();
		player.setName(playerName);

		dh = new DataDbHelper(this);
		this.dh.modifyPlayerReset(player);
		
		// Counters for A, B and D to N except J and K are zeroed; the same Player is written four
		// times, with only its language changing.
		player.setCatAok(0);
		player.setCatAko(0);
		player.setCatBok(0);
		player.setCatBko(0);
		player.setCatDok(0);
		player.setCatDko(0);
		player.setCatEok(0);
		player.setCatEko(0);		
		player.setCatFok(0);
		player.setCatFko(0);
		player.setCatGok(0);
		player.setCatGko(0);
		player.setCatHok(0);
		player.setCatHko(0);
		player.setCatIok(0);
		player.setCatIko(0);
		player.setCatLok(0);
		player.setCatLko(0);
		player.setCatMok(0);
		player.setCatMko(0);
		player.setCatNok(0);
		player.setCatNko(0);
		player.setLang("1");
		this.dh.updateGame(player);
		player.setLang("2");
		this.dh.updateGame(player);
		player.setLang("3");
		this.dh.updateGame(player);
		player.setLang("4");
		this.dh.updateGame(player);

		// The ok and error labels show the values of this freshly built Player, not values read
		// back from the database.
		this.textErr = (TextView) this.findViewById(R.id.score_score_err);
		this.textErr.setText("" + player.getScoreErr());
		this.textOk = (TextView) this.findViewById(R.id.score_score_ok);
		this.textOk.setText("" + player.getScoreOk());

		dh.closeDb();
		
		TextView tvscoreerr = (TextView) findViewById(R.id.txt_max_score);
		tvscoreerr.setText("0");
		TextView tvscoreok = (TextView) findViewById(R.id.txt_score);
		tvscoreok.setText("0");
		// Resetting the fields keeps the next answer consistent with the zeroed labels, so the
		// next right answer starts from 0 and sets a new best.
		scoreNow = 0;
		scoreMax = 0;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_question, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The refresh item asks for confirmation first; only Ok runs resetScore, and Cancel just
		// closes the box.
		case R.id.btn_refresh:
			// call pop up for cancel
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			// set the message to display
			alertbox.setMessage(getString(R.string.lbl_msg_sure));
			// add a positive button to the alert box and assign a click listener
			alertbox.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						// click listener on the alert box
						public void onClick(DialogInterface arg0, int arg1) {
							// the button was clicked
							resetScore();
						}
					});

			alertbox.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			// show it
			alertbox.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Update score.
	 * 
	 * @param errOk
	 *            Select flag for update (false = ok/true= error)
	 */
	private void updateScore(boolean errOk) {
		// Writes the current and best score with an ok or error flag, then reads back the player
		// and its per-category counters for lanQuiz, adds one to the ok or ko counter of
		// categorySelected and saves them.
		textViewScore = (TextView) this.findViewById(R.id.txt_score);
		textViewScore.setText("" + scoreNow);

		// update max score
		player = new Player();
		player.setName(playerName);
		player.setScore(scoreMax);
		player.setScoreNow(scoreNow);

		// Exactly one of scoreErr and scoreOk is 1: errOk true gives err 1 and ok 0, and false
		// gives err 0 and ok 1.
		if (errOk) {
			player.setScoreErr(1);
		} else {
			player.setScoreErr(0);
		}
		if (!errOk) {
			player.setScoreOk(1);
		} else {
			player.setScoreOk(0);
		}
		// The same helper serves the write and the read-back, and is closed only after updateGame.
		dh = new DataDbHelper(this);
		dh.modifyPlayer(player);
		
		// select and update Game
		player = new Player();
		player.setName(playerName);
		player.setLang(lanQuiz);

		player = dh.selectAllScorePlayerByName(player);
		player = dh.selectGameCategoryScore(player);

		// At most one of these letter checks matches; a letter outside A, B, D to I, L, M and N
		// changes no counter before updateGame.
		if (categorySelected.equals("A")) {
			if (errOk) {
				player.setCatAko(player.getCatAko() + 1);
			} else {
				player.setCatAok(player.getCatAok() + 1);
			}
		}

		if (categorySelected.equals("B")) {
			if (errOk) {
				player.setCatBko(player.getCatBko() + 1);
			} else {
				player.setCatBok(player.getCatBok() + 1);
			}
		}
		if (categorySelected.equals("D")) {
			if (errOk) {
				player.setCatDko(player.getCatDko() + 1);
			} else {
				player.setCatDok(player.getCatDok() + 1);
			}

		}
		if (categorySelected.equals("E")) {
			if (errOk) {
				player.setCatEko(player.getCatEko() + 1);
			} else {
				player.setCatEok(player.getCatEok() + 1);
			}

		}

		if (categorySelected.equals("F")) {
			if (errOk) {
				player.setCatFko(player.getCatFko() + 1);
			} else {
				player.setCatFok(player.getCatFok() + 1);
			}

		}

		if (categorySelected.equals("G")) {
			if (errOk) {
				player.setCatGko(player.getCatGko() + 1);
			} else {
				player.setCatGok(player.getCatGok() + 1);
			}

		}

		if (categorySelected.equals("H")) {
			if (errOk) {
				player.setCatHko(player.getCatHko() + 1);
			} else {
				player.setCatHok(player.getCatHok() + 1);
			}

		}

		if (categorySelected.equals("I")) {
			if (errOk) {
				player.setCatIko(player.getCatIko() + 1);
			} else {
				player.setCatIok(player.getCatIok() + 1);
			}

		}

		if (categorySelected.equals("L")) {
			if (errOk) {
				player.setCatLko(player.getCatLko() + 1);
			} else {
				player.setCatLok(player.getCatLok() + 1);
			}

		}

		if (categorySelected.equals("M")) {
			if (errOk) {
				player.setCatMko(player.getCatMko() + 1);
			} else {
				player.setCatMok(player.getCatMok() + 1);
			}

		}

		if (categorySelected.equals("N")) {
			if (errOk) {
				player.setCatNko(player.getCatNko() + 1);
			} else {
				player.setCatNok(player.getCatNok() + 1);
			}

		}

		dh.updateGame(player);
		
		dh.closeDb();

		// The labels show the totals carried by the Player returned from the two select calls
		// after modifyPlayer.
		textErr = (TextView) this.findViewById(R.id.score_score_err);
		textErr.setText("" + player.getScoreErr());
		textOk = (TextView) this.findViewById(R.id.score_score_ok);
		textOk.setText("" + player.getScoreOk());

	}

	/**
	 * Create random question.
	 * 
	 * @param lang
	 *            Quiz language.
	 * @param catSelected
	 *            Category selected.
	 */
	private void createQuestion(String lang, String catSelected) {

		int xmlFile = 0;
		// nextInt(9) gives 0 to 8, so under Z the pick is among the category files a, b, d, e, f,
		// g, h, i and l of the language.
		int intCat = randomQuestion.nextInt(9);

		// Codes 2 and 3 have their own resource sets; any other code, including the default 1,
		// falls to the last branch.
		if (lang.equals("2")) {
			if (catSelected.equals("A"))
				xmlFile = R.xml.qita_a;
			if (catSelected.equals("B"))
				xmlFile = R.xml.qita_b;
			if (catSelected.equals("D"))
				xmlFile = R.xml.qita_d;
			if (catSelected.equals("E"))
				xmlFile = R.xml.qita_e;
			if (catSelected.equals("F"))
				xmlFile = R.xml.qita_f;
			if (catSelected.equals("G"))
				xmlFile = R.xml.qita_g;
			if (catSelected.equals("H"))
				xmlFile = R.xml.qita_h;
			if (catSelected.equals("I"))
				xmlFile = R.xml.qita_i;
			if (catSelected.equals("L"))
				xmlFile = R.xml.qita_l;
			if (catSelected.equals("M"))
				xmlFile = R.xml.qita_m;
			if (catSelected.equals("N"))
				xmlFile = R.xml.qita_n;
			if (catSelected.equals("Z")) {
				if (intCat == 0)
					xmlFile = R.xml.qita_a;
				if (intCat == 1)
					xmlFile = R.xml.qita_b;
				if (intCat == 2)
					xmlFile = R.xml.qita_d;
				if (intCat == 3)
					xmlFile = R.xml.qita_e;
				if (intCat == 4)
					xmlFile = R.xml.qita_f;
				if (intCat == 5)
					xmlFile = R.xml.qita_g;
				if (intCat == 6)
					xmlFile = R.xml.qita_h;
				if (intCat == 7)
					xmlFile = R.xml.qita_i;
				if (intCat == 8)
					xmlFile = R.xml.qita_l;
				if (intCat == 9)
					xmlFile = R.xml.qita_m;
				if (intCat == 10)
					xmlFile = R.xml.qita_n;
			}

		}// end ita
		else if (lang.equals("3")) {
			if (catSelected.equals("A"))
				xmlFile = R.xml.qspa_a;
			if (catSelected.equals("B"))
				xmlFile = R.xml.qspa_b;
			if (catSelected.equals("D"))
				xmlFile = R.xml.qspa_d;
			if (catSelected.equals("E"))
				xmlFile = R.xml.qspa_e;
			if (catSelected.equals("F"))
				xmlFile = R.xml.qspa_f;
			if (catSelected.equals("G"))
				xmlFile = R.xml.qspa_g;
			if (catSelected.equals("H"))
				xmlFile = R.xml.qspa_h;
			if (catSelected.equals("I"))
				xmlFile = R.xml.qspa_i;
			if (catSelected.equals("L"))
				xmlFile = R.xml.qspa_l;
			if (catSelected.equals("M"))
				xmlFile = R.xml.qspa_m;
			if (catSelected.equals("N"))
				xmlFile = R.xml.qspa_n;
			if (catSelected.equals("Z")) {
				if (intCat == 0)
					xmlFile = R.xml.qspa_a;
				if (intCat == 1)
					xmlFile = R.xml.qspa_b;
				if (intCat == 2)
					xmlFile = R.xml.qspa_d;
				if (intCat == 3)
					xmlFile = R.xml.qspa_e;
				if (intCat == 4)
					xmlFile = R.xml.qspa_f;
				if (intCat == 5)
					xmlFile = R.xml.qspa_g;
				if (intCat == 6)
					xmlFile = R.xml.qspa_h;
				if (intCat == 7)
					xmlFile = R.xml.qspa_i;
				if (intCat == 8)
					xmlFile = R.xml.qspa_l;
				if (intCat == 9)
					xmlFile = R.xml.qspa_m;
				if (intCat == 10)
					xmlFile = R.xml.qspa_n;
			}
		}

		else {

			if (catSelected.equals("A"))
				xmlFile = R.xml.qeng_a;
			if (catSelected.equals("B"))
				xmlFile = R.xml.qeng_b;
			if (catSelected.equals("D"))
				xmlFile = R.xml.qeng_d;
			if (catSelected.equals("E"))
				xmlFile = R.xml.qeng_e;
			if (catSelected.equals("F"))
				xmlFile = R.xml.qeng_f;
			if (catSelected.equals("G"))
				xmlFile = R.xml.qeng_g;
			if (catSelected.equals("H"))
				xmlFile = R.xml.qeng_h;
			if (catSelected.equals("I"))
				xmlFile = R.xml.qeng_i;
			if (catSelected.equals("L"))
				xmlFile = R.xml.qeng_l;
			if (catSelected.equals("M"))
				xmlFile = R.xml.qeng_m;
			if (catSelected.equals("N"))
				xmlFile = R.xml.qeng_n;
			if (catSelected.equals("Z")) {
				if (intCat == 0)
					xmlFile = R.xml.qeng_a;
				if (intCat == 1)
					xmlFile = R.xml.qeng_b;
				if (intCat == 2)
					xmlFile = R.xml.qeng_d;
				if (intCat == 3)
					xmlFile = R.xml.qeng_e;
				if (intCat == 4)
					xmlFile = R.xml.qeng_f;
				if (intCat == 5)
					xmlFile = R.xml.qeng_g;
				if (intCat == 6)
					xmlFile = R.xml.qeng_h;
				if (intCat == 7)
					xmlFile = R.xml.qeng_i;
				if (intCat == 8)
					xmlFile = R.xml.qeng_l;
				if (intCat == 9)
					xmlFile = R.xml.qeng_m;
				if (intCat == 10)
					xmlFile = R.xml.qeng_n;
			}
		}

		// aq always has seven entries: question, answ1 to answ5 and the tra suggestion; they stay
		// empty when no tag is found.
		String[] aq = randomQuestionAnswer(xmlFile, catSelected);
		question = aq[0];
		answer1 = aq[1];

		// the first answer of the xml is the correct one
		answerCorrected = answer1;

		// set answer in option
		String r1;
		String r2;
		String r3;
		String r4;
		String r5;

		// nextInt(6) gives 0 to 5 and 0 becomes 1, so rotation 1 is twice as likely as each of 2
		// to 5.
		int intRnd = randomQuestion.nextInt(6);

		if (intRnd == 0)
			intRnd = 1;

		r1 = aq[1];
		r2 = aq[2];
		r3 = aq[3];
		r4 = aq[4];
		r5 = aq[5];
		suggestion = aq[6];

		// set string to question
		// retrieve the TextView
		textViewQuestion = (TextView) findViewById(R.id.txt_question);

		// Category name prefix from string resources; an unknown letter leaves it empty.
		String catToQuestion = "";

		if (catSelected.equals("A"))
			catToQuestion = getString(R.string.A);
		if (catSelected.equals("B"))
			catToQuestion = getString(R.string.B);
		if (catSelected.equals("D"))
			catToQuestion = getString(R.string.D);
		if (catSelected.equals("E"))
			catToQuestion = getString(R.string.E);
		if (catSelected.equals("F"))
			catToQuestion = getString(R.string.F);
		if (catSelected.equals("G"))
			catToQuestion = getString(R.string.G);
		if (catSelected.equals("H"))
			catToQuestion = getString(R.string.H);
		if (catSelected.equals("I"))
			catToQuestion = getString(R.string.I);
		if (catSelected.equals("L"))
			catToQuestion = getString(R.string.L);
		if (catSelected.equals("M"))
			catToQuestion = getString(R.string.M);
		if (catSelected.equals("N"))
			catToQuestion = getString(R.string.N);
		if (catSelected.equals("Z"))
			catToQuestion = getString(R.string.Z);

		ImageView iv = (ImageView) findViewById(R.id.flag);

		// Category M shows the drawable named by the question string, with only the category name
		// and padding as text; other categories hide the image and show the name followed by the
		// question.
		if (catSelected.equals("M")) {
			// Set image
			textViewQuestion.setText(catToQuestion + "         ");
			iv.setImageResource(getResources().getIdentifier(question,
					"drawable", getPackageName()));
			iv.setVisibility(View.VISIBLE);
		} else {
			textViewQuestion.setText(catToQuestion + " " + question);
			iv.setImageResource(R.drawable.blank);
			iv.setVisibility(View.GONE);
		}

		// answer 1
		myOption1 = (RadioButton) findViewById(R.id.rd_1);
		// Rotation table for options 1 to 4: rotation 1 gives r1 r2 r3 r4, 2 gives r2 r3 r4 r1, 3
		// gives r3 r4 r1 r2, 4 gives r4 r1 r2 r3, and 5 gives r5 r4 r2 r1, so the right answer r1
		// lands in option 1, 4, 3, 2 or 4.
		if (intRnd == 2) {
			myOption1.setText(r2);
		} else if (intRnd == 3) {
			myOption1.setText(r3);
		} else if (intRnd == 4) {
			myOption1.setText(r4);
		} else if (intRnd == 5) {
			// With rotation 5 and an empty answ5, option 1 falls back to r3, so the tag's four
			// answers are shown; with a non-empty answ5, r3 is left out.
			if (!r5.equals(""))
				myOption1.setText(r5);
			else
				myOption1.setText(r3);
		} else {
			myOption1.setText(r1);
		}

		// answer 2
		myOption2 = (RadioButton) findViewById(R.id.rd_2);
		if (intRnd == 2) {
			myOption2.setText(r3);
		} else if (intRnd == 3) {
			myOption2.setText(r4);
		} else if (intRnd == 4) {
			myOption2.setText(r1);
		} else if (intRnd == 5) {
			myOption2.setText(r4);
		} else {
			myOption2.setText(r2);
		}

		// answer 3
		myOption3 = (RadioButton) findViewById(R.id.rd_3);
		if (intRnd == 2) {
			myOption3.setText(r4);
		} else if (intRnd == 3) {
			myOption3.setText(r1);
		} else if (intRnd == 4) {
			myOption3.setText(r2);
		} else if (intRnd == 5) {
			myOption3.setText(r2);
		} else {
			myOption3.setText(r3);
		}

		// answer 4
		myOption4 = (RadioButton) findViewById(R.id.rd_4);
		if (intRnd == 2) {
			myOption4.setText(r1);
		} else if (intRnd == 3) {
			myOption4.setText(r2);
		} else if (intRnd == 4) {
			myOption4.setText(r3);
		} else if (intRnd == 5) {
			myOption4.setText(r1);
		} else {
			myOption4.setText(r4);
		}

	}

	/**
	 * Returns true only when an active network exists and reports connected; a null network info
	 * or any exception gives false.
	 */
	protected boolean isOnlineImg() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Shuffled 1-based positions from genNumber; randomQuestionAnswer picks the matching tag at
	 * position num.get(countAnswer).
	 */
	List<Integer> num;

	// Random order of the question positions, from 1 to the number of questions
	private List<Integer> genNumber(String cSel) {
		// Each draw repeats until it hits a value not yet in the list, so the result is a
		// permutation of 1 to numAns; numAns 5 could give [3, 1, 5, 2, 4], and numAns 0 returns an
		// empty list.
		Random rng = new Random();
		List<Integer> generated = new ArrayList<Integer>();
		int numAns;
		// cSel only decides Z; the other branches test the categorySelected field, which is the
		// value callers pass as cSel.
		if (cSel.equals("Z")) {
			//console Z
			numAns = zQuestion;
		} else {
			//if updated remember the 2 test
			if (lanQuiz.equals("2")) {
				
				if ("A".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("G".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("N".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("L".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("D".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("F".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("H".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("B".equals(categorySelected)) {
					numAns = numQuestion150;
				}else if ("E".equals(categorySelected)) {
					numAns = numQuestion150;
				}else if ("I".equals(categorySelected)) {
					numAns = numQuestion150;
				}
				else {
					numAns = numQuestionIta;
				}
			} else if (lanQuiz.equals("3")) {
				numAns = numQuestionSpa;
			} else {
				numAns = numQuestionEng;
			}
		}
		for (int i = 0; i < numAns; i++) {
			Integer next;

			do {
				next = rng.nextInt(numAns) + 1;
			} while (generated.contains(next));

			generated.add(next);

		}
		return generated;
	}

	/**
	 * Index into num for the next question; randomQuestionAnswer increments it on every call,
	 * including calls that end in a parse error.
	 */
	int countAnswer = 0;

	/**
	 * Return question and answers for tags.
	 * 
	 * @param questionXml
	 *            The xml resource of the questions.
	 * @param catSelected
	 *            Category selected.
	 * @return Array
	 */
	private String[] randomQuestionAnswer(int questionXml, String catSelected) {
		String quest;

		String answerOne;
		String answerTwo;
		String answerThree;
		String answerFour;
		String answerFive;
		String suggestionLocal;

		// countWord walks the same resource with a separate parser from its own getXml call.
		XmlResourceParser xrp = getResources().getXml(questionXml);

		String[] aq = { "", "", "", "", "", "", "" };

		// init
		quest = "";
		answerOne = "";
		answerTwo = "";
		answerThree = "";
		answerFour = "";
		answerFive = "";
		suggestionLocal = "";

		numAnswer = countWord(questionXml, catSelected) + 1;

		int catSelSwap = 0;
		int numAns;
		// Picks the same length as genNumber, so the reset test below matches the size of num.
		if (catSelected.equals("Z")) {
			numAns = zQuestion;
		} else {
			//if updated remember the 2 test
			if (lanQuiz.equals("2")) {
				
				if ("A".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("G".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("N".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("L".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("D".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("F".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("H".equals(categorySelected)) {
					numAns = numQuestion150;
				} else if ("B".equals(categorySelected)) {
					numAns = numQuestion150;
				}else if ("E".equals(categorySelected)) {
					numAns = numQuestion150;
				}else if ("I".equals(categorySelected)) {
					numAns = numQuestion150;
				}
				else {
					numAns = numQuestionIta;
				}
			} else if (lanQuiz.equals("3")) {
				numAns = numQuestionSpa;
			} else {
				numAns = numQuestionEng;
			}
		}
		try {
			// A fresh order is built on the first call and whenever countAnswer reaches numAns;
			// with numAns 5, the sixth call reshuffles and starts again at index 0.
			if (countAnswer == 0) {
				num = genNumber(catSelected);
			}
			if (countAnswer == numAns) {
				num = genNumber(catSelected);
				countAnswer = 0;
			}
			// Walks start tags in document order, counting the word tags that match; the tag whose
			// running count equals num.get(countAnswer) fills aq, and the break leaves the while
			// loop. If the file has fewer matching tags than the wanted position, aq stays empty.
			while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if (xrp.getEventType() == XmlResourceParser.START_TAG) {
					if (xrp.getName().equals("word")) {
						String cat;

						cat = xrp.getAttributeValue(null, "cat");

						// Under Z every word tag counts, whatever its cat attribute.
						if (catSelected.equals("Z")) {
							catSelSwap++;
							if (num.get(countAnswer) == catSelSwap) {
								quest = xrp.getAttributeValue(null, "quest");
								answerOne = xrp.getAttributeValue(null,
										"answ1");
								answerTwo = xrp.getAttributeValue(null,
										"answ2");
								answerThree = xrp.getAttributeValue(null,
										"answ3");
								answerFour = xrp.getAttributeValue(null,
										"answ4");
								answerFive = xrp.getAttributeValue(null,
										"answ5");
								suggestionLocal = xrp.getAttributeValue(null,
										"tra");
								aq[0] = quest;
								aq[1] = answerOne;
								aq[2] = answerTwo;
								aq[3] = answerThree;
								aq[4] = answerFour;
								aq[5] = answerFive;
								aq[6] = suggestionLocal;
								break;
							}

						} else {
							// Tags of other categories are skipped without counting, so positions
							// refer to matching tags only; for example, target 2 in a file whose
							// tags have cat A, B, A selects the third tag when catSelected is A.
							if (cat.equals(catSelected)) {
								catSelSwap++;
								if (num.get(countAnswer) == catSelSwap) {
									quest = xrp
											.getAttributeValue(null, "quest");
									answerOne = xrp.getAttributeValue(null,
											"answ1");
									answerTwo = xrp.getAttributeValue(null,
											"answ2");
									answerThree = xrp.getAttributeValue(null,
											"answ3");
									answerFour = xrp.getAttributeValue(null,
											"answ4");
									answerFive = xrp.getAttributeValue(null,
											"answ5");
									suggestionLocal = xrp.getAttributeValue(
											null, "tra");
									aq[0] = quest;
									aq[1] = answerOne;
									aq[2] = answerTwo;
									aq[3] = answerThree;
									aq[4] = answerFour;
									aq[5] = answerFive;
									aq[6] = suggestionLocal;
									break;
								}
							}
						}
					}
				}
				xrp.next();
			}
		} catch (XmlPullParserException e1) {
			// Parse and read errors still advance countAnswer and return aq, which is empty at
			// that point because a found tag ends the loop before any error.
			countAnswer++;
			return aq;
		} catch (IOException e1) {
			countAnswer++;
			return aq;
		} finally {
			xrp.close();
		}

		// Advancing here moves the next call to the following position in num.
		countAnswer++;

		return aq;
	}

	/** Check java random **/
	public int[] getArrayAnswer(int n) {
		// Returns n distinct indices from 0 to numAnswer - 1 in random order, removing a random
		// element from a copy each round; n must not exceed numAnswer, or nextInt(0) throws once
		// the copy is empty. For example, numAnswer 4 and n 2 could give [3, 0].
		ArrayList<Integer> listAnswer = createAnswer();
		@SuppressWarnings("unchecked")
		ArrayList<Integer> tmp = (ArrayList<Integer>) listAnswer.clone();
		int[] array = new int[n];
		for (int i = 0; i < array.length; i++) {
			array[i] = tmp.remove(new Random().nextInt(tmp.size()));
		}
		return array;
	}

	private ArrayList<Integer> createAnswer() {
		ArrayList<Integer> tmp = new ArrayList<Integer>();
		for (int i = 0; i < this.numAnswer; i++) {
			tmp.add(i);
		}
		return tmp;
	}

	/**
	 * Count the word tags of the selected category.
	 * 
	 * @param questionXml
	 *            The xml resource of the questions.
	 * @param catSel
	 *            Category selected ("Z" counts all).
	 * @return Number of words
	 */
	private int countWord(int questionXml, String catSel) {
		int count = 0;
		String categ;
		int eventType;

		// The first next() moves past START_DOCUMENT before the loop; a word start tag counts if
		// its cat equals catSel, or always under Z, so a tag without cat only counts under Z.
		// Parse or read errors return the count so far, and the parser is closed on every path.
		XmlResourceParser xpp = getResources().getXml(questionXml);
		try {
			xpp.next();
			eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (xpp.getName().equals("word")) {
						if (!catSel.equals("Z")) {
							categ = xpp.getAttributeValue(null, "cat");
							if (catSel.equals(categ)) {
								count++;
							}
						} else {
							count++;
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e1) {
			return count;
		} catch (IOException e1) {
			return count;
		} finally {
			xpp.close();
		}

		return count;
	}

}
