/*
 * Builds a rounded white confirm dialog entirely in code, with no layout file, and shows it in a
 * fixed-width window. The constructor creates every view once and keeps the title, message and
 * both button TextViews in fields. The chainable setters only change text and click handlers, so
 * they may be called in any order before show().
 */
package com.android.daqsoft.healthpassportdoctor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style confirm dialog built in code: title, message, then "negative | positive" buttons.
 * A button closes the dialog before running its listener.
 */
public class IOSStyleDialog {

    public interface OnMyDialogButtonClickListener {
        void onClick();
    }

    private final Dialog dialog;
    /**
     * Screen density that px() uses to turn dp into pixels. The constructor reads it first because
     * every later px() call depends on it.
     */
    private final float dp;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView btnNegative;
    private final TextView btnPositive;

    public IOSStyleDialog(Context context) {
        dp = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        // Must be requested before setContentView, because Dialog only accepts window features
        // before content is added. It removes the default title bar, so only the custom title view
        // shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * dp);
        root.setBackground(bg);

        tvTitle = text(context, 17, Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(px(16), px(20), px(16), px(4));
        root.addView(tvTitle);
        tvMessage = text(context, 14, Color.DKGRAY);
        tvMessage.setPadding(px(16), px(4), px(16), px(20));
        root.addView(tvMessage);
        // A divider one pixel high and full width (-1 is MATCH_PARENT) between the message and the
        // button row.
        root.addView(line(context), new LinearLayout.LayoutParams(-1, 1));

        LinearLayout buttons = new LinearLayout(context);
        btnNegative = text(context, 17, Color.rgb(0, 122, 255));
        btnPositive = text(context, 17, Color.rgb(0, 122, 255));
        btnPositive.setTypeface(Typeface.DEFAULT_BOLD);
        // Each button gets width 0 and weight 1, so the row splits equally whatever the labels
        // say. The divider between them is one pixel wide and as tall as the row.
        buttons.addView(btnNegative, new LinearLayout.LayoutParams(0, px(44), 1));
        buttons.addView(line(context), new LinearLayout.LayoutParams(1, -1));
        buttons.addView(btnPositive, new LinearLayout.LayoutParams(0, px(44), 1));
        root.addView(buttons);

        // The content is 270 dp wide and wraps its height (-2). The window background is then made
        // transparent, so no default background shows behind the rounded corners.
        dialog.setContentView(root, new ViewGroup.LayoutParams(px(270), -2));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public IOSStyleDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public IOSStyleDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public IOSStyleDialog setPositiveButton(String text, OnMyDialogButtonClickListener listener) {
        return button(btnPositive, text, listener);
    }

    public IOSStyleDialog setNegativeButton(String text, OnMyDialogButtonClickListener listener) {
        return button(btnNegative, text, listener);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Both setters go through here: it sets the label and replaces any earlier handler. A button
     * whose setter is never called keeps empty text and has no click handler.
     */
    private IOSStyleDialog button(TextView button, String text, final OnMyDialogButtonClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick();
            }
        });
        return this;
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }

    private View line(Context context) {
        View v = new View(context);
        v.setBackgroundColor(Color.rgb(219, 219, 223));
        return v;
    }

    /**
     * Rounds dp to the nearest pixel. At density 2.0, px(16) is (int) 32.5 = 32 and px(44) is 88.
     * At 1.5, px(270) is (int) 405.5 = 405.
     */
    private int px(int value) {
        return (int) (value * dp + 0.5f);
    }
}
