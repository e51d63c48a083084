// Stand-in for the Facebook sign-in service's request listener (the service is not rebuilt here):
// a failed request is logged.
package com.facebook.android;

import android.util.Log;

import java.io.IOException;

public abstract class BaseRequestListener {

    public abstract void onComplete(String response);

    public void onIOException(IOException e) {
        Log.e("Facebook", "Request failed", e);
    }
}
