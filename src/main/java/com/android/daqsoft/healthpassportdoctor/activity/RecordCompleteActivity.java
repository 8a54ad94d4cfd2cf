/*
 * Lets the user replay a finished voice recording, record it again, or upload it. initView reads
 * the file path and duration from the intent, sets up the seek bar and hands it to the shared
 * VoiceManager. The play button starts or toggles playback through VoiceManager, and callBack
 * changes the button icon. Re-recording deletes the file before reopening the recorder. Saving
 * uploads the file as multipart form data, then posts the returned URL with the duration label on
 * EventBus and closes. onDestroy releases the player.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.content.Intent;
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
import com.android.daqsoft.healthpassportdoctor.event.VoiceEvent;
import com.android.daqsoft.healthpassportdoctor.http.HttpApiService;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.android.daqsoft.healthpassportdoctor.view.IOSStyleDialog;
import com.android.daqsoft.healthpassportdoctor.voice.VoiceManager;
import com.example.tomasyb.baselib.net.StringConverterFactory;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.LoadingDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RecordCompleteActivity extends ToolbarsBaseActivity {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.fl_re_record)
    FrameLayout flReRecord;
    @BindView(R.id.fl_save)
    FrameLayout flSave;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private VoiceManager voiceManager;
    /**
     * Playback events swap the button icon. playStart shows the pause image, and playPause shows
     * the play image again. playDoing updates the elapsed time text.
     */
    private VoiceManager.VoicePlayCallBack callBack = new VoiceManager.VoicePlayCallBack() {


        @Override
        public void playPause() {
            ivRecord.setBackground(getResources().getDrawable(R.mipmap.inquiry_videocall_add_record_button_play_hover));
        }

        @Override
        public void playFinish() {

        }

        @Override
        public void voiceTotalLength(long length, String strLength) {

        }

        @Override
        public void playDoing(long totalTime, String strTime) {
            // The null check skips updates that arrive after the view fields have been cleared.
            if (tvStartTime != null) {
                tvStartTime.setText(strTime);
            }
        }

        @Override
        public void playStart() {
            ivRecord.setBackground(getResources().getDrawable(R.mipmap.inquiry_videocall_add_record_button_pause_hover));
        }
    };
    private String path;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    /**
     * Recording length from the intent, 0 if the extra is absent. It becomes the seek bar maximum.
     */
    private long length;
    private String strLength;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @Override
    protected void initView() {
        path = getIntent().getStringExtra("path");
        length = getIntent().getLongExtra("length", 0);
        strLength = getIntent().getStringExtra("strLength");

        // The long is cast to int for the seek bar; values above Integer.MAX_VALUE would wrap.
        seekbar.setMax((int) length);
        tvTimeCount.setText(strLength);
        // Shows the second child of the animator, which is index 1.
        viewAnimator.setDisplayedChild(1);
        tvSave.setText("保存");

        ivRecord.setBackground(getResources().getDrawable(R.mipmap.inquiry_videocall_add_record_button_play_hover));
        // VoiceManager is a shared instance, so the seek bar and callback set here replace any set
        // by earlier users.
        voiceManager = VoiceManager.getInstance(this);
        voiceManager.setSeekBarListener(seekbar);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_voice_recording;
    }


    @Override
    protected String getSubTitle() {
        return "";
    }

    @OnClick({R.id.iv_record, R.id.fl_re_record, R.id.fl_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_record:

                // While VoiceManager reports playing, a tap goes to continueOrPausePlay. Otherwise
                // any earlier playback is stopped, this screen's callback is registered, and the
                // file at path plays from the start.
                if (voiceManager.isPlaying()) {
                    voiceManager.continueOrPausePlay();
                } else {
                    voiceManager.stopPlay();
                    voiceManager.setVoicePlayListener(callBack);
                    voiceManager.startPlay(path);
                }

                break;
            case R.id.fl_re_record:
                new IOSStyleDialog(this)
                        .setTitle("重新录制")
                        .setMessage("重新录制将替换原有录音，请问是否继续？")
                        .setPositiveButton("继续", new IOSStyleDialog.OnMyDialogButtonClickListener() {
                            @Override
                            public void onClick() {
                                // The recorder is reopened only if deleteFile returns true. If the
                                // file is missing or the delete fails, the dialog closes and
                                // nothing else happens.
                                if (deleteFile(path)) {
                                    Intent intent = new Intent(RecordCompleteActivity.this, AddVoiceRecordingActivity.class);
                                    startActivity(intent);
                                    // The player is released before finish, so the new recorder
                                    // screen does not share an active playback.
                                    voiceManager.release();
                                    finish();
                                }
                            }
                        }).setNegativeButton("取消", new IOSStyleDialog.OnMyDialogButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                        .show();
                break;
            case R.id.fl_save:
                save(path);
                break;
        }
    }

    private void save(String path) {

        File file = new File(path);

        // Builds a Retrofit client with a fixed base URL and a string converter, so the response
        // arrives as raw text.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://files.example/").addConverterFactory(new StringConverterFactory())
                .build();

        HttpApiService service = retrofit.create(HttpApiService.class);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form has two parts: a fixed "path" field, and the audio file named from the current
        // milliseconds plus the name stored in SPUtils with an .mp3 suffix.
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("path", "HealthPassPort")
                .addFormDataPart("Filedata", "audio_" + System.currentTimeMillis() + SPUtils.getInstance().getString("name") + ".mp3", requestBody)
                .build()
                .parts();

        // The loading dialog is closed on every outcome, in both onResponse and onFailure.
        LoadingDialog.showDialogForLoading(this);
        service.upImg(parts).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    LoadingDialog.cancelDialogForLoading();
                    // Retrofit returns a null body for unsuccessful HTTP responses, so those are
                    // reported as a failed save.
                    if (response.body() == null) {
                        ToastUtils.showShort("保存失败");
                        return;
                    }

                    JSONObject json = new JSONObject(response.body());
                    // optString does not throw when fileUrl is absent. Only a body that is not a
                    // JSON object reaches the catch.
                    String data = json.optString("fileUrl");

                    Utils.customShow(RecordCompleteActivity.this, R.layout.toast_success, "保存成功", 0);
                    // Listeners receive the uploaded URL with the original duration label, and
                    // then this screen closes.
                    EventBus.getDefault().post(new VoiceEvent(data, strLength));
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("保存失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showShort("保存失败");
                Logger.e(t.getMessage());
            }
        });
    }

    /**
     * 删除单个文件
     */
    @Override
    public boolean deleteFile(String filePath) {
        // Overrides Context.deleteFile, so the argument is used as a full file path here rather
        // than an app-private file name.
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // voiceManager is null if initView never ran, so release is guarded.
        if (voiceManager != null) {
            voiceManager.release();
        }
        if (callBack != null) {
            callBack = null;
        }
    }
}
