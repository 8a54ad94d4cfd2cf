// Small stand-in for the baselib library (com.example.tomasyb.baselib) written for this project.
package com.example.tomasyb.baselib.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open BaseActivity screens. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Closes every screen; the process itself is left running. */
    public void AppExit(Context context, Boolean isBackground) {
        finishAllActivity();
    }
}
