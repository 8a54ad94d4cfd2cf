/*
 * Records a voice note through VoiceManager and hands the finished file to RecordCompleteActivity.
 * initView gets the manager and hides the re-record and save controls. The first tap on the record
 * button registers callbacks and starts recording into an audio folder on external storage, and
 * later taps pause or resume. Tapping save stops recording, and the recFinish callback opens the
 * completion screen with the length, formatted length and path, then finishes this one.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.voice.VoiceManager;

public class AddVoiceRecordingActivity extends ToolbarsBaseActivity {


    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)

    TextView tvTime;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.fl_re_record)
    FrameLayout flRerecord;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.fl_save)
    FrameLayout flSave;
    private int isplay;
    private String timecount;
    /**
     * Log tag, taken from the runtime simple name of this class.
     */
    private final String TAG = getClass().getSimpleName();
    private VoiceManager voiceManager;

    @Override
    protected String getSubTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_voice_recording;
    }

    @Override
    protected void initView() {
        // The manager is obtained with this activity as context; onDestroy releases it.
        voiceManager = VoiceManager.getInstance(AddVoiceRecordingActivity.this);
        // INVISIBLE keeps both controls' space in the layout, so nothing shifts when save later
        // appears.
        flRerecord.setVisibility(View.INVISIBLE);
        flSave.setVisibility(View.INVISIBLE);
        tvStatus.setText("点击按钮开始录音");
    }

    @Override
    protected void initData() {


    }

    @OnClick({R.id.iv_record, R.id.fl_save})
    public void click(View view) {

        switch (view.getId()) {

            case R.id.iv_record:
                // Every tap is ignored if initView obtained no manager.
                if (null == voiceManager) {
                    return;
                }
                // Save becomes visible on the first record tap, so stopping is offered only after
                // recording has been started.
                flSave.setVisibility(View.VISIBLE);
                // A new recording with a fresh listener starts only while the manager is idle.
                // Any other status toggles pause or resume of the current recording.
                if (voiceManager.getStatus() == VoiceManager.STATUS_IDLE) {
                    tvStatus.setText("正在录音");
                    // The callbacks switch the button image on start and on pause, and write the
                    // formatted elapsed time into tvTime as recording runs.
                    voiceManager.setVoiceRecordListener(new VoiceManager.VoiceRecordCallBack() {
                        @Override
                        public void recStart(boolean success) {
                            ivRecord.setBackground(getResources().getDrawable(R.mipmap.inquiry_videocall_add_record_button_pause_hover));
                        }

                        @Override
                        public void recVoiceGrade(int nowGrade) {
                        }

                        @Override
                        public void recDoing(long recTime, String formatTime) {
                            tvTime.setText(formatTime);
                        }

                        @Override
                        public void recPause(String filePath) {
                            Log.d(TAG, "recPause: " + filePath);
                            // The view binding's unbind nulls ivRecord, so this check covers a
                            // pause callback arriving after that.
                            if (ivRecord != null) {
                                ivRecord.setBackground(getResources().getDrawable(R.mipmap.inquiry_videocall_add_record_button_play_hover));
                            }
                        }

                        @Override
                        public void recFinish(long recTime, String formatTime, String filePath) {
                            // recTime goes as a long extra named length, alongside strLength and
                            // path. This screen then finishes, so back does not return to the
                            // recorder.
                            Intent intent = new Intent(AddVoiceRecordingActivity.this, RecordCompleteActivity.class);
                            intent.putExtra("length", recTime);
                            intent.putExtra("strLength", formatTime);
                            intent.putExtra("path", filePath);
                            AddVoiceRecordingActivity.this.startActivity(intent);
                            AddVoiceRecordingActivity.this.finish();
                        }
                    });
                    // The output directory is built from the external storage root path.
                    voiceManager.startVoiceRecord(Environment.getExternalStorageDirectory().getPath() + "/heathpassportdoctor/audio");
                } else {
                    voiceManager.pauseOrStartVoiceRecord();
                }
                break;
            case R.id.fl_save:
                if (null == voiceManager) {
                    return;
                }
                // Only a stop request is sent here; the move to the completion screen happens in
                // recFinish.
                voiceManager.stopVoiceRecord();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release is skipped when no manager was obtained.
        if (voiceManager != null) {
            voiceManager.release();
        }
    }
}
