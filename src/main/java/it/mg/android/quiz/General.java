/*
 * Base activity whose changeTheme maps a stored background choice to a window background drawable;
 * values "1" to "5" each pick one drawable.
 */
package it.mg.android.quiz;

import android.app.Activity;

public class General extends Activity {	
	
	/**
	 * Each test is independent, so at most one matches; any other value leaves the background
	 * unchanged, and a null argument throws.
	 */
	protected void changeTheme(String listBg) {
		if(listBg.equals("1")){
		    getWindow().setBackgroundDrawableResource(R.drawable.background_1);
		}
		if(listBg.equals("2"))
			getWindow().setBackgroundDrawableResource(R.drawable.background_2);
	    if(listBg.equals("3")){
	    	getWindow().setBackgroundDrawableResource(R.drawable.background_3);
	    }
	    if(listBg.equals("4")){
	    	getWindow().setBackgroundDrawableResource(R.drawable.background_4);
	    }
	    if(listBg.equals("5")){
	    	getWindow().setBackgroundDrawableResource(R.drawable.background_5);
		}
	}

}
