package com.bravetor.haberciGalatasaray.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.Site;
import com.bravetor.haberciGalatasaray.util.CatItemAdapter;
import com.bravetor.haberciGalatasaray.util.UtilJSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Main activity which is used as starter.
 * Category buttons switch the list of sites that is shown.
 */
public class Main extends BaseActivity implements AdapterView.OnItemClickListener{
	// shared preferences to save first-run and version info
	public static SharedPreferences settings; 
	
	// buttons will be shown as image
	private Map<String, Pair<Drawable, Drawable>> imageMap;
	
	// and as button
	private Map<String, Button> buttonMap;
	
	// list of sites
	private ListView itemlist;
	
	/**
	 * Default category. onCreate replaces it with the "activeCat" extra before the first load.
	 */
	private String activeCat = "galatasaray";

	// the version check started by onCreate, cancelled when this screen goes
	private AsyncTask<String, Void, JSONObject> versionTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Must run before the first LoadSitesTask, because that task loads whatever activeCat
		// holds.
		initActiveCat();
		
		loadButtons();
		
		// settings must be assigned before checkVersion, which reads and writes it. getPreferences
		// gives storage private to this activity.
		settings = getPreferences(MODE_PRIVATE);
		
		itemlist = (ListView)this.findViewById(R.id.itemlist);
		
		// doInBackground reads activeCat when it runs on the worker thread, not when execute is
		// called.
		new LoadSitesTask().execute();
		
		checkVersion();
		
		loadAd();
	}

	private void loadImages() {
		imageMap = new HashMap<String, Pair<Drawable, Drawable>>();
	}
	
	private void loadButtons(){
		buttonMap = new HashMap<String,Button>();
		// Keys must match the category strings that go1 to go6 set, since updateButtons compares
		// them with activeCat.
		buttonMap.put("galatasaray", ((Button)this.findViewById(R.id.btn_1)));
		buttonMap.put("spor", ((Button)this.findViewById(R.id.btn_2)));
		buttonMap.put("favoriler", ((Button)this.findViewById(R.id.btn_3)));
		buttonMap.put("multimedya_gs", ((Button)this.findViewById(R.id.btn_4)));
		buttonMap.put("canlispor_gs", ((Button)this.findViewById(R.id.btn_5)));
		buttonMap.put("pdfikstur_gs", ((Button)this.findViewById(R.id.btn_6)));
	}
	
	private void updateImages(){
		for( String btnstr: buttonMap.keySet() )
			if( btnstr.equals(activeCat) ){
				buttonMap.get(btnstr).setBackgroundDrawable(imageMap.get(btnstr).second);
				buttonMap.get(btnstr).setPressed(true);
			}else
				buttonMap.get(btnstr).setBackgroundDrawable(imageMap.get(btnstr).first);
	}
	
	/**
	 * Only the active category's button is disabled, so it cannot reload itself. A sub category
	 * that matches no key leaves every button enabled.
	 */
	private void updateButtons(){
		for( String btnstr: buttonMap.keySet() )
			if( btnstr.equals(activeCat) )
				buttonMap.get(btnstr).setEnabled(false);
			else
				buttonMap.get(btnstr).setEnabled(true);
	}
	
	public void go1(View view){
		activeCat = "galatasaray";
		new LoadSitesTask().execute();
		
	}
	
	public void go2(View view){
		activeCat = "spor";
		new LoadSitesTask().execute();
		
	}

	/**
	 * Favorites come from the saved favorite list rather than getSites, so they use their own
	 * task.
	 */
	public void go3(View view){
		activeCat = "favoriler";
		new LoadFavoritesTask().execute();
	}
	
	public void go4(View view){
		activeCat = "multimedya_gs";
		new LoadSitesTask().execute();
	}
	
	public void go5(View view){
		activeCat = "canlispor_gs";
		new LoadSitesTask().execute();
	}
	
	public void go6(View view){
		activeCat = "pdfikstur_gs";
		new LoadSitesTask().execute();
	}
	
	
	/**
	 * Falls back to "galatasaray" when there are no extras or the "activeCat" key is missing.
	 */
	private void initActiveCat(){
		Bundle params = getIntent().getExtras();
		activeCat = params != null && params.getString("activeCat") != null ? 
				 		params.getString("activeCat") : "galatasaray";
		
	}

	/**
	 * Listen click events of the site list and opens the site in a webviewer,
	 * the radio player, its news list or a sub category
	 * @param parent the list view
	 * @param view the clicked item view
	 * @param pos position of item in the list
	 * @param id row id of the item
	 * 
	 */
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
		// Items are the Site objects given to CatItemAdapter.
		Site site = (Site)parent.getItemAtPosition(pos);

		// Order matters. A direct link wins over the radio flag, and only sites with neither are
		// routed by detailcat.
		if( site.isDirectLink() ){
			Intent myIntent = new Intent(this, SWebViewer.class);
			// The target activities read these static fields, so they are set before
			// startActivity.
			SWebViewer.activeSite = site;
			SWebViewer.title = site.getTitle();
			SWebViewer.url = site.getUrl();
			startActivity(myIntent);
		}else if( site.isRadioSite() ){
			Intent myIntent = new Intent(this, RadioView.class);
			RadioView.url = site.getUrl();
			startActivity(myIntent);
			
		}else{
			// "_" means the site has its own news list. Any other value names a sub category,
			// opened as a new Main showing that category.
			if( site.getDetailcat().equals("_") ){
				Intent myIntent = new Intent(this, NewsList.class);
				NewsList.activeSite = site;
				startActivity(myIntent);
			}else{
				Intent myIntent = new Intent(this, Main.class);
				myIntent.putExtra("activeCat", site.getDetailcat());
				startActivity(myIntent);
			}
		}
	}
	
	/* private methods... */
	
	/**
	 * Shows alert that telling something changed on application.
	 * For example add news, update message...
	 */
	private void checkVersion(){
		// On the first run only the about dialog is shown. The server version check starts from
		// the next launch.
		if( checkIfFirst() ){
			about();
			nowItIsNotFirst();
		}else
			versionTask = new LoadVersionTask().execute();
	}

	@Override
	protected void onDestroy() {
		// An answer after this screen is gone would alert on a closed window; a new Main asks again.
		if (versionTask != null) versionTask.cancel(true);
		super.onDestroy();
	}
	
	/* check if this application is executed first time on this device*/
	private boolean checkIfFirst(){
		// "first" is absent until nowItIsNotFirst stores "not". Any stored value means this is not
		// the first run.
		return settings.getString("first", "none").equals("none");
	}
	
	/* app is executed 1st time... */
	private void nowItIsNotFirst(){
		SharedPreferences.Editor prefEditor = settings.edit();
		try {
			prefEditor.putString("first", "not");
			prefEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/* alert if the version info fetched from the server is newer than the saved one */
	private void parseVersion(JSONObject vrs) {
		// A null or malformed reply fails inside the try below, so no alert is shown.
		try {
			int newver = vrs.getInt("version");
			// The stored version defaults to 0, so any positive server version alerts on the first
			// check.
			int oldver = settings.getInt("version", 0);
			if( oldver < newver ){ 
				alertUpdate(vrs.getString("info"));
				// Saved after alerting, so each newer version's info is shown once.
				updatePrefVersion(newver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void updatePrefVersion(int vrs){
		SharedPreferences.Editor prefEditor = settings.edit();
		try {
			prefEditor.putInt("version", vrs);
			prefEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/* run in background and fetch the version info, then parseVersion alerts if it is newer */
	private class LoadVersionTask extends AsyncTask<String, Void, JSONObject> {

	    @Override
	    protected JSONObject doInBackground(String... args) {
	    	String urlstr = "http://updates.example/appVersion/getVersion?app=androGalatasaray";
	    	return UtilJSON.getJSONObject(urlstr);
	    }

	    @Override
	    protected void onPostExecute(JSONObject result) {
	    	parseVersion(result);
	    }
	 }

	/* run in background and load sites, show dialog about information */
	private class LoadSitesTask extends AsyncTask<String, Void, List<Site>> {

		
	       
	    @Override
	    protected List<Site> doInBackground(String... args) {
	    	return dataService.getSites(activeCat);
	    }

	    @Override
	    protected void onPreExecute() {
	    	updateButtons();
	    	// The last argument false makes the dialog non-cancelable. It stays until
	    	// onPostExecute dismisses it.
	    	dialog = ProgressDialog.show(	Main.this, 
											"AndroGalatasaray",
											"Kaynaklar Yükleniyor..", 
											true, 
											false	);
	    }

	    @Override
	    protected void onPostExecute(List<Site> result) {
	    	// A new adapter is built on every load, and the click listener is attached again each
	    	// time.
	    	CatItemAdapter adapter = new CatItemAdapter(Main.this, R.layout.catitem, result, dataService);
	    	itemlist.setAdapter(adapter);
	        itemlist.setOnItemClickListener(Main.this);
	        dialog.dismiss();
	    }
	 }
	
	
	private class LoadFavoritesTask extends AsyncTask<String, Void, List<Site>> {

		
	       
	    @Override
	    protected List<Site> doInBackground(String... args) {
	   	 	 return dataService.getFavoriteSites(dataService.getFavorites());
	    }

	    @Override
	    protected void onPreExecute() {
	    	updateButtons();
	    	dialog = ProgressDialog.show(	Main.this, 
											"AndroGalatasaray",
											"Favorileriniz Yükleniyor..", 
											true, 
											false	);
	    }

	    @Override
	    protected void onPostExecute(List<Site> result) {
	    	CatItemAdapter adapter = new CatItemAdapter(Main.this, R.layout.catitem, result, dataService);
	    	itemlist.setAdapter(adapter);
	        itemlist.setOnItemClickListener(Main.this);
	        dialog.dismiss();
	    }
	 }
	
	
	
}
