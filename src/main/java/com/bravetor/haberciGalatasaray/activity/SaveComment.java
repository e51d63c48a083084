package com.bravetor.haberciGalatasaray.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bravetor.haberciGalatasaray.Constants;
import com.bravetor.haberciGalatasaray.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class SaveComment extends Activity {
	public static String url = "";
    EditText vcontent;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.savecomment);
        vcontent = (EditText) findViewById(R.id.content);
    }
    
    // Inflate the menu; this adds items to the action bar if it is present.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
    // Close without saving the comment
    public void giveup( View target ) {
    	finish();
    }

    public void send( View target ) {
    	new SendTask().execute(vcontent.getText().toString());
    }

    /** Posts the comment off the main thread; the screen closes once it is saved. */
    private class SendTask extends AsyncTask<String, Void, Boolean> {
    	@Override
    	protected Boolean doInBackground(String... args) {
    	try {
			String content = args[0];
			// An empty comment is sent as a single space instead of an empty value.
			if(content.length()==0) content = " ";
			// The body is form-encoded, for example "comment=Hi+there&fid=...&name=...".
			String data = "comment=" + URLEncoder.encode(content, "UTF-8");
			data += "&" + "fid=" + Main.settings.getString("fid", " ");
			data += "&" + "name=" + URLEncoder.encode(Main.settings.getString("name", " "), "UTF-8");
			data += "&" + "location=" + URLEncoder.encode(Main.settings.getString("location", " "), "UTF-8");
			data += "&" + "type=androGalatasaray";
			data += "&" + "url=" + URLEncoder.encode(url, "UTF-8");
			
			URL service = new URL("http://www.commentservice.example/ahSite/saveComment");
            URLConnection conn = service.openConnection();
            // For an http URL, enabling output turns the request into a POST.
            conn.setDoOutput(true);
            try (OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream())) {
                wr.write(data);
                wr.flush();
            }

            // Get the response
            try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String line;
                // The response is read and thrown away; reading it makes sure the request
                // completes before the screen closes.
                while ((line = rd.readLine()) != null) {
                }
            }
            return true;
            
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
    	}

    	@Override
    	protected void onPostExecute(Boolean sent) {
    		if (sent) {
    			finish();
    			// The target url is cleared only after a successful send. When it fails the
    			// screen stays open with the comment and url keeps its value.
    			url = "";
    		} else {
    			Toast.makeText(SaveComment.this, Constants.sendError, Toast.LENGTH_LONG).show();
    		}
    	}
    }
    


}
