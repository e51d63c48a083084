// Stand-in for the Facebook sign-in service (not rebuilt here): authorizing succeeds at once with a
// stand-in token. Only the members that Register and LoginButton call.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

    public interface DialogListener {
        void onComplete(Bundle values);

        void onError(String error);
    }

    private final String appId;
    private volatile String accessToken;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void authorize(Activity activity, DialogListener listener) {
        accessToken = "stand-in-token-" + appId;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    /** Nothing is pending here, since authorize completes at once. */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }
}
