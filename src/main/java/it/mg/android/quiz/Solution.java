/*
 * Lists every quiz question alongside its first answer and its id, read from ten XML resources for
 * the chosen quiz language and sorted by text. onCreate reads the quiz language and background
 * from shared preferences and applies the theme before super.onCreate. It then sets the layout,
 * starts an ad request and calls loadList. loadList feeds the items from createItems into a
 * SimpleAdapter bound to the ListView. The ad view is destroyed in onDestroy.
 */
package it.mg.android.quiz;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class Solution extends General {
	
	private SharedPreferences preferences;
	private String lanQuiz;
	/**
	 * Compares the QUESTION strings with a Collator for the default locale, so ordering follows
	 * that locale's rules instead of raw character codes. QUESTION is declared below, but as a
	 * compile-time constant it is already usable here.
	 */
	private static final Comparator<Map> sDisplayNameComparator = 
		new Comparator<Map>() {
			private final Collator collator = Collator.getInstance();
	
			@Override
			public int compare(Map map1, Map map2) {				
				return collator.compare(map1.get(QUESTION), map2.get(QUESTION));
			}
	};
	
	private static final String QUESTION = "question";
	private AdView mAdView;

	@Override
	protected void onResume() {
		super.onResume();		
	}

	@Override
	protected void onDestroy() {
		// The view may be null if the ad setup in onCreate failed before the assignment.
		if (mAdView != null)
			mAdView.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    
	    this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    // "2" selects the Italian files, "3" the Spanish ones, and anything else, including the
	    // default "1", the English ones.
	    this.lanQuiz=this.preferences.getString(
				getString(
						R.string.lbl_language_quiz_key), "1");
		String listBg = this.preferences.getString(getString(R.string.lbl_bg_key), "1");
		// Applied before super.onCreate so the theme is in place when the views are created.
		this.changeTheme(listBg);
				
		super.onCreate(savedInstanceState);
		setContentView(R.layout.solution);	
		// Any exception from the ad setup is ignored, so the list still loads without an ad.
		try{
			// AdMob
			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.setAdListener(new ToastAdListener(this));
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest);
		}catch(Exception adb){}
		
		this.loadList();
	}

	/**
	 * For k from 0 to 9, picks one resource for the quiz language and parses it. Each "word" start
	 * tag adds one map whose QUESTION value is quest, four spaces, answ1, two spaces, then idq in
	 * parentheses. For example, quest "Capital?", answ1 "Rome" and idq "7" give "Capital?    Rome
	 * (7)". After all ten files are read, the list is sorted with sDisplayNameComparator.
	 */
	private List<? extends Map<String, ?>> createItems() {
		ArrayList<Map<String, String>> lista = new ArrayList<Map<String, String>>();
		int idXml=0;

		for (int k=0;k<10;k++){		
			if(this.lanQuiz.equals("2")){
				if (k==0)idXml=R.xml.qita_a;
				if (k==1)idXml=R.xml.qita_b;
				if (k==2)idXml=R.xml.qita_d;
				if (k==3)idXml=R.xml.qita_e;
				if (k==4)idXml=R.xml.qita_f;
				if (k==5)idXml=R.xml.qita_g;
				if (k==6)idXml=R.xml.qita_h;
				if (k==7)idXml=R.xml.qita_i;
				if (k==8)idXml=R.xml.qita_l;
				if (k==9)idXml=R.xml.qita_n;
			}
			else if(this.lanQuiz.equals("3")){
				if (k==0)idXml=R.xml.qspa_a;
				if (k==1)idXml=R.xml.qspa_b;
				if (k==2)idXml=R.xml.qspa_d;
				if (k==3)idXml=R.xml.qspa_e;
				if (k==4)idXml=R.xml.qspa_f;
				if (k==5)idXml=R.xml.qspa_g;
				if (k==6)idXml=R.xml.qspa_h;
				if (k==7)idXml=R.xml.qspa_i;
				if (k==8)idXml=R.xml.qspa_l;
				if (k==9)idXml=R.xml.qspa_n;
			}
			else {
				if (k==0)idXml=R.xml.qeng_a;
				if (k==1)idXml=R.xml.qeng_b;
				if (k==2)idXml=R.xml.qeng_d;
				if (k==3)idXml=R.xml.qeng_e;
				if (k==4)idXml=R.xml.qeng_f;
				if (k==5)idXml=R.xml.qeng_g;
				if (k==6)idXml=R.xml.qeng_h;
				if (k==7)idXml=R.xml.qeng_i;
				if (k==8)idXml=R.xml.qeng_l;
				if (k==9)idXml=R.xml.qeng_n;
			}

			XmlResourceParser xrp = this.getResources().getXml(idXml);
			try {
				// A parse or IO error ends reading of the current file only; items already added
				// are kept, and the parser is closed in finally.
				while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
					if (xrp.getEventType() == XmlResourceParser.START_TAG
							&& xrp.getName().equals("word")) {
						String idq = xrp.getAttributeValue(null,"idq");
						String question = xrp.getAttributeValue(null,"quest");
						String answer1 = xrp.getAttributeValue(null,"answ1");
						Map<String, String> data = new HashMap<String, String>();
						// A missing attribute becomes the text "null" through string
						// concatenation.
						data.put(QUESTION,question+"    "+answer1+"  ("+idq+")");
						lista.add(data);
					}
					xrp.next();
				}
			} catch (XmlPullParserException xppe) {}
			catch (IOException ioe) {}
			finally {
				// XML file-- release all resources associated with parser
				xrp.close();

			}
		}
		//Order by Question		
		Collections.sort(lista,sDisplayNameComparator );
		return lista;
	}

	private void loadList() {

		List<? extends Map<String, ?>> data = this.createItems();
		// Binds the QUESTION value of each map to the sol_question view in each custom_row.
		String[] from = { QUESTION };
		int[] to = { R.id.sol_question };

		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.custom_row, from, to);

		ListView lv = (ListView) findViewById(R.id.ListView01);
		lv.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_solution, menu);		
		return super.onCreateOptionsMenu(menu);				
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;

	    // Handle item selection
	    switch (item.getItemId()) {	    
	    // The back item closes the list; any other item goes to the superclass.
	    case R.id.back_solution:
	    	finish();
	    	ret = true;
	        break;	        	        
	    default:
	        ret = super.onOptionsItemSelected(item);
	        break;
	    }
		return ret;
	}
		
}
