/*
 * Shows the twelve lagna values for one day, picked by the month and date strings passed in the
 * launching intent. onCreate loads banner and interstitial ads, sets the JSON key strings, binds
 * three rows of twelve TextViews plus a date label, and then starts LoadLagnaTask. On a background
 * thread the task reads the bundled lagna.json asset and copies every row whose Month and Date
 * match the intent values into arrData. On the UI thread, onPostExecute sends each collected row
 * to one of the three TextView rows by its Unit value. It then closes the spinner and shows the
 * interstitial if it has loaded.
 */
package com.talritro.panchang.muhurat.calendar.lagna.calendar2015;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lagna extends Activity{

	/**
	 * Filled from the row whose Unit is "Lagna". txtLagnaN shows that row's LagnaN column.
	 */
	TextView txtLagna1,txtLagna2,txtLagna3,txtLagna4,txtLagna5,txtLagna6
	,txtLagna7,txtLagna8,txtLagna9,txtLagna10,txtLagna11,txtLagna12;
	
	/**
	 * Filled from the row whose Unit is "Start", with the same column-to-index mapping as above.
	 */
	TextView txtLagnaBegin1,txtLagnaBegin2,txtLagnaBegin3,txtLagnaBegin4,txtLagnaBegin5,txtLagnaBegin6
	,txtLagnaBegin7,txtLagnaBegin8,txtLagnaBegin9,txtLagnaBegin10,txtLagnaBegin11,txtLagnaBegin12;
	
	/**
	 * Filled from the row whose Unit is "End", with the same column-to-index mapping.
	 */
	TextView txtPushkaraANavamsaAt1,txtPushkaraANavamsaAt2,txtPushkaraANavamsaAt3,txtPushkaraANavamsaAt4
	,txtPushkaraANavamsaAt5,txtPushkaraANavamsaAt6,txtPushkaraANavamsaAt7,txtPushkaraANavamsaAt8,txtPushkaraANavamsaAt9,txtPushkaraANavamsaAt10
	,txtPushkaraANavamsaAt11,txtPushkaraANavamsaAt12;
	
	TextView txtDate;
	
	/**
	 * Holds the asset's "data" array. It is assigned in doInBackground.
	 */
	JSONArray rows = null;
	
	AllMethods allmethods;
	
	String dateIntentValue,monthIntentValue;
	
	/**
	 * Assigned in onCreate before the task starts. Each string is used both as the JSON field name
	 * and as the HashMap key, so lookups in doInBackground and onPostExecute use the same keys.
	 */
	String year,month,date,unit,lagna1,lagna2,lagna3,lagna4,lagna5,lagna6,lagna7,lagna8,lagna9,lagna10,lagna11,lagna12;
	
	/**
	 * A new map is created for each matching row, so each entry in arrData is a separate map.
	 */
	HashMap mapDay;
	/**
	 * Written by doInBackground and read by onPostExecute. AsyncTask runs onPostExecute on the UI
	 * thread only after doInBackground returns, so both never touch the list at once.
	 */
	ArrayList<HashMap<String, String>> arrData=new ArrayList<HashMap<String, String>>();
	
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lagna);
		
		//Admob
		//Top
		AdView adView = (AdView) this.findViewById(R.id.adViewTop);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    //Bottom
	    adView = (AdView) this.findViewById(R.id.adViewBottom);
	    adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    //Interstial
	    // Create the interstitial.
	 		interstitial = new InterstitialAd(this);
	 		// The interstitial ad unit id comes from a string resource.
	 		interstitial.setAdUnitId(getResources().getString(R.string.interstial));

	 		// Create ad request.
	 		adRequest = new AdRequest.Builder().build();

	 		// Begin loading your interstitial.
	 		interstitial.loadAd(adRequest);
		//End Admob
		
		year="Year";
		month="Month";
		date="Date";
		unit="Unit";
		lagna1="Lagna1";
		lagna2="Lagna2";
		lagna3="Lagna3";
		lagna4="Lagna4";
		lagna5="Lagna5";
		lagna6="Lagna6";
		lagna7="Lagna7";
		lagna8="Lagna8";
		lagna9="Lagna9";
		lagna10="Lagna10";
		lagna11="Lagna11";
		lagna12="Lagna12";
		
		allmethods=new AllMethods();
		
		// Both extras are later compared to the JSON strings with exact equality, so their format
		// must match the asset. For example, "1" does not match "01". If an extra is missing it is
		// null, String.equals(null) returns false, no row matches, and the views keep their layout
		// text.
		monthIntentValue=getIntent().getStringExtra(
				MainActivity.Month);
	    
		dateIntentValue=getIntent().getStringExtra(
				MainActivity.Date);
		
		txtLagna1=(TextView)findViewById(R.id.txtOneOne);
		txtLagna2=(TextView)findViewById(R.id.txtOneTwo);
		txtLagna3=(TextView)findViewById(R.id.txtOneThree);
		txtLagna4=(TextView)findViewById(R.id.txtOneFour);
		txtLagna5=(TextView)findViewById(R.id.txtOneFive);
		txtLagna6=(TextView)findViewById(R.id.txtOneSix);
		txtLagna7=(TextView)findViewById(R.id.txtOneSeven);
		txtLagna8=(TextView)findViewById(R.id.txtOneEight);
		txtLagna9=(TextView)findViewById(R.id.txtOneNine);
		txtLagna10=(TextView)findViewById(R.id.txtOneTen);
		txtLagna11=(TextView)findViewById(R.id.txtOneEleven);
		txtLagna12=(TextView)findViewById(R.id.txtOneTwelve);
		
		txtLagnaBegin1=(TextView)findViewById(R.id.txtTwoOne);
		txtLagnaBegin2=(TextView)findViewById(R.id.txtTwoTwo);
		txtLagnaBegin3=(TextView)findViewById(R.id.txtTwoThree);
		txtLagnaBegin4=(TextView)findViewById(R.id.txtTwoFour);
		txtLagnaBegin5=(TextView)findViewById(R.id.txtTwoFive);
		txtLagnaBegin6=(TextView)findViewById(R.id.txtTwoSix);
		txtLagnaBegin7=(TextView)findViewById(R.id.txtTwoSeven);
		txtLagnaBegin8=(TextView)findViewById(R.id.txtTwoEight);
		txtLagnaBegin9=(TextView)findViewById(R.id.txtTwoNine);
		txtLagnaBegin10=(TextView)findViewById(R.id.txtTwoTen);
		txtLagnaBegin11=(TextView)findViewById(R.id.txtTwoEleven);
		txtLagnaBegin12=(TextView)findViewById(R.id.txtTwoTwelve);
		
		txtPushkaraANavamsaAt1=(TextView)findViewById(R.id.txtThreeOne);
		txtPushkaraANavamsaAt2=(TextView)findViewById(R.id.txtThreeTwo);
		txtPushkaraANavamsaAt3=(TextView)findViewById(R.id.txtThreeThree);
		txtPushkaraANavamsaAt4=(TextView)findViewById(R.id.txtThreeFour);
		txtPushkaraANavamsaAt5=(TextView)findViewById(R.id.txtThreeFive);
		txtPushkaraANavamsaAt6=(TextView)findViewById(R.id.txtThreeSix);
		txtPushkaraANavamsaAt7=(TextView)findViewById(R.id.txtThreeSeven);
		txtPushkaraANavamsaAt8=(TextView)findViewById(R.id.txtThreeEight);
		txtPushkaraANavamsaAt9=(TextView)findViewById(R.id.txtThreeNine);
		txtPushkaraANavamsaAt10=(TextView)findViewById(R.id.txtThreeTen);
		txtPushkaraANavamsaAt11=(TextView)findViewById(R.id.txtThreeEleven);
		txtPushkaraANavamsaAt12=(TextView)findViewById(R.id.txtThreeTwelve);
		
		txtDate=(TextView)findViewById(R.id.textDate);
		
		// Started last because onPostExecute writes to every TextView bound above.
		new LoadLagnaTask().execute();
	}
	
	/**
	 * Called once, at the end of onPostExecute. If the ad has not finished loading by then,
	 * nothing is shown and there is no retry.
	 */
	public void displayInterstitial() {
	    // If Ads are loaded, show Interstitial else show nothing.
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	
	/**
	 * Loads one day's rows from the asset off the UI thread and then fills the three TextView
	 * rows.
	 */
	class LoadLagnaTask extends AsyncTask<String, Void, Void> {
		ProgressDialog progressBar;

		protected void onPreExecute() {
			progressBar = new ProgressDialog(Lagna.this);
			// Not cancelable, so the user cannot dismiss the spinner before the views are filled.
			progressBar.setCancelable(false);
			progressBar.setMessage("Please wait...");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();
			super.onPreExecute();
		}

		protected Void doInBackground(String... arg0) {
			
			//load from assets
			 AssetManager assetManager = getAssets();
			 InputStream inputReader = null;
			 try {
				 // If the asset cannot be opened, the exception is only printed and execution
				 // continues with inputReader still null.
				 inputReader = assetManager.open("lagna.json");
			 } catch (IOException e) {
		  e.printStackTrace();
			 }
			 JSONParser jParser = new JSONParser();
			 JSONObject json = jParser.getJSONFromOfline(inputReader);
			 //end
			 
			 // Getting JSON Array from assets
				 try {
					// getJSONArray throws JSONException when "data" is absent. That exception is
					// caught below, so arrData stays empty.
					rows = json.getJSONArray("data");
		
					 // looping through all rows
					 for(int i=0;i<rows.length();i++){
						 
						 JSONObject c = rows.getJSONObject(i);
						 Log.d("URL",c.toString());
						 // Storing each json item in variable
						 
						 String month1 = c.getString(
								month);
						 // getString throws if a row lacks the key. That exits the whole loop
						 // through the catch, so later rows are not examined.
						 String date1 = c.getString(
								 date);
						 
						 // A day can match several rows, normally one per Unit. Every match is
						 // kept, in asset order.
						 if((month1.equals(monthIntentValue)) && (date1.equals(dateIntentValue))){
							 mapDay=new HashMap<String, String>();
							 mapDay.put(year,c.getString(year).toString());
							 mapDay.put(month,c.getString(month).toString());
							 mapDay.put(date,c.getString(date).toString());
							 mapDay.put(unit,c.getString(unit).toString());
							 mapDay.put(lagna1,c.getString(lagna1).toString());
							 mapDay.put(lagna2,c.getString(lagna2).toString());
							 mapDay.put(lagna3,c.getString(lagna3).toString());
							 mapDay.put(lagna4,c.getString(lagna4).toString());
							 mapDay.put(lagna5,c.getString(lagna5).toString());
							 mapDay.put(lagna6,c.getString(lagna6).toString());
							 mapDay.put(lagna7,c.getString(lagna7).toString());
							 mapDay.put(lagna8,c.getString(lagna8).toString());
							 mapDay.put(lagna9,c.getString(lagna9).toString());
							 mapDay.put(lagna10,c.getString(lagna10).toString());
							 mapDay.put(lagna11,c.getString(lagna11).toString());
							 mapDay.put(lagna12,c.getString(lagna12).toString());
							 
							 arrData.add(mapDay);
						 }
			 			}
				    
				} 
			 catch(JSONException ex)
				 { 
				 	// The error is only logged. onPostExecute still runs with whatever rows were
				 	// gathered before the failure.
				 	ex.printStackTrace();
				 }
			return null;
		}
		
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Trace: if arrData holds rows with Unit "Lagna", "Start" and "End", each fills its
			// own TextView row. If two rows share a Unit, the later one overwrites the earlier. A
			// row with any other Unit fills no row but still rewrites txtDate.
			for(int i=0;i<arrData.size();i++)
			{
				HashMap<String,String> map=arrData.get(i);
				
				// The Unit comparisons are exact and case-sensitive, so "lagna" fills nothing.
				if(map.get(unit).equals("Lagna")){
					txtLagna1.setText(map.get(lagna1).toString());
					txtLagna2.setText(map.get(lagna2).toString());
					txtLagna3.setText(map.get(lagna3).toString());
					txtLagna4.setText(map.get(lagna4).toString());
					txtLagna5.setText(map.get(lagna5).toString());
					txtLagna6.setText(map.get(lagna6).toString());
					txtLagna7.setText(map.get(lagna7).toString());
					txtLagna8.setText(map.get(lagna8).toString());
					txtLagna9.setText(map.get(lagna9).toString());
					txtLagna10.setText(map.get(lagna10).toString());
					txtLagna11.setText(map.get(lagna11).toString());
					txtLagna12.setText(map.get(lagna12).toString());
				}
				
				if(map.get(unit).equals("Start")){
					txtLagnaBegin1.setText(map.get(lagna1).toString());
					txtLagnaBegin2.setText(map.get(lagna2).toString());
					txtLagnaBegin3.setText(map.get(lagna3).toString());
					txtLagnaBegin4.setText(map.get(lagna4).toString());
					txtLagnaBegin5.setText(map.get(lagna5).toString());
					txtLagnaBegin6.setText(map.get(lagna6).toString());
					txtLagnaBegin7.setText(map.get(lagna7).toString());
					txtLagnaBegin8.setText(map.get(lagna8).toString());
					txtLagnaBegin9.setText(map.get(lagna9).toString());
					txtLagnaBegin10.setText(map.get(lagna10).toString());
					txtLagnaBegin11.setText(map.get(lagna11).toString());
					txtLagnaBegin12.setText(map.get(lagna12).toString());
				}
				
				if(map.get(unit).equals("End")){
					txtPushkaraANavamsaAt1.setText(map.get(lagna1).toString());
					txtPushkaraANavamsaAt2.setText(map.get(lagna2).toString());
					txtPushkaraANavamsaAt3.setText(map.get(lagna3).toString());
					txtPushkaraANavamsaAt4.setText(map.get(lagna4).toString());
					txtPushkaraANavamsaAt5.setText(map.get(lagna5).toString());
					txtPushkaraANavamsaAt6.setText(map.get(lagna6).toString());
					txtPushkaraANavamsaAt7.setText(map.get(lagna7).toString());
					txtPushkaraANavamsaAt8.setText(map.get(lagna8).toString());
					txtPushkaraANavamsaAt9.setText(map.get(lagna9).toString());
					txtPushkaraANavamsaAt10.setText(map.get(lagna10).toString());
					txtPushkaraANavamsaAt11.setText(map.get(lagna11).toString());
					txtPushkaraANavamsaAt12.setText(map.get(lagna12).toString());
				}
				
				// Rewritten on every iteration, so the last row decides the label. It reads date,
				// a space, the month name from AllMethods, " - ", then year. For example, Date "5"
				// and Year "2015" give "5 <month name> - 2015".
				txtDate.setText(map.get(date)
			+ " "
			+ allmethods.getMonthNameinEnglish(map.get(month),Lagna.this)
			+ " - " + map.get(year));
			}
			
			// Reached even when arrData is empty, so the spinner always closes before the
			// interstitial check.
			progressBar.dismiss();
			displayInterstitial();
		}
	}
}
