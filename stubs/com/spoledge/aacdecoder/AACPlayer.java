// Stand-in for the AAC decoder library's player (the library decodes in native Android code and
// plays to the audio device, so it does not run here): it reads the stream at a 128 kbit/s pace
// on a background thread and plays nothing.
package com.spoledge.aacdecoder;

import java.io.InputStream;
import java.net.URL;

public class AACPlayer {
    private static final int BYTES_PER_SECOND = 16 * 1024;

    private final PlayerCallback callback;
    private volatile boolean stopped;

    public AACPlayer(PlayerCallback callback, int audioBufferCapacityMs, int decodeBufferCapacityMs) {
        this.callback = callback;
    }

    public void playAsync(final String url) {
        new Thread() {
            @Override
            public void run() {
                InputStream in;
                try {
                    in = new URL(url).openStream();
                } catch (Exception e) {
                    callback.playerException(e);
                    return;
                }
                callback.playerStarted();
                long start = System.currentTimeMillis();
                long read = 0;
                byte[] buffer = new byte[1024];
                try {
                    for (int n; !stopped && (n = in.read(buffer)) != -1; ) {
                        read += n;
                        long ahead = read * 1000 / BYTES_PER_SECOND - (System.currentTimeMillis() - start);
                        if (ahead > 0) Thread.sleep(ahead);
                    }
                    in.close();
                } catch (Exception e) {
                    callback.playerException(e);
                }
                callback.playerStopped(100);
            }
        }.start();
    }

    public void stop() {
        stopped = true;
    }
}
