/*
 * Stores itself in a static field on creation so any code can reach it, and holds refreshMain,
 * which MainActivity checks and clears in onResume.
 */
package com.quasarix.otoreport.library;

import android.app.Activity;
import android.app.Application;

/**
 * The application: remembers the activity in front and whether MainActivity should refresh.
 */
public class GlobalVariables extends Application {
    private static GlobalVariables instance;
    private Activity currentActivity;
    private Boolean refreshMain = Boolean.FALSE;

    public static GlobalVariables getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Boolean getRefreshMain() {
        return refreshMain;
    }

    public void setRefreshMain(Boolean refresh) {
        refreshMain = refresh;
    }
}
