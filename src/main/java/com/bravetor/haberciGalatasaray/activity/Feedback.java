/*
 * Form for sending an email address and a message. clickHandler reads both fields on the main
 * thread and hands them to a background task that posts them, URL-encoded, with the app's
 * category. On success the screen closes and preMessage is emptied; on failure a toast appears and
 * the typed text stays. It extends Activity directly, so the options menu is inflated but no item
 * is handled here.
 */
package com.bravetor.haberciGalatasaray.activity;

import android.app.Activity;
import android.content.Intent;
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

public class Feedback extends Activity {
	EditText vemail;
	EditText vcontent;
	/**
	 * Static, so text put here before opening the screen prefills the message box in onCreate.
	 */
	public static  String preMessage ="";
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        vemail = (EditText)findViewById(R.id.email);
        vcontent = (EditText)findViewById(R.id.content);
        vcontent.setText(preMessage);
        setTitle("Görüş / Hata Bildir");
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
    private void gohome(){
    	Intent myIntent = new Intent(Feedback.this,Main.class);
		startActivity(myIntent);
    }
    
    public void clickHandler(View target){
    	// The field texts are read here because doInBackground must not touch views.
    	new SendTask().execute(vemail.getText().toString(), vcontent.getText().toString());
    }

    /** Posts the form off the main thread; the screen closes once the message is sent. */
    private class SendTask extends AsyncTask<String, Void, Boolean> {
    	@Override
    	protected Boolean doInBackground(String... args) {
        try{  	
 
        	String email = args[0];
        	String content = args[1];
        	String data = "email=" + URLEncoder.encode(email, "UTF-8");
        	data += "&" + "content=" + URLEncoder.encode(content, "UTF-8");
        	data += "&category="+Constants.app;      	
        	// Send data
        	URL url = new URL("http://feedback.example/ahMessage/send");
        	URLConnection conn = url.openConnection();
        	// Enabling output makes the HTTP connection send the body as a POST.
        	conn.setDoOutput(true);
        	try (OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream())) {
        		wr.write(data);
        		wr.flush();
        	}

        	// Get the response
        	try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
        		String line;
        		while ((line = rd.readLine()) != null) {
        			// response content is read and discarded
        		}
        	}
        	return true;
        }    catch (IOException e) {
        	e.printStackTrace();
        	return false;
        }	
    	}

    	@Override
    	protected void onPostExecute(Boolean sent) {
    		if (sent) {
    			finish();
    			// Emptied only after success, so a failed send keeps the prefilled text for the
    			// next attempt.
    			preMessage = "";
    		} else {
    			// The screen stays open with the typed text, so the user can send it again.
    			Toast.makeText(Feedback.this, Constants.sendError, Toast.LENGTH_LONG).show();
    		}
    	}
    }
    

    
}
