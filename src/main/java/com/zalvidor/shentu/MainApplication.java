/*
 * Keeps a process-wide handle to the application object and a list of open activities so that all
 * of them can be finished at once. getInstance returns null until onCreate has run.
 */
package com.zalvidor.shentu;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {

    private static MainApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void exit() {
        // The loop runs over a copy because finishActivity removes from activities, and removing
        // from the list being iterated would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities))
            finishActivity(activity);
    }
}
