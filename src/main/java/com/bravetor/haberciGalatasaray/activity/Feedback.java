package com.bravetor.haberciGalatasaray.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;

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
	 * Static prefill for the content box. It is cleared only after a send succeeds, so the text is
	 * kept when sending fails.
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
        
        try{  	
 
        	String email = vemail.getText().toString();
        	String content = vcontent.getText().toString();
        	// Form-encoded body. Email and content are UTF-8 URL-encoded, while category is a
        	// fixed constant appended as is.
        	String data = "email=" + URLEncoder.encode(email, "UTF-8");
        	data += "&" + "content=" + URLEncoder.encode(content, "UTF-8");
        	data += "&category="+Constants.app;      	
        	// Send data
        	URL url = new URL("http://feedback.example/ahMessage/send");
        	URLConnection conn = url.openConnection();
        	// Enabling output turns the request into a POST.
        	conn.setDoOutput(true);
        	OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
        	wr.write(data);
        	wr.flush();

        	// Get the response
        	BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        	String line;
        	while ((line = rd.readLine()) != null) {
        		// response content is read and discarded
        	}
        	wr.close();
        	rd.close();
    		finish();   
    		preMessage = "";  
        }    catch (IOException e) {
        	e.printStackTrace();
    		finish();
        }	
    }
    

    
}
