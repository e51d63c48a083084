/*
 * Screen that shows a title and lets the user share a link and text through two web share pages.
 * Callers fill the static title, url and content before starting it, and onCreate shows only the
 * title. Each button URL-encodes url and content into a query string and opens the result with
 * ACTION_VIEW.
 */
package com.bravetor.haberciGalatasaray.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravetor.haberciGalatasaray.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Share extends BaseActivity {
	
    
    public static String title = "";
    public static String url = "";
    public static String content = "";
    
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        
        TextView vtitle =(TextView) findViewById(R.id.title);
        vtitle.setText(title);
         
    }
    
    
   
    
    public void facebook(View v) {
        String urlstr = "http://m.facebook.com/sharer.php?u=" + encode(url) + "&t=" + encode(content);
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr));
		startActivity(myIntent);
    }


	public void twitter(View v) {
		
		String urlstr = "http://twitter.com/share?url=" + encode(url) + "&via=androGalatasaray&text=" + encode(content);
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr));
		startActivity(myIntent);
	}

	/**
	 * Each press encodes its own copy, so url and content keep their plain text.
	 */
	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this fallback, which returns the raw text unencoded,
			// does not run in practice.
			e.printStackTrace();
			return text;
		}
	}
    
   
    
    
   
}
