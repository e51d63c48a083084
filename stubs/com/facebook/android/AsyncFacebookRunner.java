// Stand-in for the Facebook sign-in service's request runner (the service is not rebuilt here):
// graph requests go to http://graph.facebook.com/<path>, on a background thread.
package com.facebook.android;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
                    try (InputStream in = new URL("http://graph.facebook.com/" + graphPath).openStream()) {
                        listener.onComplete(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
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
