/*
 * Runs one video consultation. It reads the call parameters from the intent and asks for audio,
 * camera and storage permission one at a time. Once all three are granted, it takes the
 * application's shared RTC and signalling objects, registers itself for engine callbacks, shows
 * local video and joins the channel. Engine callbacks are moved to the main thread; the first
 * remote user whose video decodes is shown, and that user leaving ends the call. A self-posting
 * runnable counts talk time, and both ending paths stop it and open the end screen with uid, talk
 * time and talk id.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.fragment.CaseFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.InqueryFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.PatientInformationFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.SurveyFragment;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.android.daqsoft.healthpassportdoctor.view.IOSStyleDialog;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;

import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 远程问诊
 */
public class RemoteDiagnosisActivity extends ToolbarsBaseActivity implements MyApplication.OnAgoraEngineInterface {

    @BindView(R.id.frame_back)
    FrameLayout frameBack;
    @BindView(R.id.iv_shoots_switch)
    ImageView ivShootsSwitch;
    @BindView(R.id.frame_front)
    FrameLayout frameFront;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_talking_time)
    TextView tvTalkingTime;


    /**
     * Read from the "uid" extra, with -1 if the extra is absent. It is passed to all three
     * fragments and to the end screen.
     */
    private int uid;
    private int callType;
    private int talkID;
    private String channelId;
    private String userId;
    private SurveyFragment surveyFragment;
    private CaseFragment caseFragment;
    private PatientInformationFragment patientInformationFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, matched by position to the fragments list built in initView.
     */
    private String[] title = {"康养者", "问诊记录", "体检档案"};

    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    private static final long HEART_BEAT_RATE = 1000;
    /**
     * Stays 0 until the first remote video frame is decoded. After that it fixes which remote
     * user's departure ends the call.
     */
    private int mRemoteUid;
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    /**
     * Resolves to 23, so the three request codes 22, 23 and 24 are distinct and
     * onRequestPermissionsResult can tell which prompt was answered.
     */
    private static final int PERMISSION_REQ_ID_CAMERA = PERMISSION_REQ_ID_RECORD_AUDIO + 1;
    private static final int PERMISSION_REQ_ID_STORAGE = 24;
    //获取 声网的电话呼叫操作
    private AgoraAPIOnlySignal mAgoraAPI;
    //记录 通话时长
    private static long currentSecond;
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    //获取 音视频通信
    private RtcEngine mRtcEngine;
    /**
     * Created with the activity on the main thread, so the talk-time ticks it posts run there and
     * may write to the text view.
     */
    private Handler mhandle = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_diagnosis;
    }

    @Override
    protected void initView() {
        //获取 通话人的信息
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        channelId = intent.getStringExtra("channelID");
        // The int extras fall back to -1 when missing.
        uid = intent.getIntExtra("uid", -1);
        callType = intent.getIntExtra("type", -1);
        talkID = intent.getIntExtra("talkID", -1);
        //获取 权限
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)
                && checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_ID_STORAGE)) {
            // Reached only when all three permissions are already granted. The && stops at the
            // first missing one, and that one's request starts the chain continued in
            // onRequestPermissionsResult.
            initAgoraEngineAndJoinChannel();
        }

        //初始化  通话信息
        patientInformationFragment = PatientInformationFragment.newInstance(uid);
        surveyFragment = SurveyFragment.newInstance(uid);
        caseFragment = CaseFragment.newInstance(uid);
        // The order of adding must match the title array: patient information first, survey
        // second, case third.
        fragments.add(patientInformationFragment);
        fragments.add(surveyFragment);
        fragments.add(caseFragment);
        tab.setViewPager(viewpager, title, this, fragments);
    }

    /**
     * Returns true when the permission is already held. Otherwise it requests that single
     * permission under the given code and returns false, leaving the outcome to
     * onRequestPermissionsResult.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The chain runs audio, then camera, then storage, skipping those already granted, and
        // joins the call once all are granted. A denial, or an empty result from a cancelled
        // prompt, leaves the channel.
        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_ID_STORAGE))
                        initAgoraEngineAndJoinChannel();
                } else {
                    ToastUtils.showShort("没有权限" + Manifest.permission.RECORD_AUDIO);
                    // Before the engines are fetched, mRtcEngine is null and this call does
                    // nothing, so the screen stays open after a refusal.
                    onEncCallClicked();
                }
                break;
            }
            case PERMISSION_REQ_ID_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_ID_STORAGE))
                        initAgoraEngineAndJoinChannel();
                } else {
                    ToastUtils.showShort("没有权限" + Manifest.permission.CAMERA);
                    onEncCallClicked();
                }
                break;
            }
            case PERMISSION_REQ_ID_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    ToastUtils.showShort("没有权限" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    onEncCallClicked();
                }
                break;
            }
        }

    }

    /**
     * 初始化 声网 并加入频道
     */
    private void initAgoraEngineAndJoinChannel() {
        // The engines must be fetched first, because registering for callbacks and setupData both
        // depend on them.
        initializeAgoraEngine();
        // Registers this activity with the application, so onFirstRemoteVideoDecoded,
        // onUserOffline, onUserMuteVideo and onJoinChannelSuccess are delivered here.
        MyApplication.getInstance().setOnAgoraEngineInterface(this);
        setupData();
    }

    /**
     * 初始化 声网 对象
     */
    private void initializeAgoraEngine() {
        // Both objects are held by the application and shared; this activity does not create them.
        mAgoraAPI = MyApplication.getInstance().getmAgoraAPI();
        mRtcEngine = MyApplication.getInstance().getmRtcEngine();
        if (mRtcEngine != null) {
            mRtcEngine.setLogFile("/sdcard/sdklog.txt");
        }
        setupVideoProfile();
    }

    /**
     * 设置视频格式
     */
    private void setupVideoProfile() {
        mRtcEngine.enableVideo();
        mRtcEngine.setVideoProfile(60, false);
    }

    public void setupData() {
        // The local canvas is bound before joining, and local audio is then explicitly unmuted.
        setupLocalVideo();
        joinChannel();
        onLocalAudioMuteClicked();
    }

    /**
     * 设置本地视频
     */
    private void setupLocalVideo() {
        // Create a SurfaceView object and add it as a child to the FrameLayout
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // Places this surface above other SurfaceViews in the window, such as the remote one added
        // to frameFront.
        surface.setZOrderMediaOverlay(true);
        frameBack.addView(surface);

        // Pass the SurfaceView object to Agora so that it renders the local video.
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    /**
     * 加入频道
     */
    private void joinChannel() {
        // The return code is only logged; nothing here acts on a failure.
        int ret = mRtcEngine.joinChannel(null, channelId, "", 0);
        Log.e("Remote", "joinChannel enter ret :" + ret);
    }

    /**
     * 显示远端视频
     * @param uid
     */
    private void setupRemoteVideo(int uid) {
        int count = frameFront.getChildCount();
        // Clears any earlier surface so the frame holds at most one child, which
        // onRemoteUserVideoMuted reads at index 0.
        if (count >= 1) {
            frameFront.removeAllViews();
        }

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        frameFront.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        // The tag records which uid this surface shows and is compared when mute events arrive.
        surface.setTag(uid);
    }

    /**
     * 挂断通话
     */
    public void onEncCallClicked() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * 网络断开，对方 掉线等，远端用户 离线 回调
     * @param uid
     */
    private void onRemoteUserLeft(int uid) {
        // Departures of any user other than the one being shown are ignored.
        if (uid == mRemoteUid) {
            ToastUtils.showShort("本次通话已结束");
            MyApplication.getInstance().getmRtcEngine().leaveChannel();
            InqueryFragment.updateOnlineState(2);
            Intent intent = new Intent(this, RemoteDiagnosisEndActivity.class);
            intent.putExtra("uid", this.uid);
            intent.putExtra("talktime", currentSecond);
            intent.putExtra("talkID", talkID);
            // Stops the talk timer at the value already put into the intent as talktime.
            isPause = true;
            mhandle.removeCallbacks(timeRunable);
            startActivity(intent);
            // Calls the base finish directly, which skips the confirmation dialog that this
            // class's finish shows.
            super.finish();
        }
    }

    /**
     * 切换摄像头
     * @param view
     */
    public void onSwitchCamera(View view) {
        mRtcEngine.switchCamera();
    }

    /**
     * 设置 本地不禁言
     */
    public void onLocalAudioMuteClicked() {
        mRtcEngine.muteLocalAudioStream(false);
    }

    /**
     * 远端 只禁言视屏
     * @param uid
     * @param muted
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        SurfaceView surfaceView = (SurfaceView) frameFront.getChildAt(0);

        // Before any remote frame was decoded there is no surface to hide or show.
        Object tag = surfaceView == null ? null : surfaceView.getTag();
        // The tag is set only in setupRemoteVideo, as an Integer, so the cast holds. Mute events
        // for other uids are ignored, and muting hides the view with GONE.
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Each run adds 1000 to the static currentSecond, shows it, and reposts itself 1000 ms later
     * unless isPause is set. The value therefore grows by 1000 per elapsed second: three ticks
     * give 3000. Being static, it carries over between instances until onDestroy sets it to zero.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;
            tvTalkingTime.setText(Utils.getFormatHMS(currentSecond));
            if (!isPause){
                mhandle.postDelayed(this, 1000);
            }
        }
    };
    private boolean isPause = false;


    @Override
    protected void initData() {
        // Called directly once, so the display shows 1000 at once instead of after the first
        // second. That run then posts the ticks that follow.
        timeRunable.run();
        // The current time is shown to the minute.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tvCurrentTime.setText(simpleDateFormat.format(new Date()));
    }


    /**
     * 初始化视屏数据
     *
     * @param uid
     * @param width
     * @param height
     * @param elapsed
     */
    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        // Engine callbacks are moved onto the main thread, so view changes and mRemoteUid are only
        // touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first remote user whose video decodes is bound. Later users are ignored
                // while mRemoteUid is nonzero.
                if (mRemoteUid != 0) {
                    return;
                }
                mRemoteUid = uid;
                setupRemoteVideo(uid);
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRemoteUserLeft(uid);
            }
        });
    }

    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRemoteUserVideoMuted(uid, muted);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_img, menu);
        menu.findItem(R.id.menu_img).setIcon(R.mipmap.nav_btn_close);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item goes through finish, which only asks for confirmation; the screen closes
        // only if the positive button is chosen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Log.e("Remote", "JoinChannelSuccees：channel:" + channel + "   uid:" + uid + "   ");
    }

    @Override
    public void finish() {
        // Overridden so that leaving needs confirmation. The negative button does nothing and the
        // call continues.
        new IOSStyleDialog(this)
                .setTitle("结束通话")
                .setMessage("您确定要结束本次通话？")
                .setPositiveButton("确定", new IOSStyleDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {
                        // After a refused permission the engines were never set up: the
                        // application's signalling still tells the patient.
                        if (mRtcEngine != null) {
                            mRtcEngine.leaveChannel();
                        }
                        //通知app 医生端和app 端，通话已结束
                        MyApplication.getInstance().getmAgoraAPI().channelInviteEnd(channelId, userId, 0);
                        InqueryFragment.updateOnlineState(2);
                        Intent intent = new Intent(RemoteDiagnosisActivity.this, RemoteDiagnosisEndActivity.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("talktime", currentSecond);
                        intent.putExtra("talkID", talkID);
                        isPause = true;
                        mhandle.removeCallbacks(timeRunable);
                        startActivity(intent);
                        // Calls the outer class's base finish to actually close the screen;
                        // calling finish here would show the dialog again.
                        RemoteDiagnosisActivity.super.finish();
                    }
                })
                .setNegativeButton("取消", new IOSStyleDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .show();
    }

    @Override
    protected String getSubTitle() {
        return "远程诊疗";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and resets the shared static count, so the next call starts from zero.
        isPause = true;
        mhandle.removeCallbacks(timeRunable);
        currentSecond = 0;
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        //通知app 医生端和app 端，通话已结束
        if (mAgoraAPI != null) {
            mAgoraAPI.channelInviteEnd(channelId, userId, 0);
        }
    }


}
