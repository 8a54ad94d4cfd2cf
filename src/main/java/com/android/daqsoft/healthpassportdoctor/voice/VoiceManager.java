/*
 * Drives one MediaRecorder and one MediaPlayer through a single shared instance and reports
 * progress through two listener interfaces. Recording moves between idle, recording and paused in
 * the status field. Elapsed time is kept in recBefore and recSince rather than read from the
 * recorder, so paused spans are left out. Two Runnables on a main-looper Handler repost themselves
 * while their activity runs and are removed whenever it pauses or stops. The record listener must
 * be set before startVoiceRecord, since its methods are called directly; the play listener is
 * optional.
 */
package com.android.daqsoft.healthpassportdoctor.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.SeekBar;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * Records a voice note into one AMR file (pause/resume keep the same file) and plays it back.
 * Times go to the callbacks every 100 ms on the main thread, in milliseconds and as "mm:ss".
 */
public class VoiceManager {

    public interface VoiceRecordCallBack {
        void recStart(boolean success);

        void recVoiceGrade(int nowGrade);

        void recDoing(long recTime, String formatTime);

        void recPause(String filePath);

        void recFinish(long recTime, String formatTime, String filePath);
    }

    public interface VoicePlayCallBack {
        void voiceTotalLength(long length, String strLength);

        void playDoing(long totalTime, String strTime);

        void playPause();

        void playStart();

        void playFinish();
    }

    /** No recording under way. */
    public static final int STATUS_IDLE = 200;
    /**
     * Only STATUS_IDLE is public, so callers can compare getStatus() with it; the other two values
     * stay internal.
     */
    private static final int STATUS_RECORDING = 201;
    private static final int STATUS_PAUSED = 202;
    private static final int TICK = 100;

    private static VoiceManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int status = STATUS_IDLE;
    private MediaRecorder recorder;
    private String recPath;
    /** Recorded time before the current run, and when the current run began. */
    private long recBefore;
    private long recSince;
    private VoiceRecordCallBack recordCallBack;

    private MediaPlayer player;
    private VoicePlayCallBack playCallBack;
    private SeekBar seekBar;

    /**
     * Returns the shared instance, creating it on the first call or after release() has cleared
     * it.
     */
    public static VoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public int getStatus() {
        return status;
    }

    public void setVoiceRecordListener(VoiceRecordCallBack callBack) {
        recordCallBack = callBack;
    }

    public void setVoicePlayListener(VoicePlayCallBack callBack) {
        playCallBack = callBack;
    }

    /**
     * Starts a new recording in a new file under folder.
     */
    public void startVoiceRecord(String folder) {
        // mkdirs also creates missing parent folders. Its result is not checked, so a folder that
        // cannot be made shows up as an exception when the file is opened in the try block below.
        new File(folder).mkdirs();
        // The name carries the current time in milliseconds, so each recording gets its own file.
        recPath = folder + "/voice_" + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // Opened here as setOutputFile(path) would in prepare(), so the file exists on any host.
            RandomAccessFile file = new RandomAccessFile(recPath, "rw");
            try {
                recorder.setOutputFile(file.getFD());
                recorder.prepare();
            } finally {
                file.close();
            }
            recorder.start();
        } catch (Exception e) {
            // Any setup failure releases the recorder and leaves status idle, so later pause and
            // stop calls do nothing. The listener hears recStart(false) and no tick is posted.
            Log.e("VoiceManager", "record failed", e);
            recorder.release();
            recorder = null;
            recordCallBack.recStart(false);
            return;
        }
        // A new recording starts its clock at zero. recSince uses elapsedRealtime, which keeps
        // counting through deep sleep and is not moved by wall-clock changes.
        recBefore = 0;
        recSince = SystemClock.elapsedRealtime();
        status = STATUS_RECORDING;
        recordCallBack.recStart(true);
        handler.post(recTick);
    }

    /**
     * Pauses a running recording, or resumes a paused one.
     */
    public void pauseOrStartVoiceRecord() {
        if (status == STATUS_RECORDING) {
            recorder.pause();
            // The time so far is frozen before status changes, because recTime() only adds the
            // running part while recording. For example, 3000 ms before plus a 5000 ms run gives
            // recBefore 8000.
            recBefore = recTime();
            status = STATUS_PAUSED;
            handler.removeCallbacks(recTick);
            recordCallBack.recPause(recPath);
        } else if (status == STATUS_PAUSED) {
            recorder.resume();
            // Resuming only restarts recSince, and recBefore keeps the earlier runs. The listener
            // gets recStart(true) again, as on a first start.
            recSince = SystemClock.elapsedRealtime();
            status = STATUS_RECORDING;
            recordCallBack.recStart(true);
            handler.post(recTick);
        }
    }

    /**
     * Ends the recording and reports its length and file.
     */
    public void stopVoiceRecord() {
        if (status == STATUS_IDLE) {
            return;
        }
        // Read before stopRecorder(), which sets status to idle. After that, recTime() would
        // return recBefore alone and drop the current run.
        long length = recTime();
        stopRecorder();
        recordCallBack.recFinish(length, format(length), recPath);
    }

    /**
     * Prepared synchronously, so getDuration() below is valid. On failure the player is released
     * and the play listener hears nothing.
     */
    public void startPlay(String path) {
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            Log.e("VoiceManager", "play failed", e);
            player.release();
            player = null;
            return;
        }
        // At the natural end, stopPlay() releases the player and removes the tick. The bar then
        // returns to 0 before playFinish.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
                if (seekBar != null) {
                    seekBar.setProgress(0);
                }
                if (playCallBack != null) {
                    playCallBack.playFinish();
                }
            }
        });
        long length = player.getDuration();
        if (playCallBack != null) {
            playCallBack.voiceTotalLength(length, format(length));
        }
        player.start();
        if (playCallBack != null) {
            playCallBack.playStart();
        }
        handler.post(playTick);
    }

    public void continueOrPausePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(playTick);
            if (playCallBack != null) {
                playCallBack.playPause();
            }
        } else {
            player.start();
            if (playCallBack != null) {
                playCallBack.playStart();
            }
            handler.post(playTick);
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(playTick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * True while a playback is started and not stopped or finished, paused or not.
     */
    public boolean isPlaying() {
        return player != null;
    }

    /**
     * The bar follows playback (max in ms is set by the caller); dragging it moves playback.
     */
    public void setSeekBarListener(SeekBar bar) {
        seekBar = bar;
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The tick's own setProgress calls arrive with fromUser
                // false, so they never seek playback.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Stops recording and playback; the next getInstance gives a fresh manager.
     */
    public void release() {
        if (status != STATUS_IDLE) {
            stopRecorder();
        }
        stopPlay();
        // Clears the shared reference only if it still points here, so releasing an older manager
        // leaves a newer one in place.
        if (instance == this) {
            instance = null;
        }
    }

    private void stopRecorder() {
        handler.removeCallbacks(recTick);
        try {
            // MediaRecorder.stop() throws a RuntimeException when no valid data was recorded, for
            // example right after starting. The exception is logged, and the recorder is still
            // released and status reset.
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e("VoiceManager", "stop failed", e);
        }
        recorder.release();
        recorder = null;
        status = STATUS_IDLE;
    }

    private long recTime() {
        // Recorded length in ms. While recording it is the stored part plus the time since the
        // last start or resume; when paused or idle it is the stored part alone.
        return status == STATUS_RECORDING ? recBefore + SystemClock.elapsedRealtime() - recSince : recBefore;
    }

    private static String format(long ms) {
        long s = ms / 1000;
        // Minutes are not wrapped at 60: 90500 ms gives 90 s, "01:30", and 3725000 ms gives
        // "62:05".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private final Runnable recTick = new Runnable() {
        @Override
        public void run() {
            long time = recTime();
            // getMaxAmplitude() gives the peak since its last call, from 0 to 32767, scaled here
            // to a level of 0-9. For example, 16384 * 10 / 32768 = 5, and 32767 gives 9.
            recordCallBack.recVoiceGrade(recorder.getMaxAmplitude() * 10 / 32768);
            recordCallBack.recDoing(time, format(time));
            // Reposts itself every TICK ms until removeCallbacks runs in pauseOrStartVoiceRecord
            // or stopRecorder.
            handler.postDelayed(this, TICK);
        }
    };

    private final Runnable playTick = new Runnable() {
        @Override
        public void run() {
            // The position in ms serves both as the bar's progress and as the time sent to the
            // listener.
            int position = player.getCurrentPosition();
            if (seekBar != null) {
                seekBar.setProgress(position);
            }
            if (playCallBack != null) {
                playCallBack.playDoing(position, format(position));
            }
            handler.postDelayed(this, TICK);
        }
    };
}
