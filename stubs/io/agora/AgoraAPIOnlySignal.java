// Small stand-in for the Agora signalling SDK, written for this project (no network).
// It keeps what the app asks; a test plays the peer by calling callBack's methods.
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AgoraAPIOnlySignal {
    private final Handler main = new Handler(Looper.getMainLooper());
    public NativeAgoraAPI.CallBack callBack;
    /** Signed-in account, null when signed out. */
    public String account;
    /** Invites as "channel account". */
    public final List<String> accepted = new ArrayList<>();
    public final List<String> refused = new ArrayList<>();
    public final List<String> ended = new ArrayList<>();
    public final List<String> invited = new ArrayList<>();

    // The application asks once; a fresh one keeps each test's records apart.
    public static AgoraAPIOnlySignal getInstance(Context context, String appId) {
        return new AgoraAPIOnlySignal();
    }

    public void callbackSet(NativeAgoraAPI.CallBack callBack) {
        this.callBack = callBack;
    }

    public void login2(String appId, String account, String token, final int uid, String deviceID,
                       int retryTimeInS, int retryCount) {
        this.account = account;
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoginSuccess(uid, 0);
            }
        });
    }

    public void logout() {
        account = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLogout(101); // 101: logged out by the user
            }
        });
    }

    public void channelInviteUser(String channelID, String account, int uid) {
        invited.add(channelID + " " + account);
    }

    public void channelInviteAccept(String channelID, String account, int uid, String extra) {
        accepted.add(channelID + " " + account);
    }

    public void channelInviteRefuse(String channelID, String account, int uid, String extra) {
        refused.add(channelID + " " + account);
    }

    public void channelInviteEnd(String channelID, String account, int uid) {
        ended.add(channelID + " " + account);
    }
}
