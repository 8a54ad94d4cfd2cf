/*
 * Presents an incoming call offer on top of whatever activity BaseApplication currently holds,
 * either as a popup window or as a dialog with a looping ringtone. Both entry points inflate the
 * same popup_call_window layout and wire its pickup and hangup images. Pickup opens
 * RemoteDiagnosisActivity with the channel ID, the account as "userId" and type CALL_IN, while
 * hangup only closes the prompt. The popup, its view and the ringtone player sit in static fields,
 * so a newer call overwrites the older reference. BaseApplication's activity must be non-null
 * before either method runs.
 */
package com.android.daqsoft.healthpassportdoctor.agora;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.activity.RemoteDiagnosisActivity;
import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.common.CommonUtils;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.ActivityUtils;

import java.util.Objects;

public class CallWindow {
    /**
     * Popup from the latest setCallWindow call; the hangup listener reads this field at click
     * time, so it dismisses whichever popup is stored then.
     */
    static PopupWindow popupWindow;
    private static View contentView;/*popupwindow的view*/
    /**
     * Ringtone player shared by every dialog; setCallDialog releases the previous one before
     * creating a new one, and the field becomes null when MediaPlayer.create fails.
     */
    static MediaPlayer mPlayer;


    /**
     * Builds and shows a focusable, full-width popup at the bottom of the current activity's decor
     * view; channelID and account are captured for the pickup handler.
     */
    public static void setCallWindow(final String channelID, final String account) {
        contentView = LayoutInflater.from(BaseApplication.getInstance().activity).inflate(R.layout.popup_call_window, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside touches enabled lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//设置白色背景
        popupWindow.setOutsideTouchable(true);//设置外部可点击
        popupWindow.setTouchable(true);//设置可以被触摸
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//popupwindow 回复背景颜色的监听
            @Override
            public void onDismiss() {//退出时调用
                setWindowAlpha(1.0f);
            }
        });


        ImageView pickup = contentView.findViewById(R.id.call_in_pickup);
        ImageView hangup = contentView.findViewById(R.id.call_button_hangup);
        // Pickup starts the call screen but leaves the popup open; only hangup or an outside tap
        // closes it.
        pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(MyApplication.getInstance().TAG + "onInviteReceived", "onInviteReceived  channelID = " + channelID + " account = " + account);
                Intent intent = new Intent(BaseApplication.getInstance().activity, RemoteDiagnosisActivity.class);
                intent.putExtra("channelID",channelID);
                intent.putExtra("userId",account);
                intent.putExtra("type", CommonUtils.CALL_IN);
                ActivityUtils.startActivity(intent);
            }

        });
        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // Anchored to the decor view with zero offsets and Gravity.BOTTOM, so the popup sits at
        // the bottom edge of the screen.
        popupWindow.showAsDropDown(BaseApplication.getInstance().activity.getWindow().getDecorView(), 0, 0, Gravity.BOTTOM);

    }

    /**
     * Applies the alpha by reading the window attributes, changing alpha and writing them back,
     * since editing the returned object alone does not update the window; 1.0f is fully opaque.
     */
    public static void setWindowAlpha(float v) {
        WindowManager.LayoutParams layoutParams = BaseApplication.getInstance().activity.getWindow().getAttributes();
        layoutParams.alpha =v;
        BaseApplication.getInstance().activity.getWindow().setAttributes(layoutParams);
    }


    /**
     * Rings and shows a cancelable AlertDialog for an incoming invite; the ring loops until the
     * dialog closes or a button is pressed.
     */
    public static void setCallDialog(final String channelID, final String account) {
        // A new invite ends the ring of the one before and frees its player.
        if (mPlayer != null)
            mPlayer.release();
        // MediaPlayer.create returns null when the resource cannot be prepared, so setLooping then
        // throws; the catch lets the dialog show without sound, and the null checks below cover
        // the null player.
        try {
            mPlayer = MediaPlayer.create(BaseApplication.getInstance().activity, R.raw.basic_ring);
            mPlayer.setLooping(true);
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseApplication.getInstance().activity);
        View dialogView = View.inflate(BaseApplication.getInstance().activity, R.layout.popup_call_window, null);
        builder.setView(dialogView);
        builder.setCancelable(true);

        ImageView pickup = dialogView.findViewById(R.id.call_in_pickup);
        ImageView hangup = dialogView.findViewById(R.id.call_button_hangup);
        final AlertDialog dialog = builder.create();
        // The dialog belongs to the current activity's window, which needs no overlay right.
        Objects.requireNonNull(dialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        // However the dialog closes (a button, back or a tap outside), the ring stops.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (mPlayer != null)
                    mPlayer.stop();
            }
        });

        pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(MyApplication.getInstance().TAG + "onInviteReceived", "onInviteReceived  channelID = " + channelID + " account = " + account);
                Intent intent = new Intent(BaseApplication.getInstance().activity, RemoteDiagnosisActivity.class);
                intent.putExtra("channelID",channelID);
                intent.putExtra("userId",account);
                intent.putExtra("type", CommonUtils.CALL_IN);
                ActivityUtils.startActivity(intent);
                // Dismissing also runs the dismiss listener above, which stops the ring as well.
                dialog.dismiss();
                if (mPlayer != null)
                    mPlayer.stop();
            }

        });
        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mPlayer != null)
                    mPlayer.stop();
            }
        });
        dialog.show();
    }


}
