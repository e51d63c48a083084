package com.bravetor.haberciGalatasaray.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.model.News;
import com.bravetor.haberciGalatasaray.model.Site;

import java.util.List;

public class NewsList extends BaseActivity implements AdapterView.OnItemClickListener{
	// list of news
	private ListView itemlist;
	
	/**
	 * The caller sets this before startActivity, and onCreate loads its news. Being static, it
	 * holds the last site opened.
	 */
	public static Site activeSite;
	
	// shared preferences of this activity
	public static SharedPreferences settings; 
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);
		
		settings = getPreferences(MODE_PRIVATE);
		
		itemlist = (ListView)this.findViewById(R.id.itemlist);
		
		// activeSite is passed as the task argument, so the load uses the value it had at this
		// moment.
		new LoadNewsTask().execute(activeSite);
		
		
		loadAd();
	}
	
	/**
	 * Listen click events of the news list and starts webviewer activity with title and link
	 * of the news
	 * @param parent the list view
	 * @param view the clicked item view
	 * @param pos position of item in the list
	 * @param id row id of the item
	 * 
	 */
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
		News news = (News)parent.getItemAtPosition(pos);

		Intent myIntent = new Intent(this, SWebViewer.class);
		// The viewer gets the parent site, not the news item, as its active site.
		SWebViewer.activeSite = activeSite;
		SWebViewer.title = news.getTitle();
		SWebViewer.url = news.getUrl();
		startActivity(myIntent);
	}

	private class LoadNewsTask extends AsyncTask<Site, Void, List<News>> {

		
	       
	    @Override
	    protected List<News> doInBackground(Site... args) {
	    	// Only the first argument is used. execute here always passes exactly one site.
	    	return dataService.getNews(args[0]);	

	    }

	    @Override
	    protected void onPreExecute() {
	    	// Non-cancelable. It is dismissed in onPostExecute.
	    	dialog = ProgressDialog.show(	NewsList.this, 
											"AndroGalatasaray",
											"Haberler Yükleniyor..", 
											true, 
											false	);
	    }

	    @Override
	    protected void onPostExecute(List<News> news) {
	    	// getNews gives null when the feed could not be read; an adapter on null would crash
	    	if (news == null) {
	    		dialog.dismiss();
	    		problem();
	    		return;
	    	}
	    	// simple_list_item_1 shows each News item's toString() text.
	    	ArrayAdapter<News> adapter = new ArrayAdapter<News>(NewsList.this ,android.R.layout.simple_list_item_1, news);
	        itemlist.setAdapter(adapter);
	        itemlist.setOnItemClickListener(NewsList.this);
	        dialog.dismiss();
	    }
	 }
}
