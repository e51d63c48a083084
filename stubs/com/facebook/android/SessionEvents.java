// Stand-in for the Facebook sign-in service's session events (the service is not rebuilt here):
// holds the listeners and calls them.
package com.facebook.android;

import java.util.ArrayList;
import java.util.List;

public class SessionEvents {

    public interface AuthListener {
        void onAuthSucceed();

        void onAuthFail(String error);
    }

    public interface LogoutListener {
        void onLogoutBegin();

        void onLogoutFinish();
    }

    private static final List<AuthListener> authListeners = new ArrayList<AuthListener>();
    private static final List<LogoutListener> logoutListeners = new ArrayList<LogoutListener>();

    public static void addAuthListener(AuthListener listener) {
        authListeners.add(listener);
    }

    public static void addLogoutListener(LogoutListener listener) {
        logoutListeners.add(listener);
    }

    public static void removeAuthListener(AuthListener listener) {
        authListeners.remove(listener);
    }

    public static void removeLogoutListener(LogoutListener listener) {
        logoutListeners.remove(listener);
    }

    public static void onLoginSuccess() {
        for (AuthListener listener : authListeners) listener.onAuthSucceed();
    }

    public static void onLoginError(String error) {
        for (AuthListener listener : authListeners) listener.onAuthFail(error);
    }

    public static void onLogoutBegin() {
        for (LogoutListener listener : logoutListeners) listener.onLogoutBegin();
    }

    public static void onLogoutFinish() {
        for (LogoutListener listener : logoutListeners) listener.onLogoutFinish();
    }
}
