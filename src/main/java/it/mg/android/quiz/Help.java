/*
 * Shows a bundled HTML guide in a WebView, picking the Italian, Spanish or English asset from the
 * language of the default locale. onCreate applies the saved background before super.onCreate,
 * inflates the layout, installs a client that intercepts every link, then loads the guide. Any
 * link tapped inside the page reloads the same guide instead of navigating. The options menu
 * offers one item that closes the activity.
 */
package it.mg.android.quiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

//Help
public class Help extends General {	
	private WebView browser;
	private SharedPreferences preferences;
	 
    // Any link followed inside the guide reloads the guide itself
    private class Callback extends WebViewClient{
          /**
           * Returning true tells the WebView the URL was handled, so it never opens the link
           * itself and the guide is loaded again in its place.
           */
          public boolean shouldOverrideUrlLoading(WebView view, String url) {             
              loadHelp();
              return(true);
          }
    }
    
    @Override
    protected void onCreate(Bundle icicle) {
    	 // The background choice is read with default "1" and applied before super.onCreate, the
    	 // same order Main uses.
    	 this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		 String listBg   = this.preferences.getString(getString(R.string.lbl_bg_key), "1");
    	 changeTheme(listBg);      
         
         super.onCreate(icicle);

         setContentView(R.layout.browserhelp);
         browser = (WebView) findViewById(R.id.webkit);
         browser.setWebViewClient(new Callback());
         loadHelp();
    }
    
    private void loadHelp() {
  	  // Get the default Locale set by the user.
        Locale locale = Locale.getDefault();
        
        // Only the language part of the locale counts: es_MX yields "es" and the Spanish guide,
        // while fr_FR falls through to the English one.
        if(locale.getLanguage().equals(Locale.ITALIAN.getLanguage())){
	      	 browser.loadUrl("file:///android_asset/guide-generalquiz-it.html");
	    }else if(locale.getLanguage().equals(Locale.ITALY.getLanguage())){
		      browser.loadUrl("file:///android_asset/guide-generalquiz-it.html");
		}else if(locale.getLanguage().equals("es")){
		      browser.loadUrl("file:///android_asset/guide-generalquiz-es.html");
		}else{
		      browser.loadUrl("file:///android_asset/guide-generalquiz-en.html");
		}
          
     }
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.browserhelp, menu);
        
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // back_guide finishes the activity and returns true; any other item is passed to the
        // superclass.
        switch (item.getItemId()) {
             case R.id.back_guide:
            	 this.finish();
            	 break;
            default:
                return super.onOptionsItemSelected(item);
        }
        
        return true;

    }
    
}
