package it.mg.android.quiz.utility;

public class Utility {

	/**
	 * Set by Preferences on every change; Main clears it on its next resume and restarts.
	 */
	public static boolean changePreference = false;

	/**
	 * The top score: Question caps the score here and opens the win dialog.
	 */
	public static final int MAX_SCORE = 1000;
}
