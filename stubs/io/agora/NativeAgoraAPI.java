// Small stand-in for the Agora signalling SDK, written for this project (no network).
package io.agora;

public class NativeAgoraAPI {

    /** Signalling events; every method does nothing unless overridden. */
    public static class CallBack {
        public void onLoginSuccess(int uid, int fd) {
        }

        public void onLogout(int ecode) {
        }

        public void onLoginFailed(int ecode) {
        }

        public void onError(String name, int ecode, String desc) {
        }

        public void onInviteReceived(String channelID, String account, int uid, String extra) {
        }

        public void onInviteReceivedByPeer(String channelID, String account, int uid) {
        }

        public void onInviteFailed(String channelID, String account, int uid, int ecode, String extra) {
        }

        public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onQueryUserStatusResult(String name, String status) {
        }
    }
}
