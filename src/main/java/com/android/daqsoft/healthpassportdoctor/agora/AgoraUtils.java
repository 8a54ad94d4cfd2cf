/*
 * Registers event handlers on the Agora signalling object held by MyApplication, through
 * callbackSet. addCallback installs handlers that only log login, logout and error events.
 * addSignCallback installs the working set: it shows logout and error toasts, opens the
 * incoming-call dialog, starts RemoteDiagnosisActivity as an outgoing call, and turns a
 * user-status query result into a channel invite. That last step uses the API object cached in the
 * static field, so it depends on addSignCallback having run with a non-null API.
 */
package com.android.daqsoft.healthpassportdoctor.agora;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.daqsoft.healthpassportdoctor.activity.RemoteDiagnosisActivity;
import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.common.CommonUtils;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import io.agora.AgoraAPIOnlySignal;
import io.agora.NativeAgoraAPI;

public class AgoraUtils {
    /**
     * Written only by addSignCallback and read by onQueryUserStatusResult to send the invite; it
     * stays null until addSignCallback runs.
     */
    static AgoraAPIOnlySignal mAgoraAPI;

    /**
     * Unlike addSignCallback, there is no null check before calling callbackSet on the
     * application's API object.
     */
    public static void addCallback() {
        Log.i(MyApplication.getInstance().TAG, "addCallback enter.");
        MyApplication.getInstance().getmAgoraAPI().callbackSet(new NativeAgoraAPI.CallBack() {
            @Override
            public void onLoginSuccess(int i, int i1) {
                Log.i(MyApplication.getInstance().TAG, "onLoginSuccess " + i + "  " + i1);
            }

            @Override
            public void onLogout(int i) {
                Log.e(MyApplication.getInstance().TAG, "onLogout  i = " + i);
            }

            @Override
            public void onLoginFailed(int i) {
                Log.e(MyApplication.getInstance().TAG, "onLoginFailed " + i);
            }

            @Override
            public void onError(String s, int i, String s1) {
                Log.i(MyApplication.getInstance().TAG, "onError s:" + s + " s1:" + s1);
            }
        });
    }


    public static void addSignCallback() {
        mAgoraAPI = MyApplication.getInstance().getmAgoraAPI();
        // With no API object, no handler is registered and the method returns.
        if (mAgoraAPI == null)
            return;
        mAgoraAPI.callbackSet(new NativeAgoraAPI.CallBack() {
            @Override
            public void onLogout(int i) {
                Log.i(MyApplication.getInstance().TAG, "onLogout  i = " + i);
                // Codes 103 and 102 each choose their own toast on the current activity; any other
                // code is only logged.
                if (i == 103) {
                    Toast.makeText(BaseApplication.getInstance().activity, "Other login account, you are logout.", Toast.LENGTH_SHORT).show();
                } else if (i == 102) {
                    Toast.makeText(BaseApplication.getInstance().activity, "Logout for Network can not be.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoginFailed(int i) {
                Log.i(MyApplication.getInstance().TAG, "onLoginFailed  i = " + i);
            }

            @Override
            public void onInviteReceived(String channelID, String account, int uid, String extra) {
                // Passes the channel and the inviting account to CallWindow.setCallDialog; nothing
                // is logged here.
                CallWindow.setCallDialog(channelID, account);
            }

            @Override
            public void onInviteReceivedByPeer(String channelID, String account, int i) {
                Log.e(MyApplication.getInstance().TAG + "onInviteReceivedByPeer", "onInviteReceivedByPeer  channelID = " + channelID + "  account = " + account);
                Intent intent = new Intent(BaseApplication.getInstance().activity, RemoteDiagnosisActivity.class);

                // The peer from the callback is the other side, and the call is marked outgoing.
                intent.putExtra("channelID", channelID);
                intent.putExtra("userId", account);
                intent.putExtra("type", CommonUtils.CALL_OUT);
                // BaseApplication's current activity is the intent's context, so an activity must
                // be current when this callback runs.
                ActivityUtils.startActivity(intent);

            }

            @Override
            public void onInviteFailed(String channelID, String account, int i, int i1, String s2) {
                Log.i(MyApplication.getInstance().TAG, "onInviteFailed  channelID = " + channelID + " account = " + account + " s2: " + s2 + " i1: " + i1);
            }

            @Override
            public void onError(String s, int i, String s1) {
                Log.e(MyApplication.getInstance().TAG, "onError s = " + s + " i = " + i + " s1 = " + s1);
                // Only errors named query_user_status reach the user, who sees the s1 text as a
                // toast.
                if (s.equals("query_user_status")) {
                    Toast.makeText(BaseApplication.getInstance().activity, s1, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onQueryUserStatusResult(String s, String s1) {
                Log.i(MyApplication.getInstance().TAG, "onQueryUserStatusResult name = " + s + " status = " + s1);
                // Status "1" invites the queried name s into a channel named after the phone value
                // stored in SPUtils, with 0 as the last argument. Status "0" shows a toast, and
                // any other status is only logged.
                if (s1.equals("1")) {
                    mAgoraAPI.channelInviteUser(SPUtils.getInstance().getString("phone"), s, 0);
                } else if (s1.equals("0")) {
                    Toast.makeText(BaseApplication.getInstance().activity, "对方不在线", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
