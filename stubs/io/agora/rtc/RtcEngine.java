// Small stand-in for the Agora RTC SDK, written for this project (no audio or video).
// It keeps what the app asks; a test plays the peer by calling handler's methods.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    public final IRtcEngineEventHandler handler;
    /** Joined channel, null when not in one. */
    public String channel;
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;
    public int cameraSwitches;
    public boolean localAudioMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setLogFile(String path) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        channel = channelName;
        // uid 0: the service picks one
        final int joined = uid == 0 ? 1 : uid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(channelName, joined, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        return 0;
    }

    public int switchCamera() {
        cameraSwitches++;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }
}
