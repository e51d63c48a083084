/*
 * Wires a Button to a Facebook session. init stores the activity and the session object, labels
 * the button, and installs a click handler that checks whether the session is valid at each click
 * to choose sign-in or sign-out. Sign-in saves the session through SessionStore, relabels the
 * button and reports success to SessionEvents. Sign-out reports its start, runs the logout
 * asynchronously, and on completion moves to the UI thread to clear the store, relabel the button
 * and report the finish. init must run before the first click or relabel, because both fields are
 * null until then.
 */
package com.bravetor.haberciGalatasaray.component;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.Facebook;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;

/**
 * Sign-in button: with no valid session a click signs in, with one it signs out. The outcome
 * reaches the screen through SessionEvents.
 */
public class LoginButton extends Button {

    /**
     * Set only by init; login, logout and updateText all dereference them.
     */
    private Activity mActivity;
    private Facebook mFacebook;

    /**
     * Used when the view is inflated from layout XML; the button stays unusable until init
     * supplies the activity and session.
     */
    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, Facebook facebook) {
        mActivity = activity;
        mFacebook = facebook;
        // Labels the button before any click, so it matches the session as it stands at init.
        updateText();
        setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Validity is read at click time, so each click follows the state that the last
                // login or logout left.
                if (mFacebook.isSessionValid()) logout();
                else login();
            }
        });
    }

    private void updateText() {
        setText(mFacebook.isSessionValid() ? "Çıkış yap" : "Facebook ile giriş yap");
    }

    private void login() {
        mFacebook.authorize(mActivity, new Facebook.DialogListener() {
            public void onComplete(Bundle values) {
                // Stored before the relabel and the success event, so both run once the saved
                // session matches the in-memory one.
                SessionStore.save(mFacebook, mActivity);
                updateText();
                SessionEvents.onLoginSuccess();
            }

            public void onError(String error) {
                // On failure the label and the store are left as they were, and only the error
                // event fires.
                SessionEvents.onLoginError(error);
            }
        });
    }

    private void logout() {
        // The begin event fires before the request starts; the matching finish event fires only
        // from the completion callback.
        SessionEvents.onLogoutBegin();
        new AsyncFacebookRunner(mFacebook).logout(new BaseRequestListener() {
            public void onComplete(String response) {
                // The runner answers on a background thread.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The store is cleared before updateText runs, and all three steps run on
                        // the UI thread, where setText is allowed.
                        SessionStore.clear(mActivity);
                        updateText();
                        SessionEvents.onLogoutFinish();
                    }
                });
            }
        });
    }
}
