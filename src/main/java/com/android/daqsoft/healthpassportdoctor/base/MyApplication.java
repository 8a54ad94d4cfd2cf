/*
 * Creates, once per process, the signalling client and the RTC engine from the same app id string,
 * and exposes both through the static instance. Four engine callbacks are relayed to whatever
 * single OnAgoraEngineInterface is currently registered. Screens reach the engine and the
 * signalling client through getInstance(). The static doctorInfoBean and channelID are shared
 * mutable state that other classes write and read directly.
 */
package com.android.daqsoft.healthpassportdoctor.base;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.agora.AgoraUtils;
import com.android.daqsoft.healthpassportdoctor.domain.DoctorInfoBean;
import com.example.tomasyb.baselib.base.BaseApplication;

import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Holds the signalling API and the video engine for the whole app, and passes the engine's
 * events on to the call screen.
 */
public class MyApplication extends BaseApplication {
    public static final String TAG = "MyApplication";
    /** Set by InqueryFragment once the doctor's info is loaded. */
    public static DoctorInfoBean doctorInfoBean;
    /** Channel of the last invite received. */
    public static String channelID;
    private static MyApplication instance;
    private AgoraAPIOnlySignal mAgoraAPI;
    private RtcEngine mRtcEngine;
    /**
     * Holds one listener at a time. Setting a new one replaces the old, and null detaches it,
     * after which the relay methods below drop every event.
     */
    private OnAgoraEngineInterface onAgoraEngineInterface;

    /**
     * Returns null until onCreate has run; the Application object is created before any activity,
     * so screens find it set.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mAgoraAPI = AgoraAPIOnlySignal.getInstance(this, getString(R.string.agora_app_id));
        // The handler is fixed when the engine is created, so it forwards through the
        // onAgoraEngineInterface field; listeners can then change without recreating the engine.
        mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                // Events that arrive while no listener is set are not queued, so a call screen
                // registered later misses them.
                if (onAgoraEngineInterface != null) {
                    onAgoraEngineInterface.onJoinChannelSuccess(channel, uid, elapsed);
                }
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                if (onAgoraEngineInterface != null) {
                    onAgoraEngineInterface.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                }
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                if (onAgoraEngineInterface != null) {
                    onAgoraEngineInterface.onUserOffline(uid, reason);
                }
            }

            @Override
            public void onUserMuteVideo(int uid, boolean muted) {
                if (onAgoraEngineInterface != null) {
                    onAgoraEngineInterface.onUserMuteVideo(uid, muted);
                }
            }
        });
        // Logs signalling events until MainActivity registers its own callback.
        AgoraUtils.addCallback();
    }

    public AgoraAPIOnlySignal getmAgoraAPI() {
        return mAgoraAPI;
    }

    public RtcEngine getmRtcEngine() {
        return mRtcEngine;
    }

    public void setOnAgoraEngineInterface(OnAgoraEngineInterface onAgoraEngineInterface) {
        this.onAgoraEngineInterface = onAgoraEngineInterface;
    }

    /** Engine events for the call screen. */
    public interface OnAgoraEngineInterface {
        void onJoinChannelSuccess(String channel, int uid, int elapsed);

        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

        void onUserOffline(int uid, int reason);

        void onUserMuteVideo(int uid, boolean muted);
    }
}
