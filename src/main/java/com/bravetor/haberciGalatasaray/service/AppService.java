package com.bravetor.haberciGalatasaray.service;

/**
 * Eager singleton shared by every activity, like DataService. It holds no state yet, so reset,
 * which runs before going back to Main, has nothing to clear.
 */
public class AppService {
    private static AppService ourInstance = new AppService();

    private AppService() {
    }

    public static AppService getInstance() {
        return ourInstance;
    }

    public void reset() {
    }
}
