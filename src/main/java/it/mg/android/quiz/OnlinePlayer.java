/*
 * Shows an online player's game status as a grid of sixty-six counters. onCreate applies the theme
 * saved in the default shared preferences, inflates the msgstat layout, reads one string extra
 * from the launching Intent, strips its braces, splits it on commas and passes the pieces to
 * loadAuth. loadAuth matches each piece against fixed key names and turns any value containing
 * "null" into "0". It writes the values into the text views only when the statonline entry is "1";
 * otherwise every view gets "--". The options menu has one item, which closes the activity.
 */
package it.mg.android.quiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/*
 * mostra lo stato del gioco per il giocatore online
 * 
 */
public class OnlinePlayer extends General {

	/**
	 * Default shared preferences of the app, fetched at the very start of onCreate and read only
	 * there, for the background/theme choice.
	 */
	private SharedPreferences preferences;

	/**
	 * The order of steps matters: the theme value is read and applied first, then the layout is
	 * set, and only then is the extra parsed, so that loadAuth finds the text views that
	 * setContentView has just created.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		//preferenze dell'applicazione
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		//imposto il tema pututamente scelto
	    String listBg = preferences.getString(this.getString(R.string.lbl_bg_key),"1");
		// A missing preference falls back to "1". changeTheme comes from General and runs before
		// super.onCreate and before any layout is inflated.
		changeTheme(listBg);
	    // General's onCreate runs after the theme choice and before the layout is set.
	    super.onCreate(icicle);
		// loadAuth looks up all its TextViews by id in this layout, so it must be set before
		// loadAuth runs. Every id from txt_a_ok_eng to txt_n_ko_esp has to exist in msgstat, or
		// findViewById finds nothing and the setText call on that view fails.
		setContentView(R.layout.msgstat);
	    // The status string arrives only through the Intent that started this activity; nothing is
	    // read back from preferences or the network here.
	    Intent i = getIntent();
        //carico l'authstring dall'intent
        String apkg = getPackageName();
        
		// The extra key is the package name followed by ".selItem". The value is used directly by
		// replace, so the extra must be present. The parsing expects a text such as {statonline=1,
		// aokeng=3, akoeng=0}.
		String authstring = i.getStringExtra(apkg + ".selItem");
		// Every brace in the string is removed, not only the outer pair, so a brace inside a value
		// is dropped as well.
		authstring = authstring.replace("{", "");
		// After both replaces only commas separate the entries. If entries are written as a comma
		// followed by a space, each piece after the first keeps that leading space.
		authstring = authstring.replace("}", "");
		
		//tolgo le parentesi e scompongo nei suoi elementi
		//sperando non saranno presenti virgole
		String[] lstcmp = authstring.split(",");
		//in lstcmp un elemento per ogni dato del messaggio auth
		loadAuth(lstcmp);
	}
	
	//carica lo stato della partita nelle textview della form
	public void loadAuth(String[] lstcmp){
		//valori iniziali dei dati del messaggio
		String statOnline = "";
		// English counters. Each letter group a, b, d, e, f, g, h, i, l, m and n has an ok value
		// and a ko value. Each starts empty, so a key missing from the message ends up as empty
		// text on screen, not as "0".
		String aokeng = "";
		String akoeng = "";
		String bokeng = "";
		String bkoeng = "";
		String dokeng = "";
		String dkoeng = "";
		String eokeng = "";
		String ekoeng = "";
		String fokeng = "";
		String fkoeng = "";
		String gokeng = "";
		String gkoeng = "";
		String hokeng = "";
		String hkoeng = "";
		String iokeng = "";
		String ikoeng = "";
		String lokeng = "";
		String lkoeng = "";
		String mokeng = "";
		String mkoeng = "";
		String nokeng = "";
		String nkoeng = "";
		
		// The same twenty-two ok/ko pairs for the ita views, with the same empty default.
		String aokita = "";
		String akoita = "";
		String bokita= "";
		String bkoita = "";
		String dokita = "";
		String dkoita = "";
		String eokita = "";
		String ekoita = "";
		String fokita = "";
		String fkoita = "";
		String gokita = "";
		String gkoita = "";
		String hokita = "";
		String hkoita = "";
		String iokita = "";
		String ikoita = "";
		String lokita = "";
		String lkoita = "";
		String mokita = "";
		String mkoita = "";
		String nokita = "";
		String nkoita = "";
		
		// The same pairs for the esp views. Together, the three blocks hold the sixty-six values
		// that the two branches at the end of this method write out.
		String aokesp = "";
		String akoesp = "";
		String bokesp = "";
		String bkoesp = "";
		String dokesp = "";
		String dkoesp = "";
		String eokesp = "";
		String ekoesp = "";
		String fokesp = "";
		String fkoesp = "";
		String gokesp = "";
		String gkoesp = "";
		String hokesp = "";
		String hkoesp = "";
		String iokesp = "";
		String ikoesp = "";
		String lokesp = "";
		String lkoesp = "";
		String mokesp = "";
		String mkoesp = "";
		String nokesp = "";
		String nkoesp = "";
		
		
		// Worked example: "{statonline=1, aokeng=3}" becomes "statonline=1, aokeng=3" and splits
		// into "statonline=1" and " aokeng=3". This gives statOnline "1" and aokeng " 3"; the
		// space is kept because only statonline is trimmed. A piece that matches no key, such as
		// an unknown key or a fragment of a value cut at an inner comma, is ignored.
		for(String cmp : lstcmp){
			// indexOf finds the key anywhere in the piece, not only at its start, which is why a
			// piece with a leading space still matches.
			if(cmp.indexOf("statonline=") != -1){
				// statonline is the only value trimmed here, and it is trimmed again in the final
				// test.
				statOnline = cmp.replace("statonline=", "").trim();
			}
			// replace deletes every occurrence of the key text and keeps the rest of the piece,
			// including any leading space. If the same key appears in several pieces, the last one
			// in array order wins, because each match overwrites the variable.
			if(cmp.indexOf("aokeng=") != -1){
				aokeng = cmp.replace("aokeng=", "");
			}
			if(cmp.indexOf("akoeng=") != -1){
				akoeng = cmp.replace("akoeng=", "");
			}
			if(cmp.indexOf("aokita=") != -1){
				aokita = cmp.replace("aokita=", "");
			}
			if(cmp.indexOf("akoita=") != -1){
				akoita = cmp.replace("akoita=", "");
			}
			if(cmp.indexOf("aokesp=") != -1){
				aokesp = cmp.replace("aokesp=", "");
			}
			if(cmp.indexOf("akoesp=") != -1){
				akoesp = cmp.replace("akoesp=", "");
			}
			// No key name is contained in another, so an ordinary piece such as " bokeng=2" sets
			// exactly one variable, no matter how many checks it passes through.
			if(cmp.indexOf("bokeng=") != -1){
				bokeng = cmp.replace("bokeng=", "");
			}
			if(cmp.indexOf("bkoeng=") != -1){
				bkoeng = cmp.replace("bkoeng=", "");
			}
			if(cmp.indexOf("bokita=") != -1){
				bokita = cmp.replace("bokita=", "");
			}
			if(cmp.indexOf("bkoita=") != -1){
				bkoita = cmp.replace("bkoita=", "");
			}
			if(cmp.indexOf("bokesp=") != -1){
				bokesp = cmp.replace("bokesp=", "");
			}
			if(cmp.indexOf("bkoesp=") != -1){
				bkoesp = cmp.replace("bkoesp=", "");
			}
			
			
			
			// After b the groups continue with d. From here to n each letter repeats the same six
			// checks: eng ok/ko, ita ok/ko and esp ok/ko.
			if(cmp.indexOf("dokeng=") != -1){
				dokeng = cmp.replace("dokeng=", "");
			}
			if(cmp.indexOf("dkoeng=") != -1){
				dkoeng = cmp.replace("dkoeng=", "");
			}
			if(cmp.indexOf("dokita=") != -1){
				dokita = cmp.replace("dokita=", "");
			}
			if(cmp.indexOf("dkoita=") != -1){
				dkoita = cmp.replace("dkoita=", "");
			}
			if(cmp.indexOf("dokesp=") != -1){
				dokesp = cmp.replace("dokesp=", "");
			}
			if(cmp.indexOf("dkoesp=") != -1){
				dkoesp = cmp.replace("dkoesp=", "");
			}
			if(cmp.indexOf("eokeng=") != -1){
				eokeng = cmp.replace("eokeng=", "");
			}
			if(cmp.indexOf("ekoeng=") != -1){
				ekoeng = cmp.replace("ekoeng=", "");
			}
			if(cmp.indexOf("eokita=") != -1){
				eokita = cmp.replace("eokita=", "");
			}
			if(cmp.indexOf("ekoita=") != -1){
				ekoita = cmp.replace("ekoita=", "");
			}
			if(cmp.indexOf("eokesp=") != -1){
				eokesp = cmp.replace("eokesp=", "");
			}
			if(cmp.indexOf("ekoesp=") != -1){
				ekoesp = cmp.replace("ekoesp=", "");
			}
			if(cmp.indexOf("fokeng=") != -1){
				fokeng = cmp.replace("fokeng=", "");
			}
			if(cmp.indexOf("fkoeng=") != -1){
				fkoeng = cmp.replace("fkoeng=", "");
			}
			if(cmp.indexOf("fokita=") != -1){
				fokita = cmp.replace("fokita=", "");
			}
			if(cmp.indexOf("fkoita=") != -1){
				fkoita = cmp.replace("fkoita=", "");
			}
			if(cmp.indexOf("fokesp=") != -1){
				fokesp = cmp.replace("fokesp=", "");
			}
			if(cmp.indexOf("fkoesp=") != -1){
				fkoesp = cmp.replace("fkoesp=", "");
			}
			// The g checks sit in letter order inside the loop, unlike in the null checks further
			// down; each check is independent, so the order has no effect on the result.
			if(cmp.indexOf("gokeng=") != -1){
				gokeng = cmp.replace("gokeng=", "");
			}
			if(cmp.indexOf("gkoeng=") != -1){
				gkoeng = cmp.replace("gkoeng=", "");
			}
			if(cmp.indexOf("gokita=") != -1){
				gokita = cmp.replace("gokita=", "");
			}
			if(cmp.indexOf("gkoita=") != -1){
				gkoita = cmp.replace("gkoita=", "");
			}
			if(cmp.indexOf("gokesp=") != -1){
				gokesp = cmp.replace("gokesp=", "");
			}
			if(cmp.indexOf("gkoesp=") != -1){
				gkoesp = cmp.replace("gkoesp=", "");
			}
			if(cmp.indexOf("hokeng=") != -1){
				hokeng = cmp.replace("hokeng=", "");
			}
			if(cmp.indexOf("hkoeng=") != -1){
				hkoeng = cmp.replace("hkoeng=", "");
			}
			if(cmp.indexOf("hokita=") != -1){
				hokita = cmp.replace("hokita=", "");
			}
			if(cmp.indexOf("hkoita=") != -1){
				hkoita = cmp.replace("hkoita=", "");
			}
			if(cmp.indexOf("hokesp=") != -1){
				hokesp = cmp.replace("hokesp=", "");
			}
			if(cmp.indexOf("hkoesp=") != -1){
				hkoesp = cmp.replace("hkoesp=", "");
			}
			if(cmp.indexOf("iokeng=") != -1){
				iokeng = cmp.replace("iokeng=", "");
			}
			if(cmp.indexOf("ikoeng=") != -1){
				ikoeng = cmp.replace("ikoeng=", "");
			}
			if(cmp.indexOf("iokita=") != -1){
				iokita = cmp.replace("iokita=", "");
			}
			if(cmp.indexOf("ikoita=") != -1){
				ikoita = cmp.replace("ikoita=", "");
			}
			if(cmp.indexOf("iokesp=") != -1){
				iokesp = cmp.replace("iokesp=", "");
			}
			if(cmp.indexOf("ikoesp=") != -1){
				ikoesp = cmp.replace("ikoesp=", "");
			}
			if(cmp.indexOf("lokeng=") != -1){
				lokeng = cmp.replace("lokeng=", "");
			}
			if(cmp.indexOf("lkoeng=") != -1){
				lkoeng = cmp.replace("lkoeng=", "");
			}
			if(cmp.indexOf("lokita=") != -1){
				lokita = cmp.replace("lokita=", "");
			}
			if(cmp.indexOf("lkoita=") != -1){
				lkoita = cmp.replace("lkoita=", "");
			}
			if(cmp.indexOf("lokesp=") != -1){
				lokesp = cmp.replace("lokesp=", "");
			}
			if(cmp.indexOf("lkoesp=") != -1){
				lkoesp = cmp.replace("lkoesp=", "");
			}
			if(cmp.indexOf("mokeng=") != -1){
				mokeng = cmp.replace("mokeng=", "");
			}
			if(cmp.indexOf("mkoeng=") != -1){
				mkoeng = cmp.replace("mkoeng=", "");
			}
			if(cmp.indexOf("mokita=") != -1){
				mokita = cmp.replace("mokita=", "");
			}
			if(cmp.indexOf("mkoita=") != -1){
				mkoita = cmp.replace("mkoita=", "");
			}
			if(cmp.indexOf("mokesp=") != -1){
				mokesp = cmp.replace("mokesp=", "");
			}
			if(cmp.indexOf("mkoesp=") != -1){
				mkoesp = cmp.replace("mkoesp=", "");
			}
			// n is the last group. There is no else and no break, so every piece is tested against
			// all sixty-seven keys.
			if(cmp.indexOf("nokeng=") != -1){
				nokeng = cmp.replace("nokeng=", "");
			}
			if(cmp.indexOf("nkoeng=") != -1){
				nkoeng = cmp.replace("nkoeng=", "");
			}
			if(cmp.indexOf("nokita=") != -1){
				nokita = cmp.replace("nokita=", "");
			}
			if(cmp.indexOf("nkoita=") != -1){
				nkoita = cmp.replace("nkoita=", "");
			}
			if(cmp.indexOf("nokesp=") != -1){
				nokesp = cmp.replace("nokesp=", "");
			}
			if(cmp.indexOf("nkoesp=") != -1){
				nkoesp = cmp.replace("nkoesp=", "");
			}
		}
		// After the loop, any value that contains the substring "null" anywhere is replaced by
		// "0"; for example "null" and " null" both become "0". An empty value from a missing key
		// does not contain "null" and stays empty.
		if(aokeng.indexOf("null") != -1){aokeng = "0";}
		if(akoeng.indexOf("null") != -1){akoeng = "0";}
		if(bokeng.indexOf("null") != -1){bokeng = "0";}
		if(bkoeng.indexOf("null") != -1){bkoeng = "0";}
		if(dokeng.indexOf("null") != -1){dokeng = "0";}
		if(dkoeng.indexOf("null") != -1){dkoeng = "0";}
		if(eokeng.indexOf("null") != -1){eokeng = "0";}
		if(ekoeng.indexOf("null") != -1){ekoeng = "0";}
		if(fokeng.indexOf("null") != -1){fokeng = "0";}
		if(fkoeng.indexOf("null") != -1){fkoeng = "0";}
		if(hokeng.indexOf("null") != -1){hokeng = "0";}
		if(hkoeng.indexOf("null") != -1){hkoeng = "0";}
		if(iokeng.indexOf("null") != -1){iokeng = "0";}
		if(ikoeng.indexOf("null") != -1){ikoeng = "0";}
		if(lokeng.indexOf("null") != -1){lokeng = "0";}
		if(lkoeng.indexOf("null") != -1){lkoeng = "0";}
		if(mokeng.indexOf("null") != -1){mokeng = "0";}
		if(mkoeng.indexOf("null") != -1){mkoeng = "0";}
		if(nokeng.indexOf("null") != -1){nokeng = "0";}
		if(nkoeng.indexOf("null") != -1){nkoeng = "0";}
		// Here the g pair comes last in each language block. The result is the same, since each
		// line only rewrites its own variable.
		if(gokeng.indexOf("null") != -1){gokeng = "0";}
		if(gkoeng.indexOf("null") != -1){gkoeng = "0";}
		
		// Same normalization for the ita values.
		if(aokita.indexOf("null") != -1){aokita = "0";}
		if(akoita.indexOf("null") != -1){akoita = "0";}
		if(bokita.indexOf("null") != -1){bokita= "0";}
		if(bkoita.indexOf("null") != -1){bkoita = "0";}
		if(dokita.indexOf("null") != -1){dokita = "0";}
		if(dkoita.indexOf("null") != -1){dkoita = "0";}
		if(eokita.indexOf("null") != -1){eokita = "0";}
		if(ekoita.indexOf("null") != -1){ekoita = "0";}
		if(fokita.indexOf("null") != -1){fokita = "0";}
		if(fkoita.indexOf("null") != -1){fkoita = "0";}
		if(hokita.indexOf("null") != -1){hokita = "0";}
		if(hkoita.indexOf("null") != -1){hkoita = "0";}
		if(iokita.indexOf("null") != -1){iokita = "0";}
		if(ikoita.indexOf("null") != -1){ikoita = "0";}
		if(lokita.indexOf("null") != -1){lokita = "0";}
		if(lkoita.indexOf("null") != -1){lkoita = "0";}
		if(mokita.indexOf("null") != -1){mokita = "0";}
		if(mkoita.indexOf("null") != -1){mkoita = "0";}
		if(nokita.indexOf("null") != -1){nokita = "0";}
		if(nkoita.indexOf("null") != -1){nkoita = "0";}
		if(gokita.indexOf("null") != -1){gokita = "0";}
		if(gkoita.indexOf("null") != -1){gkoita = "0";}
		
		// The same for the esp values, so all sixty-six values are normalized before either branch
		// below reads them.
		if(aokesp.indexOf("null") != -1){aokesp = "0";}
		if(akoesp.indexOf("null") != -1){akoesp = "0";}
		if(bokesp.indexOf("null") != -1){bokesp = "0";}
		if(bkoesp.indexOf("null") != -1){bkoesp = "0";}
		if(dokesp.indexOf("null") != -1){dokesp = "0";}
		if(dkoesp.indexOf("null") != -1){dkoesp = "0";}
		if(eokesp.indexOf("null") != -1){eokesp = "0";}
		if(ekoesp.indexOf("null") != -1){ekoesp = "0";}
		if(fokesp.indexOf("null") != -1){fokesp = "0";}
		if(fkoesp.indexOf("null") != -1){fkoesp = "0";}
		if(hokesp.indexOf("null") != -1){hokesp = "0";}
		if(hkoesp.indexOf("null") != -1){hkoesp = "0";}
		if(iokesp.indexOf("null") != -1){iokesp = "0";}
		if(ikoesp.indexOf("null") != -1){ikoesp = "0";}
		if(lokesp.indexOf("null") != -1){lokesp = "0";}
		if(lkoesp.indexOf("null") != -1){lkoesp = "0";}
		if(mokesp.indexOf("null") != -1){mokesp = "0";}
		if(mkoesp.indexOf("null") != -1){mkoesp = "0";}
		if(nokesp.indexOf("null") != -1){nokesp = "0";}
		if(nkoesp.indexOf("null") != -1){nkoesp = "0";}
		if(gokesp.indexOf("null") != -1){gokesp = "0";}
		if(gkoesp.indexOf("null") != -1){gkoesp = "0";}

		// Only the exact value "1", after trimming, shows the counters. Anything else takes the
		// else branch and shows "--" everywhere, including an empty statOnline when the key was
		// absent.
		if(statOnline.trim().equals("1")){
			//imposto i dati nelle textview
			TextView tv_aokeng = (TextView) findViewById(R.id.txt_a_ok_eng);			
			// Each view id follows the pattern txt_<letter>_<ok|ko>_<lang> and receives the
			// variable with the same letter, ok/ko and language. Adding a group therefore means
			// adding a declaration, a parse check, a null check and a view assignment in each of
			// the two branches.
			tv_aokeng.setText(aokeng);

			TextView tv_akoeng = (TextView) findViewById(R.id.txt_a_ko_eng);			
			tv_akoeng.setText(akoeng);
			
			TextView tv_aokita = (TextView) findViewById(R.id.txt_a_ok_ita);			
			tv_aokita.setText(aokita);

			TextView tv_akoita = (TextView) findViewById(R.id.txt_a_ko_ita);			
			tv_akoita.setText(akoita);
			
			TextView tv_aokesp = (TextView) findViewById(R.id.txt_a_ok_esp);			
			tv_aokesp.setText(aokesp);

			TextView tv_akoesp = (TextView) findViewById(R.id.txt_a_ko_esp);			
			tv_akoesp.setText(akoesp);
			
			// Group b fills its six views in the same eng, ita, esp order as group a.
			TextView tv_bokeng = (TextView) findViewById(R.id.txt_b_ok_eng);			
			tv_bokeng.setText(bokeng);

			TextView tv_bkoeng = (TextView) findViewById(R.id.txt_b_ko_eng);			
			tv_bkoeng.setText(bkoeng);
			
			TextView tv_bokita = (TextView) findViewById(R.id.txt_b_ok_ita);			
			tv_bokita.setText(bokita);

			TextView tv_bkoita = (TextView) findViewById(R.id.txt_b_ko_ita);			
			tv_bkoita.setText(bkoita);
			
			TextView tv_bokesp = (TextView) findViewById(R.id.txt_b_ok_esp);			
			tv_bokesp.setText(bokesp);

			TextView tv_bkoesp = (TextView) findViewById(R.id.txt_b_ko_esp);			
			tv_bkoesp.setText(bkoesp);
			
			
			// Groups d through n follow below, each with the same six views in the same order.
			TextView tv_dokeng = (TextView) findViewById(R.id.txt_d_ok_eng);			
			tv_dokeng.setText(dokeng);

			TextView tv_dkoeng = (TextView) findViewById(R.id.txt_d_ko_eng);			
			tv_dkoeng.setText(dkoeng);
			
			TextView tv_dokita = (TextView) findViewById(R.id.txt_d_ok_ita);			
			tv_dokita.setText(dokita);

			TextView tv_dkoita = (TextView) findViewById(R.id.txt_d_ko_ita);			
			tv_dkoita.setText(dkoita);
			
			TextView tv_dokesp = (TextView) findViewById(R.id.txt_d_ok_esp);			
			tv_dokesp.setText(dokesp);

			TextView tv_dkoesp = (TextView) findViewById(R.id.txt_d_ko_esp);			
			tv_dkoesp.setText(dkoesp);
			
			TextView tv_eokeng = (TextView) findViewById(R.id.txt_e_ok_eng);			
			tv_eokeng.setText(eokeng);

			TextView tv_ekoeng = (TextView) findViewById(R.id.txt_e_ko_eng);			
			tv_ekoeng.setText(ekoeng);
			
			TextView tv_eokita = (TextView) findViewById(R.id.txt_e_ok_ita);			
			tv_eokita.setText(eokita);

			TextView tv_ekoita = (TextView) findViewById(R.id.txt_e_ko_ita);			
			tv_ekoita.setText(ekoita);
			
			TextView tv_eokesp = (TextView) findViewById(R.id.txt_e_ok_esp);			
			tv_eokesp.setText(eokesp);

			TextView tv_ekoesp = (TextView) findViewById(R.id.txt_e_ko_esp);			
			tv_ekoesp.setText(ekoesp);
			
			TextView tv_fokeng = (TextView) findViewById(R.id.txt_f_ok_eng);			
			tv_fokeng.setText(fokeng);

			TextView tv_fkoeng = (TextView) findViewById(R.id.txt_f_ko_eng);			
			tv_fkoeng.setText(fkoeng);
			
			TextView tv_fokita = (TextView) findViewById(R.id.txt_f_ok_ita);			
			tv_fokita.setText(fokita);

			TextView tv_fkoita = (TextView) findViewById(R.id.txt_f_ko_ita);			
			tv_fkoita.setText(fkoita);
			
			TextView tv_fokesp = (TextView) findViewById(R.id.txt_f_ok_esp);			
			tv_fokesp.setText(fokesp);

			TextView tv_fkoesp = (TextView) findViewById(R.id.txt_f_ko_esp);			
			tv_fkoesp.setText(fkoesp);
			
			TextView tv_gokeng = (TextView) findViewById(R.id.txt_g_ok_eng);			
			tv_gokeng.setText(gokeng);

			TextView tv_gkoeng = (TextView) findViewById(R.id.txt_g_ko_eng);			
			tv_gkoeng.setText(gkoeng);
			
			TextView tv_gokita = (TextView) findViewById(R.id.txt_g_ok_ita);			
			tv_gokita.setText(gokita);

			TextView tv_gkoita = (TextView) findViewById(R.id.txt_g_ko_ita);			
			tv_gkoita.setText(gkoita);
			
			TextView tv_gokesp = (TextView) findViewById(R.id.txt_g_ok_esp);			
			tv_gokesp.setText(gokesp);

			TextView tv_gkoesp = (TextView) findViewById(R.id.txt_g_ko_esp);			
			tv_gkoesp.setText(gkoesp);
			
			TextView tv_hokeng = (TextView) findViewById(R.id.txt_h_ok_eng);			
			tv_hokeng.setText(hokeng);

			TextView tv_hkoeng = (TextView) findViewById(R.id.txt_h_ko_eng);			
			tv_hkoeng.setText(hkoeng);
			
			TextView tv_hokita = (TextView) findViewById(R.id.txt_h_ok_ita);			
			tv_hokita.setText(hokita);

			TextView tv_hkoita = (TextView) findViewById(R.id.txt_h_ko_ita);			
			tv_hkoita.setText(hkoita);
			
			TextView tv_hokesp = (TextView) findViewById(R.id.txt_h_ok_esp);			
			tv_hokesp.setText(hokesp);

			TextView tv_hkoesp = (TextView) findViewById(R.id.txt_h_ko_esp);			
			tv_hkoesp.setText(hkoesp);
			
			TextView tv_iokeng = (TextView) findViewById(R.id.txt_i_ok_eng);			
			tv_iokeng.setText(iokeng);

			TextView tv_ikoeng = (TextView) findViewById(R.id.txt_i_ko_eng);			
			tv_ikoeng.setText(ikoeng);
			
			TextView tv_iokita = (TextView) findViewById(R.id.txt_i_ok_ita);			
			tv_iokita.setText(iokita);

			TextView tv_ikoita = (TextView) findViewById(R.id.txt_i_ko_ita);			
			tv_ikoita.setText(ikoita);
			
			TextView tv_iokesp = (TextView) findViewById(R.id.txt_i_ok_esp);			
			tv_iokesp.setText(iokesp);

			TextView tv_ikoesp = (TextView) findViewById(R.id.txt_i_ko_esp);			
			tv_ikoesp.setText(ikoesp);
			
			TextView tv_lokeng = (TextView) findViewById(R.id.txt_l_ok_eng);			
			tv_lokeng.setText(lokeng);

			TextView tv_lkoeng = (TextView) findViewById(R.id.txt_l_ko_eng);			
			tv_lkoeng.setText(lkoeng);
			
			TextView tv_lokita = (TextView) findViewById(R.id.txt_l_ok_ita);			
			tv_lokita.setText(lokita);

			TextView tv_lkoita = (TextView) findViewById(R.id.txt_l_ko_ita);			
			tv_lkoita.setText(lkoita);
			
			TextView tv_lokesp = (TextView) findViewById(R.id.txt_l_ok_esp);			
			tv_lokesp.setText(lokesp);

			TextView tv_lkoesp = (TextView) findViewById(R.id.txt_l_ko_esp);			
			tv_lkoesp.setText(lkoesp);
			
			TextView tv_mokeng = (TextView) findViewById(R.id.txt_m_ok_eng);			
			tv_mokeng.setText(mokeng);

			TextView tv_mkoeng = (TextView) findViewById(R.id.txt_m_ko_eng);			
			tv_mkoeng.setText(mkoeng);
			
			TextView tv_mokita = (TextView) findViewById(R.id.txt_m_ok_ita);			
			tv_mokita.setText(mokita);

			TextView tv_mkoita = (TextView) findViewById(R.id.txt_m_ko_ita);			
			tv_mkoita.setText(mkoita);
			
			TextView tv_mokesp = (TextView) findViewById(R.id.txt_m_ok_esp);			
			tv_mokesp.setText(mokesp);

			TextView tv_mkoesp = (TextView) findViewById(R.id.txt_m_ko_esp);			
			tv_mkoesp.setText(mkoesp);
			
			
			// Group n closes the display branch; all sixty-six views have now been set, so none
			// keeps the text the layout gave it.
			TextView tv_nokeng = (TextView) findViewById(R.id.txt_n_ok_eng);			
			tv_nokeng.setText(nokeng);

			TextView tv_nkoeng = (TextView) findViewById(R.id.txt_n_ko_eng);			
			tv_nkoeng.setText(nkoeng);
			
			TextView tv_nokita = (TextView) findViewById(R.id.txt_n_ok_ita);			
			tv_nokita.setText(nokita);

			TextView tv_nkoita = (TextView) findViewById(R.id.txt_n_ko_ita);			
			tv_nkoita.setText(nkoita);
			
			TextView tv_nokesp = (TextView) findViewById(R.id.txt_n_ok_esp);			
			tv_nokesp.setText(nokesp);

			TextView tv_nkoesp = (TextView) findViewById(R.id.txt_n_ko_esp);			
			tv_nkoesp.setText(nkoesp);
		}else{
			//imposto trattini nelle textview
			TextView tv_aokeng = (TextView) findViewById(R.id.txt_a_ok_eng);			
			// This branch touches exactly the same sixty-six ids. A view added to one branch must
			// also be added here, or it would keep its layout text while the status is not "1".
			tv_aokeng.setText("--");

			TextView tv_akoeng = (TextView) findViewById(R.id.txt_a_ko_eng);			
			tv_akoeng.setText("--");
			
			TextView tv_aokita = (TextView) findViewById(R.id.txt_a_ok_ita);			
			tv_aokita.setText("--");

			TextView tv_akoita = (TextView) findViewById(R.id.txt_a_ko_ita);			
			tv_akoita.setText("--");
			
			TextView tv_aokesp = (TextView) findViewById(R.id.txt_a_ok_esp);			
			tv_aokesp.setText("--");

			TextView tv_akoesp = (TextView) findViewById(R.id.txt_a_ko_esp);			
			tv_akoesp.setText("--");
			
			TextView tv_bokeng = (TextView) findViewById(R.id.txt_b_ok_eng);			
			tv_bokeng.setText("--");

			TextView tv_bkoeng = (TextView) findViewById(R.id.txt_b_ko_eng);			
			tv_bkoeng.setText("--");
			
			TextView tv_bokita = (TextView) findViewById(R.id.txt_b_ok_ita);			
			tv_bokita.setText("--");

			TextView tv_bkoita = (TextView) findViewById(R.id.txt_b_ko_ita);			
			tv_bkoita.setText("--");
			
			TextView tv_bokesp = (TextView) findViewById(R.id.txt_b_ok_esp);			
			tv_bokesp.setText("--");

			TextView tv_bkoesp = (TextView) findViewById(R.id.txt_b_ko_esp);			
			tv_bkoesp.setText("--");
			
			
			TextView tv_dokeng = (TextView) findViewById(R.id.txt_d_ok_eng);			
			tv_dokeng.setText("--");

			TextView tv_dkoeng = (TextView) findViewById(R.id.txt_d_ko_eng);			
			tv_dkoeng.setText("--");
			
			TextView tv_dokita = (TextView) findViewById(R.id.txt_d_ok_ita);			
			tv_dokita.setText("--");

			TextView tv_dkoita = (TextView) findViewById(R.id.txt_d_ko_ita);			
			tv_dkoita.setText("--");
			
			TextView tv_dokesp = (TextView) findViewById(R.id.txt_d_ok_esp);			
			tv_dokesp.setText("--");

			TextView tv_dkoesp = (TextView) findViewById(R.id.txt_d_ko_esp);			
			tv_dkoesp.setText("--");
			
			TextView tv_eokeng = (TextView) findViewById(R.id.txt_e_ok_eng);			
			tv_eokeng.setText("--");

			TextView tv_ekoeng = (TextView) findViewById(R.id.txt_e_ko_eng);			
			tv_ekoeng.setText("--");
			
			TextView tv_eokita = (TextView) findViewById(R.id.txt_e_ok_ita);			
			tv_eokita.setText("--");

			TextView tv_ekoita = (TextView) findViewById(R.id.txt_e_ko_ita);			
			tv_ekoita.setText("--");
			
			TextView tv_eokesp = (TextView) findViewById(R.id.txt_e_ok_esp);			
			tv_eokesp.setText("--");

			TextView tv_ekoesp = (TextView) findViewById(R.id.txt_e_ko_esp);			
			tv_ekoesp.setText("--");
			
			TextView tv_fokeng = (TextView) findViewById(R.id.txt_f_ok_eng);			
			tv_fokeng.setText("--");

			TextView tv_fkoeng = (TextView) findViewById(R.id.txt_f_ko_eng);			
			tv_fkoeng.setText("--");
			
			TextView tv_fokita = (TextView) findViewById(R.id.txt_f_ok_ita);			
			tv_fokita.setText("--");

			TextView tv_fkoita = (TextView) findViewById(R.id.txt_f_ko_ita);			
			tv_fkoita.setText("--");
			
			TextView tv_fokesp = (TextView) findViewById(R.id.txt_f_ok_esp);			
			tv_fokesp.setText("--");

			TextView tv_fkoesp = (TextView) findViewById(R.id.txt_f_ko_esp);			
			tv_fkoesp.setText("--");
			
			TextView tv_gokeng = (TextView) findViewById(R.id.txt_g_ok_eng);			
			tv_gokeng.setText("--");

			TextView tv_gkoeng = (TextView) findViewById(R.id.txt_g_ko_eng);			
			tv_gkoeng.setText("--");
			
			TextView tv_gokita = (TextView) findViewById(R.id.txt_g_ok_ita);			
			tv_gokita.setText("--");

			TextView tv_gkoita = (TextView) findViewById(R.id.txt_g_ko_ita);			
			tv_gkoita.setText("--");
			
			TextView tv_gokesp = (TextView) findViewById(R.id.txt_g_ok_esp);			
			tv_gokesp.setText("--");

			TextView tv_gkoesp = (TextView) findViewById(R.id.txt_g_ko_esp);			
			tv_gkoesp.setText("--");
			
			TextView tv_hokeng = (TextView) findViewById(R.id.txt_h_ok_eng);			
			tv_hokeng.setText("--");

			TextView tv_hkoeng = (TextView) findViewById(R.id.txt_h_ko_eng);			
			tv_hkoeng.setText("--");
			
			TextView tv_hokita = (TextView) findViewById(R.id.txt_h_ok_ita);			
			tv_hokita.setText("--");

			TextView tv_hkoita = (TextView) findViewById(R.id.txt_h_ko_ita);			
			tv_hkoita.setText("--");
			
			TextView tv_hokesp = (TextView) findViewById(R.id.txt_h_ok_esp);			
			tv_hokesp.setText("--");

			TextView tv_hkoesp = (TextView) findViewById(R.id.txt_h_ko_esp);			
			tv_hkoesp.setText("--");
			
			TextView tv_iokeng = (TextView) findViewById(R.id.txt_i_ok_eng);			
			tv_iokeng.setText("--");

			TextView tv_ikoeng = (TextView) findViewById(R.id.txt_i_ko_eng);			
			tv_ikoeng.setText("--");
			
			TextView tv_iokita = (TextView) findViewById(R.id.txt_i_ok_ita);			
			tv_iokita.setText("--");

			TextView tv_ikoita = (TextView) findViewById(R.id.txt_i_ko_ita);			
			tv_ikoita.setText("--");
			
			TextView tv_iokesp = (TextView) findViewById(R.id.txt_i_ok_esp);			
			tv_iokesp.setText("--");

			TextView tv_ikoesp = (TextView) findViewById(R.id.txt_i_ko_esp);			
			tv_ikoesp.setText("--");
			
			TextView tv_lokeng = (TextView) findViewById(R.id.txt_l_ok_eng);			
			tv_lokeng.setText("--");

			TextView tv_lkoeng = (TextView) findViewById(R.id.txt_l_ko_eng);			
			tv_lkoeng.setText("--");
			
			TextView tv_lokita = (TextView) findViewById(R.id.txt_l_ok_ita);			
			tv_lokita.setText("--");

			TextView tv_lkoita = (TextView) findViewById(R.id.txt_l_ko_ita);			
			tv_lkoita.setText("--");
			
			TextView tv_lokesp = (TextView) findViewById(R.id.txt_l_ok_esp);			
			tv_lokesp.setText("--");

			TextView tv_lkoesp = (TextView) findViewById(R.id.txt_l_ko_esp);			
			tv_lkoesp.setText("--");
			
			TextView tv_mokeng = (TextView) findViewById(R.id.txt_m_ok_eng);			
			tv_mokeng.setText("--");

			TextView tv_mkoeng = (TextView) findViewById(R.id.txt_m_ko_eng);			
			tv_mkoeng.setText("--");
			
			TextView tv_mokita = (TextView) findViewById(R.id.txt_m_ok_ita);			
			tv_mokita.setText("--");

			TextView tv_mkoita = (TextView) findViewById(R.id.txt_m_ko_ita);			
			tv_mkoita.setText("--");
			
			TextView tv_mokesp = (TextView) findViewById(R.id.txt_m_ok_esp);			
			tv_mokesp.setText("--");

			TextView tv_mkoesp = (TextView) findViewById(R.id.txt_m_ko_esp);			
			tv_mkoesp.setText("--");
			
			
			// Last placeholder; after this line every counter view reads "--".
			TextView tv_nokeng = (TextView) findViewById(R.id.txt_n_ok_eng);			
			tv_nokeng.setText("--");

			TextView tv_nkoeng = (TextView) findViewById(R.id.txt_n_ko_eng);			
			tv_nkoeng.setText("--");
			
			TextView tv_nokita = (TextView) findViewById(R.id.txt_n_ok_ita);			
			tv_nokita.setText("--");

			TextView tv_nkoita = (TextView) findViewById(R.id.txt_n_ko_ita);			
			tv_nkoita.setText("--");
			
			TextView tv_nokesp = (TextView) findViewById(R.id.txt_n_ok_esp);			
			tv_nokesp.setText("--");

			TextView tv_nkoesp = (TextView) findViewById(R.id.txt_n_ko_esp);			
			tv_nkoesp.setText("--");
			
		}
		
	}
	
	/**
	 * Adds nothing to the pause handling inherited from General; it only forwards the call.
	 */
	@Override
	protected void onPause() {
	    super.onPause();
	}

	/**
	 * Likewise only forwards to General; this class releases nothing of its own.
	 */
	@Override
	protected void onDestroy() {
	    super.onDestroy();

	}
	
	/**
	 * Inflates menu_online into the given menu, then returns whatever General's version of this
	 * method returns.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_online, menu);
		// The superclass decides whether the menu is shown, since its result is returned
		// unchanged.
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Handles the single item of menu_online and hands every other item to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean ret = false;
		// ret always receives a value in both cases of the switch before it is returned.
		switch (item.getItemId()) {
			// back_online calls finish() to close this activity and reports the item as handled.
			case R.id.back_online:
				finish();
				ret = true;
			break;
			default:
				// Any other id is passed to General, and its answer becomes the return value, so
				// an item the superclass does not handle stays unhandled.
				ret = super.onOptionsItemSelected(item);
		}
		// true only for back_online; otherwise whatever the superclass returned.
		return ret;
	}
	
}
