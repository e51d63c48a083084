package com.bravetor.haberciGalatasaray.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads remote images on background threads and keeps them, so a redraw after the load finds the
 * bitmap at once.
 */
public class ImageThreadLoader {

    public interface ImageLoadedListener {
        void imageLoaded(Bitmap imageBitmap);
    }

    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns the bitmap when it is already loaded. Otherwise returns null and loads it in the
     * background; the listener then gets it on the main thread, after it is kept.
     */
    public Bitmap loadImage(final String uri, final ImageLoadedListener listener) throws MalformedURLException {
        if (cache.containsKey(uri)) return cache.get(uri);
        final URL url = new URL(uri);
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream in = url.openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    handler.post(new Runnable() {
                        public void run() {
                            cache.put(uri, bitmap);
                            listener.imageLoaded(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        return null;
    }
}
