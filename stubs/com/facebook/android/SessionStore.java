// Stand-in for the Facebook sign-in service's session store (the service is not rebuilt here): keeps
// the token in preferences.
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
    private static final String KEY = "facebook-session";
    private static final String TOKEN = "access_token";

    public static void save(Facebook session, Context context) {
        prefs(context).edit().putString(TOKEN, session.getAccessToken()).commit();
    }

    public static boolean restore(Facebook session, Context context) {
        session.setAccessToken(prefs(context).getString(TOKEN, null));
        return session.isSessionValid();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }
}
