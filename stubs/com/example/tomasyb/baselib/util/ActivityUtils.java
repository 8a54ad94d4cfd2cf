// Small stand-in for the baselib library (com.example.tomasyb.baselib) written for this project.
package com.example.tomasyb.baselib.util;

import android.content.Intent;

import com.example.tomasyb.baselib.base.BaseApplication;

public class ActivityUtils {
    /** Starts the screen from the application context, so in a new task. */
    public static void startActivity(Intent intent) {
        BaseApplication.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
