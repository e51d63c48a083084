/*
 * Signs the user in through the Facebook SDK and stores their profile. onCreate restores a saved
 * session, registers auth and logout listeners and hands the Facebook object to the login button.
 * A successful sign-in hides the button, sets autoComment and sends an asynchronous "me" request.
 * MeRequestListener parses the reply, then on the UI thread saves name, location and id through
 * dataService and closes the screen. Any parse or request error closes the screen without saving.
 * onDestroy removes both listeners again.
 */
package com.bravetor.haberciGalatasaray.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravetor.haberciGalatasaray.R;
import com.bravetor.haberciGalatasaray.component.LoginButton;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.Facebook;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends BaseActivity {

	private TextView mText;
	private LoginButton mLoginButton;
	/**
	 * The application id given to the Facebook constructor; every session and request made here
	 * uses it.
	 */
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Public and static, so readable from elsewhere. It is set to true on successful sign-in and
	 * is never reset in this class.
	 */
	public static boolean autoComment = false;

	private Button mRequestButton;
	
	private Facebook mFacebook;
	private AsyncFacebookRunner mAsyncRunner;
	private SampleAuthListener mAuthListener = new SampleAuthListener();
	private SampleLogoutListener mLogoutListener = new SampleLogoutListener();

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
        mLoginButton = (LoginButton) findViewById(R.id.login);
		
		mFacebook = new Facebook(APP_ID);
        mText = (TextView) findViewById(R.id.txt);
        mRequestButton = (Button) findViewById(R.id.requestButton);

        mAsyncRunner = new AsyncFacebookRunner(mFacebook);

        // Loads any stored session into mFacebook before the listeners are added and the login
        // button receives it.
        SessionStore.restore(mFacebook, this);
        SessionEvents.addAuthListener(mAuthListener);
        SessionEvents.addLogoutListener(mLogoutListener);

        mLoginButton.init(this, mFacebook);
    }

    @Override
    protected void onDestroy() {
        // The listener lists are static, so a closed screen must leave them.
        SessionEvents.removeAuthListener(mAuthListener);
        SessionEvents.removeLogoutListener(mLogoutListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 77 simply closes this screen. Every other result goes to the
        // SDK so it can finish authorization.
        if( requestCode == 77)
        	finish();
        else
        	mFacebook.authorizeCallback(requestCode, resultCode, data);
    }

    public class SampleAuthListener implements SessionEvents.AuthListener {

        public void onAuthSucceed() {
            mText.setText("Lütfen bekleyiniz, hesabınız kaydediliyor ");
            mLoginButton.setVisibility(View.INVISIBLE);
            autoComment = true;
            // Asks for the signed-in user's own profile. The reply arrives later in
            // MeRequestListener.onComplete.
            mAsyncRunner.request("me", new MeRequestListener());
        }

        public void onAuthFail(String error) {
            // The SDK's error text is appended to the message so the user sees why sign-in failed.
            mText.setText("Problem oluştu, tekrar deneyiniz: " + error);
        }
    }

    public class SampleLogoutListener implements SessionEvents.LogoutListener {
        public void onLogoutBegin() {
            mText.setText("Bağlanıyor...");
        }
        
        public void onLogoutFinish() {
            mText.setText("Lütfen tekrar deneyin.. ");
        }
    }

    
    /**
     * name and id are required, and a missing key throws JSONException, which closes the screen
     * unsaved. location is optional. For example, {"name":"A","id":"7"} is saved with location "
     * ", a single space.
     */
    public class MeRequestListener extends BaseRequestListener {  	
        public void onComplete(final String response) {
            try {
                // process the response here: (executed in background thread)
                Log.d("Facebook-Example", "Response: " + response);
                JSONObject json = new JSONObject(response);
                final String name = json.getString("name");
                final String fid = json.getString("id");
                String location = " ";
                if( json.has( "location" ) )          
                	location = json.getJSONObject("location").getString("name");
                // A final copy is needed so the Runnable below can capture the value chosen above.
                final String loc = location;

                // Saving, showing the text and finishing happen in that order on the UI thread, so
                // the text is visible only until the screen closes.
                Register.this.runOnUiThread(new Runnable() {
                    public void run() {
                        dataService.saveUser( name, loc, fid );
                        mText.setText( name + " " + fid + " " + loc );
                        finish();
                    }
                });
            } catch (JSONException e) {
                Log.w("Facebook-Example", "JSON Error in response");
                finish();
            }catch ( Exception e) {
            	Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
            	finish();
            }
        }
    }
	
}
