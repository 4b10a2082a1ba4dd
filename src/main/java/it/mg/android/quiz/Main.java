/*
 * Launcher activity hosting three tabs: a category grid, an embedded Question activity and an
 * embedded Statistics activity. onCreate applies the saved background and language, uses a launch
 * counter to choose between a banner and an interstitial advert, builds the tabs, makes sure the
 * "System" player row and its per-language game rows exist, and wires the grid so that a tap
 * stores the chosen category and switches to the question tab. onResume restarts the activity when
 * Utility.changePreference is set, so theme and language are applied again. The options menu opens
 * other screens by class name or shows an about dialog.
 */
package it.mg.android.quiz;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import it.mg.android.quiz.db.DataDbHelper;
import it.mg.android.quiz.model.Player;
import it.mg.android.quiz.utility.Utility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

//Main
public class Main extends TabActivity {	
	
	/**
	 * Tag of the tab now shown; set once the tabs are built and again on every tab change.
	 */
	public String CURRENT_TAB;
	public SharedPreferences preferences;
	
    /**
     * Name keying the single local player row that onCreate creates or checks and that grid taps
     * update.
     */
    private String playerName = "System";
    private InterstitialAd interstitial;
    private AdView mAdView;
    /**
     * True only when onCreate took the interstitial branch; onDestroy reads it to decide whether
     * to show a loaded interstitial.
     */
    private boolean showInterstitial;
	private TabHost tabHost;	
	private DataDbHelper dh;
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// The flag is cleared first so the new instance does not restart again; the fresh Main
		// reruns onCreate with the changed theme and language, and this one finishes.
		if(Utility.changePreference){
			Utility.changePreference = false;
			Intent refresh = new Intent(this, Main.class);
			startActivity(refresh);
			finish();
		}
		
		super.onResume();
		
		// After a launch that chose the interstitial, mAdView is still null, so the banner is
		// loaded here as well; if the layout lacks the view, the exception is swallowed.
		if(this.mAdView == null){
			try{
				mAdView = (AdView) this.findViewById(R.id.adView);
				mAdView.setAdListener(new ToastAdListener(this));
				mAdView.loadAd(new AdRequest.Builder().build());		
			}catch(Exception e) { }
			
		}
	}
	
	
	/**
	 * Reads the saved language code from the private file genquizlang and applies it to the base
	 * context's resources; when the file is absent it records the device language instead.
	 * Example: a file holding "es" selects Spanish, while "fr" or an empty file falls to English.
	 */
	protected void changeLanguage() {
		//Read language saved
		StringBuilder langByFile = new StringBuilder();
		try {
			File language = this.getBaseContext().getFileStreamPath("genquizlang");
			if (language.exists()) { //if exist
				FileInputStream fis = openFileInput("genquizlang");				    	
				DataInputStream in = new DataInputStream(fis);
				String line;
				    
				// Every line is appended to one buffer, and the comparisons below trim the joined
				// text.
				while ((line = in.readLine()) != null) {
					langByFile.append(line);
				}
				    
				in.close();
				Locale locale;

				//Change Default Language
				if(langByFile.toString().trim().equals("it")) {
					locale = new Locale("it");
				}else{
					if(langByFile.toString().trim().equals("es")) {
						locale = new Locale("es");
					}else {
						locale = new Locale("en");
					}
				}
					
				// Both the process default locale and the base context's configuration are
				// updated, so later getString calls and Help's locale check see the chosen
				// language.
				Locale.setDefault(locale);
				Configuration config = new Configuration();
				
				config.locale = locale;
				getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
									
				// Returning here skips the first-run branch, so the file and the preference are
				// written only while the file is absent.
				return;
			}
				
			//Read Default Language
			Locale locale = Locale.getDefault();
			String lang = locale.getLanguage();
				
			FileOutputStream fos = openFileOutput("genquizlang", Context.MODE_PRIVATE);
				
			DataOutputStream out = new DataOutputStream(fos);
			out.writeBytes(lang);
				
			out.close();
			//Save preference
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = settings.edit(); 
				
			// The preference code mirrors the file: "it" gives "2", "es" gives "3", anything else
			// gives "1". This branch does not call updateConfiguration, so on this launch the
			// resources follow the device locale.
			if(lang.trim().equals("it")) {
				locale = new Locale("it");
				editor.putString(getString(R.string.lbl_language_quiz_key), "2");
			}else {
			    if(lang.trim().equals("es")) {
			    	locale = new Locale("es");
			    	editor.putString(getString(R.string.lbl_language_quiz_key), "3");
				}else {
					locale = new Locale("en");
					editor.putString(getString(R.string.lbl_language_quiz_key), "1");
				}
			}
				
			editor.commit();
		} catch (FileNotFoundException e) {
			
		} catch (IOException e) {
			
		}
	}
	
	/**
	 * Tab 1 shows the grid view already present in the main layout; the tag also serves as the
	 * label text.
	 */
	private void setupTab1(final View view, final String tag) {
		View tabview = createTabView(tabHost.getContext(), tag);
	    TabHost.TabSpec setContent = tabHost.newTabSpec(tag).setIndicator(tabview).setContent(R.id.gridview);
	    tabHost.addTab(setContent);
	}
	
	private void setupTab2(final View view, final String tag) {
		View tabview = createTabView(tabHost.getContext(), tag);
		// Tabs 2 and 3 host the Question and Statistics activities inside the tab content, each
		// started with FLAG_ACTIVITY_CLEAR_TOP.
		TabHost.TabSpec setContent = tabHost.newTabSpec(tag).setIndicator(tabview).setContent(new Intent(this, Question.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	    tabHost.addTab(setContent);
	}
	
	private void setupTab3(final View view, final String tag) {
		View tabview = createTabView(tabHost.getContext(), tag);
		TabHost.TabSpec setContent = tabHost.newTabSpec(tag).setIndicator(tabview).setContent(new Intent(this, Statistics.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(setContent);
	}
	
	
	/**
	 * Inflates tabs_bg and puts the text into tabsText; the method is static, so the caller passes
	 * tabHost's context.
	 */
	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
				
	    TextView tv = (TextView) view.findViewById(R.id.tabsText);
	    tv.setText(text);
	    return view;
	}
	
	/**
	 * Main extends TabActivity rather than General, so it carries the same mapping: "1" to "5"
	 * select a background drawable, and any other value leaves the window as it is.
	 */
	protected void changeTheme(String listBg) {
		if(listBg.equals("1"))
			getWindow().setBackgroundDrawableResource(R.drawable.background_1);
		if(listBg.equals("2"))
			getWindow().setBackgroundDrawableResource(R.drawable.background_2);
	    if(listBg.equals("3"))
	    	getWindow().setBackgroundDrawableResource(R.drawable.background_3);
	    if(listBg.equals("4"))
	    	getWindow().setBackgroundDrawableResource(R.drawable.background_4);
	    if(listBg.equals("5"))
	    	getWindow().setBackgroundDrawableResource(R.drawable.background_5);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {    	
    	this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String listBg    = this.preferences.getString(getString(R.string.lbl_bg_key), "1");
		// The theme is set before super.onCreate, and changeLanguage runs before setContentView,
		// so the layout and the tab labels below resolve against the applied locale.
		changeTheme(listBg);
		super.onCreate(savedInstanceState);
		changeLanguage();
        setContentView(R.layout.main);
        
        this.dh = new DataDbHelper(this);
        //Show the banner twice, then an interstitial
        int intTimeBanner = this.dh.selectBanner();
		// The counter cycles through 0, 1 and 2. A read of 0 or 1 stores 1 or 2 and shows a
		// banner; a read of 2 stores 0 and loads an interstitial. As a result, every third launch
		// gets the interstitial.
		if(intTimeBanner < 2) { //Banner			
			int intTimeBannerUpd = intTimeBanner + 1;
			this.dh.updateBanner(intTimeBannerUpd);
				    	
			this.showInterstitial = false;
			
			// Ad setup failures, such as a missing adView, are swallowed so the screen still
			// opens.
			try{
    			//Initialisation of the banner advert
    			// Look up the AdView as a resource and load a request.
	    		mAdView = (AdView) this.findViewById(R.id.adView); //Init this.mAdView
	    		mAdView.setAdListener(new ToastAdListener(this));
				mAdView.loadAd(new AdRequest.Builder().build());
    		}catch(Exception e) { }          		
		} else { //Interstitial
			//Reset counter
			this.dh.updateBanner(0);
			this.showInterstitial=true;
			try{
				//Initialisation of the Interstitial advert
				this.interstitial = new InterstitialAd(this);
	            this.interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));

	            // When the interstitial finishes loading it is shown at once through
	            // displayInterstitial; a failed load only calls the parent listener.
	            this.interstitial.setAdListener(new ToastAdListener(this){
		            @Override
		            public void onAdLoaded() {
		              super.onAdLoaded();
		              displayInterstitial();
		            }
		            
		            @Override
		            public void onAdFailedToLoad(int errorCode) {
		              super.onAdFailedToLoad(errorCode);
		            }
	            });
				//Load the interstitial
				this.interstitial.loadAd(new AdRequest.Builder().build());
			}catch(Exception e) { }
		}
		
		// The helper is closed here, and a new one is opened for the player setup below.
		this.dh.closeDb();

		// Retrieve the TabHost of this activity.
	    tabHost = getTabHost();
	    
	    setupTab1(new TextView(this), getString(R.string.tab1));
	    setupTab2(new TextView(this), getString(R.string.tab2));
	    setupTab3(new TextView(this), "Stat");
	    
	    // All tab indicators are cleared to transparent, then the current one gets the selected
	    // colour; the change listener repeats this on every switch.
	    for (int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
	    {
	       tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT); // unselected
	    }
		
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#191987")); // selected
		CURRENT_TAB = tabHost.getCurrentTabTag();
		
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
			public void onTabChanged(String tabId) {	
				// Runs on each tab change: the tag is refreshed and the highlight moves to the new
				// current tab.
				CURRENT_TAB = tabHost.getCurrentTabTag();
				
				if(CURRENT_TAB.equals("tab_stat"))
					tabHost.getTabWidget().setCurrentTab(2);
				if(CURRENT_TAB.equals("tab_question")) {
					tabHost.getTabWidget().setCurrentTab(1);					
					if(CURRENT_TAB.equals("tab_category")) {
						tabHost.getTabWidget().setCurrentTab(0);
					}	
				}
				
				for (int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
					tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT); // unselected
				
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#191987")); // selected		
			}
		});
		
		//Open archive
		dh = new DataDbHelper(this);	        
	    Player player = new Player();	        		
	    player.setName(this.playerName);
	            
	    // With no row for playerName, a player with zero scores, category "A", empty online name
	    // and country, and a random UUID as online code goes to dh.insertPlayerNow, followed by an
	    // Italian ("2") game row. Otherwise only a missing stored UUID is generated and passed to
	    // dh.updateUidPlayer.
	    if(!dh.selectPlayerByName(this.playerName)) {
			String uid = UUID.randomUUID().toString();
	   		player.setScore(0);
	   		player.setScoreNow(0);
	   		player.setScoreErr(0);
	   		player.setScoreOk(0);
	   		player.setCategory("A");
	   		player.setCodeOnlineName("");
	   		player.setCodeOnlineCountry("");
	   		player.setCodeOnline(uid);
	   		dh.insertPlayerNow(player);	        				
	   		//Add register to game tab	            	
	   		player.setLang("2");
	   		dh.insertGame(player);
	        	} else {
	        		//Get Uid
	        		String uid = dh.selectIdPhonePlayer(this.playerName);
	        		
	        		if(uid == null) {
	        			uid = UUID.randomUUID().toString();
	        			player.setCodeOnline(uid);
	        			
	        			//Update
	        			dh.updateUidPlayer(player);
	        		}
	        	}
	            
	    // Language codes follow changeLanguage: "1" en, "2" it, "3" es. Game rows for "1" and "3"
	    // are added when dh.checkLang is false for them.
	    if(!dh.checkLang("1")) {
	   		player.setLang("1");
	   		dh.insertGame(player);
	   	}
	  
	        //Spanish
	    if(!dh.checkLang("3")) {
	           player.setLang("3");
	           dh.insertGame(player);
	        }
	            
	    //Close
	    dh.closeDb();
		
		// The grid shows the twelve icons from ImageAdapter, and tap positions map to category
		// letters in the same order.
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));
				
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
		   		// Positions 0 to 11 give A, B, D, E, F, G, H, I, L, M, N and Z; any other position
		   		// keeps "A". Example: position 2, the math icon, gives "D".
		   		String categorySelected = "A";
		   				
		   		//General
		   		if(position == 0)
		   			categorySelected = "A";
		   			
		   		if(position == 1)
		   			categorySelected = "B";
		   		
		   		if(position == 2)
		   			categorySelected="D";
		   		
		   		if(position == 3)
		   			categorySelected = "E";
		   		
		   		if(position == 4)
		   			categorySelected = "F";		 		
		   		
		   		if(position == 5)
		   			categorySelected = "G";
		   		
		   		if(position == 6)
		   			categorySelected = "H";	
		   		
		   		if(position == 7)
		   			categorySelected = "I";
		   		
		   		if(position == 8)
		   			categorySelected = "L";	  

		   		if(position == 9)
		   			categorySelected = "M";
		   		
		   		if(position == 10)
		   			categorySelected = "N";
		   		
		   		//Random
		   		if(position == 11)
		   			categorySelected = "Z";                     		
		   		
		   		//Open archive
		   		dh = new DataDbHelper(Main.this);	        
		        Player player = new Player();	        		
		        player.setName(playerName);
		        player.setCategory(categorySelected);
		           
				// The chosen letter is passed to dh.modifyCategory for playerName through a fresh
				// helper, which is closed before the switch to tab index 1, the question tab.
				dh.modifyCategory(player);
				dh.closeDb();
								
				tabHost.setCurrentTab(1);
		    }
		});        
    }
   
    /**
     * Shows the interstitial only once it has finished loading; interstitial must be non-null
     * here, which holds when the call comes from the interstitial's own onAdLoaded.
     */
    public void displayInterstitial() {
    	if (interstitial.isLoaded()) {
    	    interstitial.show();
    	}
    }
    
    @Override
    protected void onDestroy() {
    	// Releases the banner if one was set up, and shows a loaded interstitial on the way out
    	// when this launch chose the interstitial.
    	if (mAdView != null) {
    		mAdView.destroy();
    	}
    	
    	if(interstitial != null) {
	    	if(showInterstitial & interstitial.isLoaded()) {
	    		interstitial.show();
	    	}
    	}
    	
    	super.onDestroy();
    }
    
    /**
     * Grid adapter pairing each drawable in mThumbIds with the label at the same index in
     * mTextIds; both arrays must keep the same length and the same order as the category mapping
     * in the click listener.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        
        public ImageAdapter(final Context c) {
        	mContext = c;
        }

        public int getCount() {
        	return mThumbIds.length;
        }

        /**
         * The click listener works from the position alone, so no item object or id is supplied.
         */
        public Object getItem(final int position) {
            return null;
        }

        public long getItemId(final int position) {
            return 0;
        }

        private Integer[] mThumbIds = {
                R.drawable.general, R.drawable.history,
                R.drawable.math, R.drawable.geography,
                R.drawable.literature, R.drawable.logic,
                R.drawable.grammar, R.drawable.science, 
                R.drawable.computer, R.drawable.flag,
                R.drawable.sport, R.drawable.random
        };
        
        /**
         * Labels are fetched when the adapter is constructed, after changeLanguage has run, so
         * they follow the applied locale.
         */
        private String[] mTextIds = {
				Main.this.getString(R.string.A), Main.this.getString(R.string.B), 
				Main.this.getString(R.string.D), Main.this.getString(R.string.E),
				Main.this.getString(R.string.F), Main.this.getString(R.string.G),
				Main.this.getString(R.string.H), Main.this.getString(R.string.I),
				Main.this.getString(R.string.L), Main.this.getString(R.string.M), 
				Main.this.getString(R.string.N), Main.this.getString(R.string.Z)
        };

        public View getView(final int position,final View convertView,final  ViewGroup parent) {
        	View v;
        	// Reuses a recycled cell when one is given; otherwise inflates field_icon.
        	if(convertView == null) {
        		v = getLayoutInflater().inflate(R.layout.field_icon, null);
            } else {
                v = convertView;
            }
        	ImageView imageView = (ImageView)v.findViewById(R.id.icon_image);
        	TextView tv = (TextView)v.findViewById(R.id.icon_text);
        	tv.setText(mTextIds[position]);
        	
            imageView.setImageResource(mThumbIds[position]);
            return v;
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Screens are started by a class name built from the package name, for example the package
        // plus ".Preferences". Items handled here return true, and unknown ones go to the
        // superclass.
        switch (item.getItemId()) {
	        //Online
	        case R.id.btn_playonline:
			  	Intent intentOnline = new Intent();
			    intentOnline.setClassName(getPackageName(),getPackageName()+".Online");
				startActivity(intentOnline);
			    break;		   
			//Preferences
			case R.id.prefer:
				Intent intentPreferences = new Intent();
				intentPreferences.setClassName(getPackageName(),getPackageName()+".Preferences");
			    startActivity(intentPreferences);
                break;
			//Help
            case R.id.help:
			  	Intent intentHelp = new Intent();
			    intentHelp.setClassName(getPackageName(),getPackageName()+".Help");
			  	startActivity(intentHelp);
                break;
            //About
            case R.id.information:                     	    
        	    // About dialog: the app name as title, then version and author details from string
        	    // resources, four clickable market links and a close button.
        	    final Dialog dialog = new Dialog(this);
        	    dialog.setContentView(R.layout.dialog);
        	    dialog.setTitle(getText(R.string.app_name));
        	    TextView text = (TextView) dialog.findViewById(R.id.txt_dialog_version);
        	    PackageInfo pInfo = null;

				// If the package lookup fails, pInfo stays null; the next block then throws, the
				// exception is swallowed, and the version text stays unset.
				try {
					pInfo = this.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
				} catch (PackageManager.NameNotFoundException e1) { }
			
        	    try {
        	    	String textToView = getText(R.string.dialog_version_label) +" "+ pInfo.versionName + "\n";
        	    	textToView += getText(R.string.dialog_author_label) + " "+ getText(R.string.dialog_author_name) + "\n";
        	    	textToView += getText(R.string.dialog_email_label) + " " + getText(R.string.dialog_author_email) + "\n";
        		   	textToView += getText(R.string.dialog_country_label) + " "+ getText(R.string.dialog_author_country);
        		   	
					text.setText(textToView);
        	    } catch(Exception e) { }        	                               
        	                    
        	    String linkGame3 = "<A HREF='http://market.android.com/details?id=com.example.app3'>ERI Lite</A>";
        	    String linkGame1 = "<A HREF='http://market.android.com/details?id=com.example.app1'>My Bookstore</A>";
        	    String linkGame2 = "<A HREF='http://market.android.com/details?id=com.example.app2'>Code</A>";
        	    String linkGame4 = "<A HREF='http://market.android.com/details?id=com.example.app4'>Cryptstory IT</A>";                     	                          	    
        	                   	    
        	    String linkText = getString(R.string.lbl_msg_link2);
        	    TextView tvLink1 = (TextView) dialog.findViewById(R.id.txt_dialog_market_link1);                
        	    TextView tvLink2 = (TextView) dialog.findViewById(R.id.txt_dialog_market_link2);
        	    TextView tvLink3 = (TextView) dialog.findViewById(R.id.txt_dialog_market_link3);
        	    TextView tvLink4 = (TextView) dialog.findViewById(R.id.txt_dialog_market_link4);
    	    	TextView tv = (TextView) dialog.findViewById(R.id.txt_dialog_market);
    	    	tv.setText(linkText);
                	    	
    	    	// Html.fromHtml turns each anchor into a link span, and LinkMovementMethod makes
    	    	// it respond to taps.
    	    	tvLink1.setText(Html.fromHtml(linkGame1));
    	    	tvLink1.setMovementMethod(LinkMovementMethod.getInstance());
    	    	tvLink2.setText(Html.fromHtml(linkGame2));
    	    	tvLink2.setMovementMethod(LinkMovementMethod.getInstance());
    	    	tvLink3.setText(Html.fromHtml(linkGame3));
    	    	tvLink3.setMovementMethod(LinkMovementMethod.getInstance());
    	    	tvLink4.setText(Html.fromHtml(linkGame4));
    	    	tvLink4.setMovementMethod(LinkMovementMethod.getInstance());
                	    
        	    ImageView img = (ImageView) dialog.findViewById(R.id.img_dialog);
        	    img.setImageResource(R.drawable.icon);
        	    Button button = (Button) dialog.findViewById(R.id.btn_dialog);
        	    button.setOnClickListener(new android.view.View.OnClickListener() {
        	            public void onClick(final View v) {
        	                dialog.cancel();
        	            }
        	    });
        	    dialog.show();
        	    break;
            //Solution
            case R.id.m_solution:
		  	  	Intent intentSolution = new Intent();
		  	  	intentSolution.setClassName(getPackageName(),getPackageName()+".Solution");
		  	  	startActivity(intentSolution);
              break;
            // Exit finishes only this activity.
            case R.id.exit:
          	  this.finish();
          	  break;
            default:
                return super.onOptionsItemSelected(item);
        }
        
        return true;

    } 
	    
}
