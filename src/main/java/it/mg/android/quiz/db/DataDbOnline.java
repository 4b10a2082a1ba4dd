/*
 * Fetches two leaderboard lists from a remote HTTP service and uploads one player's score and
 * per-category answer tallies to it. queryNameTopWeek and queryNameTopWorld each pass a fixed
 * endpoint to queryNameScoreCountryFromTablePlayer, which sends a bodiless POST, reads the reply
 * as text, parses it as a JSON array and turns every element into a String-to-String map keyed by
 * the field names declared at class level. insertNameScoreCountryIntoPlayer goes the other way: it
 * reads a PlayerOnline, sends its values as a form-encoded POST and drains the reply through
 * convertStreamToString. Every call blocks the calling thread until the server answers, and
 * transport failures surface as RuntimeException rather than as an empty result. The key fields
 * are only read, so instances share no changing state between calls.
 */
package it.mg.android.quiz.db;

import android.net.ParseException;

import it.mg.android.quiz.R;
import it.mg.android.quiz.model.PlayerOnline;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataDbOnline {
	
	//elementi di connessione
	Connection con = null;
	
	//chiavi tabella online
	private String ONLINE_NAME = "scorename";
	/**
	 * Map keys for the leaderboard rows. POSITION is not read from the server: it is the 1-based
	 * rank computed from each element's place in the JSON array.
	 */
	private String POSITION = "position";
	private String ONLINE_SCORE = "scorescore";
	private String ONLINE_COUNTRY = "scorecountry";
	/**
	 * Holds a drawable resource id written as a string, picked from the stat value, so a list
	 * adapter can bind it like any other text field.
	 */
	private String ONLINE_AUTH = "scoreimg"; // stato del giocatore
	/**
	 * Raw stat text exactly as the server sent it; the image choice under ONLINE_AUTH is derived
	 * from it.
	 */
	private String ONLINE_STAT = "statonline";
	
	//chiavi tabella gruppo inglese
	private String ONLINE_A_OK_ENG = "aokeng";
	/**
	 * Map keys for the English tallies. They end in "eng", but the JSON fields they are filled
	 * from have no language suffix (for example "a_ok" goes to "aokeng").
	 */
	private String ONLINE_A_KO_ENG = "akoeng";
	private String ONLINE_B_OK_ENG = "bokeng";
	private String ONLINE_B_KO_ENG = "bkoeng";
	private String ONLINE_D_OK_ENG = "dokeng";
	private String ONLINE_D_KO_ENG = "dkoeng";
	private String ONLINE_E_OK_ENG = "eokeng";
	private String ONLINE_E_KO_ENG = "ekoeng";
	private String ONLINE_F_OK_ENG = "fokeng";
	private String ONLINE_F_KO_ENG = "fkoeng";
	private String ONLINE_G_OK_ENG = "gokeng";
	private String ONLINE_G_KO_ENG = "gkoeng";
	private String ONLINE_H_OK_ENG = "hokeng";
	private String ONLINE_H_KO_ENG = "hkoeng";
	private String ONLINE_I_OK_ENG = "iokeng";
	private String ONLINE_I_KO_ENG = "ikoeng";
	private String ONLINE_L_OK_ENG = "lokeng";
	private String ONLINE_L_KO_ENG = "lkoeng";
	private String ONLINE_M_OK_ENG = "mokeng";
	private String ONLINE_M_KO_ENG = "mkoeng";
	private String ONLINE_N_OK_ENG = "nokeng";
	private String ONLINE_N_KO_ENG = "nkoeng";
	
	//chiavi tabella gruppo italiano
	private String ONLINE_A_OK_ITA = "aokita";
	/**
	 * Map keys for the Italian tallies, filled from JSON fields ending in "_ita" (for example
	 * "a_ok_ita" goes to "aokita").
	 */
	private String ONLINE_A_KO_ITA = "akoita";
	private String ONLINE_B_OK_ITA = "bokita";
	private String ONLINE_B_KO_ITA = "bkoita";
	private String ONLINE_D_OK_ITA = "dokita";
	private String ONLINE_D_KO_ITA = "dkoita";
	private String ONLINE_E_OK_ITA = "eokita";
	private String ONLINE_E_KO_ITA = "ekoita";
	private String ONLINE_F_OK_ITA = "fokita";
	private String ONLINE_F_KO_ITA = "fkoita";
	private String ONLINE_G_OK_ITA = "gokita";
	private String ONLINE_G_KO_ITA = "gkoita";
	private String ONLINE_H_OK_ITA = "hokita";
	private String ONLINE_H_KO_ITA = "hkoita";
	private String ONLINE_I_OK_ITA = "iokita";
	private String ONLINE_I_KO_ITA = "ikoita";
	private String ONLINE_L_OK_ITA = "lokita";
	private String ONLINE_L_KO_ITA = "lkoita";
	private String ONLINE_M_OK_ITA = "mokita";
	private String ONLINE_M_KO_ITA = "mkoita";
	private String ONLINE_N_OK_ITA = "nokita";
	private String ONLINE_N_KO_ITA = "nkoita";
	
	//chiavi tabella gruppo spagnolo
	private String ONLINE_A_OK_ESP = "aokesp";
	/**
	 * Map keys for the Spanish tallies, filled from JSON fields ending in "_esp" (for example
	 * "a_ko_esp" goes to "akoesp").
	 */
	private String ONLINE_A_KO_ESP = "akoesp";
	private String ONLINE_B_OK_ESP = "bokesp";
	private String ONLINE_B_KO_ESP = "bkoesp";
	private String ONLINE_D_OK_ESP = "dokesp";
	private String ONLINE_D_KO_ESP = "dkoesp";
	private String ONLINE_E_OK_ESP = "eokesp";
	private String ONLINE_E_KO_ESP = "ekoesp";
	private String ONLINE_F_OK_ESP = "fokesp";
	private String ONLINE_F_KO_ESP = "fkoesp";
	private String ONLINE_G_OK_ESP = "gokesp";
	private String ONLINE_G_KO_ESP = "gkoesp";
	private String ONLINE_H_OK_ESP = "hokesp";
	private String ONLINE_H_KO_ESP = "hkoesp";
	private String ONLINE_I_OK_ESP = "iokesp";
	private String ONLINE_I_KO_ESP = "ikoesp";
	private String ONLINE_L_OK_ESP = "lokesp";
	private String ONLINE_L_KO_ESP = "lkoesp";
	private String ONLINE_M_OK_ESP = "mokesp";
	private String ONLINE_M_KO_ESP = "mkoesp";
	private String ONLINE_N_OK_ESP = "nokesp";
	private String ONLINE_N_KO_ESP = "nkoesp";
	
	/**
	 * Weekly leaderboard. It only picks the endpoint, so its rows have exactly the same keys and
	 * ranking rules as the world list.
	 */
	public ArrayList<Map<String, String>> queryNameTopWeek() {
		//Oggetto da restituire
		ArrayList<Map<String, String>> listaDb = queryNameScoreCountryFromTablePlayer("http://quizscores.example/quiz_week.php");
		
		return listaDb;
	}
	
	/**
	 * All-time world leaderboard; same row shape as the weekly list, fetched from a different
	 * endpoint.
	 */
	public ArrayList<Map<String, String>> queryNameTopWorld() {
		//Oggetto da restituire
		ArrayList<Map<String, String>> listaDb = queryNameScoreCountryFromTablePlayer("http://quizscores.example/quiz_world.php");
		
		return listaDb;
	}
	
	/**
	 * Builds one map per JSON element in three stages: fetch the stream, read it fully into a
	 * string, then parse. A network or read error throws, while a JSON error ends parsing and
	 * returns the rows built so far, so an empty list can mean either an empty array or a
	 * malformed first element.
	 */
	private ArrayList<Map<String, String>> queryNameScoreCountryFromTablePlayer(String strUrl) {
		//Oggetto da restituire
		ArrayList<Map<String, String>> listaDb = new ArrayList<Map<String, String>>();
		
		InputStream is = null;
		String result = null;
		
		try
		{
			// A new client is created on every call, and the POST carries no body, so the server
			// decides what to return from the endpoint alone.
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(strUrl);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		}
		catch(Exception e)
		{
			// Wrapping here means a failed connection never reaches the parsing stage; callers see
			// an unchecked exception, not an empty list.
			throw new RuntimeException(e);
		}

		//Convert response to string
		try
		{
			// Bytes are decoded as ISO-8859-1, which maps each byte to exactly one char. Names
			// containing multi-byte characters therefore depend on how the server encodes them.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// The first line is appended before the loop so the loop only handles the rest. Each
			// line gets a trailing newline back, which JSON parsing treats as whitespace.
			sb.append(reader.readLine() + "\n");
			while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
			}
			// The stream is closed only after it has been read to the end.
			is.close();
			result=sb.toString();
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}

		//parse json data
		try
		{
			// The reply must be a top-level JSON array. An object or plain text throws
			// JSONException, which the catch below swallows, so an empty list is returned.
			JSONArray jArray = new JSONArray(result);
			JSONObject json_data = null;
			String aokeng, akoeng, aokita, akoita, aokesp, akoesp;
			String bokeng, bkoeng, bokita, bkoita, bokesp, bkoesp;
			String dokeng, dkoeng, dokita, dkoita, dokesp, dkoesp;
			String eokeng, ekoeng, eokita, ekoita, eokesp, ekoesp;
			String fokeng, fkoeng, fokita, fkoita, fokesp, fkoesp;
			String gokeng, gkoeng, gokita, gkoita, gokesp, gkoesp;
			String hokeng, hkoeng, hokita, hkoita, hokesp, hkoesp;
			String iokeng, ikoeng, iokita, ikoita, iokesp, ikoesp;
			String lokeng, lkoeng, lokita, lkoita, lokesp, lkoesp;
			String mokeng, mkoeng, mokita, mkoita, mokesp, mkoesp;
			String nokeng, nkoeng, nokita, nkoita, nokesp, nkoesp;
			// Counter behind the POSITION value. It advances once per parsed element, so it always
			// equals i + 1 when used.
			int j = 0;
			for(int i = 0; i < jArray.length();i++)
			{
				Map<String, String> dataDb = new HashMap<String, String>();
				
				json_data = jArray.getJSONObject(i);
			    
				// getString throws JSONException when a key is absent. One element missing any of
				// the listed fields stops the loop there: earlier rows are kept and later rows are
				// dropped.
				String fd_score = json_data.getString("score_player");
				String fd_name = json_data.getString("name_player");
				String fd_country = json_data.getString("country_player");
				String fd_stat = json_data.getString("stat");
				
				// Eleven category letters (a, b, d to i, l, m, n) each have an ok and a ko value
				// for three languages, 66 strings per element. English values come from keys
				// without a suffix, the others from keys ending in "_ita" or "_esp".
				aokeng = json_data.getString("a_ok");
				akoeng = json_data.getString("a_ko");
				aokita = json_data.getString("a_ok_ita");
				akoita = json_data.getString("a_ko_ita");
				aokesp = json_data.getString("a_ok_esp");
				akoesp = json_data.getString("a_ko_esp");


				bokeng = json_data.getString("b_ok");
				bkoeng = json_data.getString("b_ko");
				bokita = json_data.getString("b_ok_ita");
				bkoita = json_data.getString("b_ko_ita");
				bokesp = json_data.getString("b_ok_esp");
				bkoesp = json_data.getString("b_ko_esp");


				dokeng = json_data.getString("d_ok");
				dkoeng = json_data.getString("d_ko");
				dokita = json_data.getString("d_ok_ita");
				dkoita = json_data.getString("d_ko_ita");
				dokesp = json_data.getString("d_ok_esp");
				dkoesp = json_data.getString("d_ko_esp");


				eokeng = json_data.getString("e_ok");
				ekoeng = json_data.getString("e_ko");
				eokita = json_data.getString("e_ok_ita");
				ekoita = json_data.getString("e_ko_ita");
				eokesp = json_data.getString("e_ok_esp");
				ekoesp = json_data.getString("e_ko_esp");


				fokeng = json_data.getString("f_ok");
				fkoeng = json_data.getString("f_ko");
				fokita = json_data.getString("f_ok_ita");
				fkoita = json_data.getString("f_ko_ita");
				fokesp = json_data.getString("f_ok_esp");
				fkoesp = json_data.getString("f_ko_esp");

				gokeng = json_data.getString("g_ok");
				gkoeng = json_data.getString("g_ko");
				gokita = json_data.getString("g_ok_ita");
				gkoita = json_data.getString("g_ko_ita");
				gokesp = json_data.getString("g_ok_esp");
				gkoesp = json_data.getString("g_ko_esp");


				hokeng = json_data.getString("h_ok");
				hkoeng = json_data.getString("h_ko");
				hokita = json_data.getString("h_ok_ita");
				hkoita = json_data.getString("h_ko_ita");
				hokesp = json_data.getString("h_ok_esp");
				hkoesp = json_data.getString("h_ko_esp");


				iokeng = json_data.getString("i_ok");
				ikoeng = json_data.getString("i_ko");
				iokita = json_data.getString("i_ok_ita");
				ikoita = json_data.getString("i_ko_ita");
				iokesp = json_data.getString("i_ok_esp");
				ikoesp = json_data.getString("i_ko_esp");

				
				lokeng = json_data.getString("l_ok");
				lkoeng = json_data.getString("l_ko");
				lokita = json_data.getString("l_ok_ita");
				lkoita = json_data.getString("l_ko_ita");
				lokesp = json_data.getString("l_ok_esp");
				lkoesp = json_data.getString("l_ko_esp");


				mokeng = json_data.getString("m_ok");
				mkoeng = json_data.getString("m_ko");
				mokita = json_data.getString("m_ok_ita");
				mkoita = json_data.getString("m_ko_ita");
				mokesp = json_data.getString("m_ok_esp");
				mkoesp = json_data.getString("m_ko_esp");

				
				nokeng = json_data.getString("n_ok");
				nkoeng = json_data.getString("n_ko");
				nokita = json_data.getString("n_ok_ita");
				nkoita = json_data.getString("n_ko_ita");
				nokesp = json_data.getString("n_ok_esp");
				nkoesp = json_data.getString("n_ko_esp");

			    
			    // Incremented before the put so ranks start at 1: the third array element gets
			    // position "3". Ranking trusts the server's ordering and does not sort by score.
			    j++;
			    dataDb.put(POSITION, "" + j);
			    // Only the name is trimmed; score, country and stat are stored exactly as
			    // received.
			    dataDb.put(ONLINE_NAME, fd_name.trim());
			    dataDb.put(ONLINE_SCORE, fd_score);
			    dataDb.put(ONLINE_COUNTRY, fd_country);
			    dataDb.put(ONLINE_STAT, fd_stat);
			    // Only the exact text "1" selects the first image. "0", " 1", "true" or any other
			    // value falls to noauth.
			    if (fd_stat.equals("1")) {
			    	dataDb.put(ONLINE_AUTH, String.valueOf(R.drawable.ic_main_summary));
			    }
			    else {
			    	dataDb.put(ONLINE_AUTH, String.valueOf(R.drawable.noauth));
			    }
			    // Copies the tallies under the suffixed keys declared at class level, so readers
			    // of the map must use "aokeng"-style keys, not the JSON names.
			    dataDb.put(ONLINE_A_OK_ENG, aokeng); 
			    dataDb.put(ONLINE_A_KO_ENG, akoeng);
			    dataDb.put(ONLINE_A_OK_ITA, aokita); 
			    dataDb.put(ONLINE_A_KO_ITA, akoita);
			    dataDb.put(ONLINE_A_OK_ESP, aokesp); 
			    dataDb.put(ONLINE_A_KO_ESP, akoesp);


			    dataDb.put(ONLINE_B_OK_ENG, bokeng);
			    dataDb.put(ONLINE_B_KO_ENG, bkoeng);
			    dataDb.put(ONLINE_B_OK_ITA, bokita);
			    dataDb.put(ONLINE_B_KO_ITA, bkoita);
			    dataDb.put(ONLINE_B_OK_ESP, bokesp);
			    dataDb.put(ONLINE_B_KO_ESP, bkoesp);


			    dataDb.put(ONLINE_D_OK_ENG, dokeng);
			    dataDb.put(ONLINE_D_KO_ENG, dkoeng);
			    dataDb.put(ONLINE_D_OK_ITA, dokita);
			    dataDb.put(ONLINE_D_KO_ITA, dkoita);
			    dataDb.put(ONLINE_D_OK_ESP, dokesp);
			    dataDb.put(ONLINE_D_KO_ESP, dkoesp);


			    dataDb.put(ONLINE_E_OK_ENG, eokeng);
			    dataDb.put(ONLINE_E_KO_ENG, ekoeng);
			    dataDb.put(ONLINE_E_OK_ITA, eokita);
			    dataDb.put(ONLINE_E_KO_ITA, ekoita);
			    dataDb.put(ONLINE_E_OK_ESP, eokesp);
			    dataDb.put(ONLINE_E_KO_ESP, ekoesp);


			    dataDb.put(ONLINE_F_OK_ENG, fokeng);
			    dataDb.put(ONLINE_F_KO_ENG, fkoeng);
			    dataDb.put(ONLINE_F_OK_ITA, fokita);
			    dataDb.put(ONLINE_F_KO_ITA, fkoita);
			    dataDb.put(ONLINE_F_OK_ESP, fokesp);
			    dataDb.put(ONLINE_F_KO_ESP, fkoesp);


			    dataDb.put(ONLINE_G_OK_ENG, gokeng);
			    dataDb.put(ONLINE_G_KO_ENG, gkoeng);
			    dataDb.put(ONLINE_G_OK_ITA, gokita);
			    dataDb.put(ONLINE_G_KO_ITA, gkoita);
			    dataDb.put(ONLINE_G_OK_ESP, gokesp);
			    dataDb.put(ONLINE_G_KO_ESP, gkoesp);


			    dataDb.put(ONLINE_H_OK_ENG, hokeng);
			    dataDb.put(ONLINE_H_KO_ENG, hkoeng);
			    dataDb.put(ONLINE_H_OK_ITA, hokita);
			    dataDb.put(ONLINE_H_KO_ITA, hkoita);
			    dataDb.put(ONLINE_H_OK_ESP, hokesp);
			    dataDb.put(ONLINE_H_KO_ESP, hkoesp);


			    dataDb.put(ONLINE_I_OK_ENG, iokeng);
			    dataDb.put(ONLINE_I_KO_ENG, ikoeng);
			    dataDb.put(ONLINE_I_OK_ITA, iokita);
			    dataDb.put(ONLINE_I_KO_ITA, ikoita);
			    dataDb.put(ONLINE_I_OK_ESP, iokesp);
			    dataDb.put(ONLINE_I_KO_ESP, ikoesp);


			    dataDb.put(ONLINE_L_OK_ENG, lokeng);
			    dataDb.put(ONLINE_L_KO_ENG, lkoeng);
			    dataDb.put(ONLINE_L_OK_ITA, lokita);
			    dataDb.put(ONLINE_L_KO_ITA, lkoita);
			    dataDb.put(ONLINE_L_OK_ESP, lokesp);
			    dataDb.put(ONLINE_L_KO_ESP, lkoesp);


			    dataDb.put(ONLINE_M_OK_ENG, mokeng);
			    dataDb.put(ONLINE_M_KO_ENG, mkoeng);
			    dataDb.put(ONLINE_M_OK_ITA, mokita);
			    dataDb.put(ONLINE_M_KO_ITA, mkoita);
			    dataDb.put(ONLINE_M_OK_ESP, mokesp);
			    dataDb.put(ONLINE_M_KO_ESP, mkoesp);


			    dataDb.put(ONLINE_N_OK_ENG, nokeng);
			    dataDb.put(ONLINE_N_KO_ENG, nkoeng);
			    dataDb.put(ONLINE_N_OK_ITA, nokita);
			    dataDb.put(ONLINE_N_KO_ITA, nkoita);
			    dataDb.put(ONLINE_N_OK_ESP, nokesp);
			    dataDb.put(ONLINE_N_KO_ESP, nkoesp);

			    
			    //inserisco nella lista
			    listaDb.add(dataDb);
			}
			
		}
		catch(JSONException e)
		{
		}
		catch (ParseException e) 
		{
		}
		// Reached on success and after a swallowed JSON error, so the list may be partial; it is
		// never null.
		return listaDb;
	}
	
	/**
	 * Uploads the player's identity, score, stat and 66 tally counters in one form POST. The reply
	 * body is ignored, and any failure, including a null name, surfaces as RuntimeException.
	 */
	public void insertNameScoreCountryIntoPlayer(PlayerOnline playerOnline) {
		
		try {
			HttpClient httpclient = new DefaultHttpClient();
			
			// The 7 is only an initial capacity; the list grows to 72 pairs (6 identity fields
			// plus 66 tallies).
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
			
			nameValuePairs.add(new BasicNameValuePair("id_android","A"));
			nameValuePairs.add(new BasicNameValuePair("id_phone",playerOnline.getIdPhone()));
			nameValuePairs.add(new BasicNameValuePair("score_phone",playerOnline.getScore()));
			// The name is trimmed before sending, which matches the trim applied when leaderboard
			// rows are read back.
			nameValuePairs.add(new BasicNameValuePair("name_phone",playerOnline.getName().trim()));
			nameValuePairs.add(new BasicNameValuePair("country_phone",playerOnline.getCountry()));
			// String.valueOf turns each getter result into text so every value can travel as a
			// form parameter.
			nameValuePairs.add(new BasicNameValuePair("stat",String.valueOf(playerOnline.getStatOnline())));
			// English tallies are sent under unsuffixed names, the same names the leaderboard JSON
			// uses for them, so both directions line up without renaming.
			nameValuePairs.add(new BasicNameValuePair("a_ok",String.valueOf(playerOnline.getA_ok())));
			nameValuePairs.add(new BasicNameValuePair("a_ko",String.valueOf(playerOnline.getA_ko())));
			nameValuePairs.add(new BasicNameValuePair("b_ok",String.valueOf(playerOnline.getB_ok())));
			nameValuePairs.add(new BasicNameValuePair("b_ko",String.valueOf(playerOnline.getB_ko())));
			nameValuePairs.add(new BasicNameValuePair("d_ok",String.valueOf(playerOnline.getD_ok())));
			nameValuePairs.add(new BasicNameValuePair("d_ko",String.valueOf(playerOnline.getD_ko())));
			nameValuePairs.add(new BasicNameValuePair("e_ok",String.valueOf(playerOnline.getE_ok())));
			nameValuePairs.add(new BasicNameValuePair("e_ko",String.valueOf(playerOnline.getE_ko())));
			nameValuePairs.add(new BasicNameValuePair("f_ok",String.valueOf(playerOnline.getF_ok())));
			nameValuePairs.add(new BasicNameValuePair("f_ko",String.valueOf(playerOnline.getF_ko())));
			nameValuePairs.add(new BasicNameValuePair("g_ok",String.valueOf(playerOnline.getG_ok())));
			nameValuePairs.add(new BasicNameValuePair("g_ko",String.valueOf(playerOnline.getG_ko())));
			nameValuePairs.add(new BasicNameValuePair("h_ok",String.valueOf(playerOnline.getH_ok())));
			nameValuePairs.add(new BasicNameValuePair("h_ko",String.valueOf(playerOnline.getH_ko())));
			nameValuePairs.add(new BasicNameValuePair("i_ok",String.valueOf(playerOnline.getI_ok())));
			nameValuePairs.add(new BasicNameValuePair("i_ko",String.valueOf(playerOnline.getI_ko())));
			nameValuePairs.add(new BasicNameValuePair("l_ok",String.valueOf(playerOnline.getL_ok())));
			nameValuePairs.add(new BasicNameValuePair("l_ko",String.valueOf(playerOnline.getL_ko())));
			nameValuePairs.add(new BasicNameValuePair("m_ok",String.valueOf(playerOnline.getM_ok())));
			nameValuePairs.add(new BasicNameValuePair("m_ko",String.valueOf(playerOnline.getM_ko())));
			nameValuePairs.add(new BasicNameValuePair("n_ok",String.valueOf(playerOnline.getN_ok())));
			nameValuePairs.add(new BasicNameValuePair("n_ko",String.valueOf(playerOnline.getN_ko())));
			
			// Italian tallies use the "_ita" suffix, matching the keys read back in the
			// leaderboard parser.
			nameValuePairs.add(new BasicNameValuePair("a_ok_ita",String.valueOf(playerOnline.getA_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("a_ko_ita",String.valueOf(playerOnline.getA_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("b_ok_ita",String.valueOf(playerOnline.getB_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("b_ko_ita",String.valueOf(playerOnline.getB_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("d_ok_ita",String.valueOf(playerOnline.getD_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("d_ko_ita",String.valueOf(playerOnline.getD_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("e_ok_ita",String.valueOf(playerOnline.getE_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("e_ko_ita",String.valueOf(playerOnline.getE_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("f_ok_ita",String.valueOf(playerOnline.getF_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("f_ko_ita",String.valueOf(playerOnline.getF_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("g_ok_ita",String.valueOf(playerOnline.getG_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("g_ko_ita",String.valueOf(playerOnline.getG_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("h_ok_ita",String.valueOf(playerOnline.getH_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("h_ko_ita",String.valueOf(playerOnline.getH_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("i_ok_ita",String.valueOf(playerOnline.getI_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("i_ko_ita",String.valueOf(playerOnline.getI_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("l_ok_ita",String.valueOf(playerOnline.getL_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("l_ko_ita",String.valueOf(playerOnline.getL_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("m_ok_ita",String.valueOf(playerOnline.getM_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("m_ko_ita",String.valueOf(playerOnline.getM_ko_ita())));
			nameValuePairs.add(new BasicNameValuePair("n_ok_ita",String.valueOf(playerOnline.getN_ok_ita())));
			nameValuePairs.add(new BasicNameValuePair("n_ko_ita",String.valueOf(playerOnline.getN_ko_ita())));
			
			// Spanish tallies use the "_esp" suffix, matching the leaderboard parser's keys.
			nameValuePairs.add(new BasicNameValuePair("a_ok_esp",String.valueOf(playerOnline.getA_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("a_ko_esp",String.valueOf(playerOnline.getA_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("b_ok_esp",String.valueOf(playerOnline.getB_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("b_ko_esp",String.valueOf(playerOnline.getB_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("d_ok_esp",String.valueOf(playerOnline.getD_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("d_ko_esp",String.valueOf(playerOnline.getD_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("e_ok_esp",String.valueOf(playerOnline.getE_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("e_ko_esp",String.valueOf(playerOnline.getE_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("f_ok_esp",String.valueOf(playerOnline.getF_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("f_ko_esp",String.valueOf(playerOnline.getF_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("g_ok_esp",String.valueOf(playerOnline.getG_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("g_ko_esp",String.valueOf(playerOnline.getG_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("h_ok_esp",String.valueOf(playerOnline.getH_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("h_ko_esp",String.valueOf(playerOnline.getH_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("i_ok_esp",String.valueOf(playerOnline.getI_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("i_ko_esp",String.valueOf(playerOnline.getI_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("l_ok_esp",String.valueOf(playerOnline.getL_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("l_ko_esp",String.valueOf(playerOnline.getL_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("m_ok_esp",String.valueOf(playerOnline.getM_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("m_ko_esp",String.valueOf(playerOnline.getM_ko_esp())));
			nameValuePairs.add(new BasicNameValuePair("n_ok_esp",String.valueOf(playerOnline.getN_ok_esp())));
			nameValuePairs.add(new BasicNameValuePair("n_ko_esp",String.valueOf(playerOnline.getN_ko_esp())));
			
			HttpPost httppost = new HttpPost("http://quizscores.example/quiz_insert.php");
			
			// The pairs become an application/x-www-form-urlencoded body; parameter order follows
			// the list but carries no meaning for form decoding.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// execute returns for any HTTP status, so an error status from the server does not
			// throw here; only transport-level problems do.
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			// The returned text is discarded. Reading it drains the entity and closes the stream,
			// which is its only effect here.
			convertStreamToString(is);
		}
		catch (Exception e){
			// Checked exceptions from encoding, networking or stream handling are rethrown
			// unchecked, so callers get no return value to check for success.
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * Reads the whole stream line by line with the platform default charset (unlike the ISO-8859-1
	 * reader above) and returns it with a newline after every line, including the last.
	 */
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		} catch (IOException e) {
		// A read error is printed rather than rethrown, so the caller receives whatever text was
		// gathered before the failure.
		e.printStackTrace();
		} finally {
		// Closing in finally releases the stream whether reading finished or failed; a failed
		// close is also only printed.
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		}
		// An empty stream yields an empty string, never null.
		return sb.toString();
	}

}
