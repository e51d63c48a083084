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
    	
    	try {
			// url and content are overwritten with their encoded forms, so later calls, twitter
			// included, see the encoded text.
			url = URLEncoder.encode(url, "UTF-8");
			content = URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
        String urlstr = "http://m.facebook.com/sharer.php?u=" + url + "&t=" + content;
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr));
		startActivity(myIntent);
    }


	public void twitter(View v) {
		
		// Uses url and content as they currently stand, encoded only if facebook ran first.
		String urlstr = "http://twitter.com/share?url=" + url + "&via=androGalatasaray&text=" + content;
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr));
		startActivity(myIntent);
	}
    
   
    
    
   
}
