// Stand-in for the Facebook sign-in service's request runner (the service is not rebuilt here):
// graph requests go to http://graph.facebook.com/<path>, on a background thread.
package com.facebook.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AsyncFacebookRunner {
    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public void request(final String graphPath, final BaseRequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL("http://graph.facebook.com/" + graphPath).openStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                    in.close();
                    listener.onComplete(body.toString("UTF-8"));
                } catch (IOException e) {
                    listener.onIOException(e);
                }
            }
        }.start();
    }

    /** Ends the session on a background thread; the listener hears when it is over. */
    public void logout(final BaseRequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                facebook.setAccessToken(null);
                listener.onComplete("true");
            }
        }.start();
    }
}
