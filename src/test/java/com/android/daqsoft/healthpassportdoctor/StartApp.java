/*
 * Prints the view tree of the screen that start() opens, one indented line per visible view with
 * its id name and, for text views, their text and hint; nothing is asserted.
 */
package com.android.daqsoft.healthpassportdoctor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** Starts the app in its host (Robolectric, with the stand-ins) and prints what the first screen shows. */
public class StartApp extends AppTest {
    @Test
    public void run() {
        print(start().getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // A hidden view is left out together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // A view with no id has getId() equal to View.NO_ID (-1), so it prints no name.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\" hint \"" + ((TextView) v).getHint() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + name + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
