/*
 * Covers the consultation record form, the voice recorder and the screen shown after recording.
 * The form opens either from the call end screen or directly with the same extras. An incomplete
 * form is refused, and a full one completes the consultation on the server with the talk time in
 * minutes. A recording that is paused and resumed keeps one file and one timer. Playback follows
 * pauses and seeks, and the upload stores a voice link. Re-recording deletes the old file, and a
 * failed upload keeps the form without a note.
 */
package com.android.daqsoft.healthpassportdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.daqsoft.healthpassportdoctor.activity.AddRecordActivity;
import com.android.daqsoft.healthpassportdoctor.activity.AddVoiceRecordingActivity;
import com.android.daqsoft.healthpassportdoctor.activity.RemoteDiagnosisEndActivity;
import com.android.daqsoft.healthpassportdoctor.activity.RecordCompleteActivity;
import com.android.daqsoft.healthpassportdoctor.voice.VoiceManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;

/** Jobs 10-12: the record form, voice recording, and the recording-done screen. */
public class RecordTest extends AppTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void releaseVoice() {
        VoiceManager.getInstance(app()).release(); // what the screens' onDestroy does
    }

    @Test
    public void recordFormFromEndScreenCompletesConsult() {
        signIn();
        // the end screen as the call screen opens it: consultation 13 with 张敏, 750000 ms talked
        RemoteDiagnosisEndActivity end = launch(RemoteDiagnosisEndActivity.class, new Intent(app(), RemoteDiagnosisEndActivity.class)
                .putExtra("uid", 102).putExtra("talktime", 750000L).putExtra("talkID", 13));
        shadowOf(end).clickMenuItem(R.id.menu_text);
        final AddRecordActivity form = next(AddRecordActivity.class);
        waitFor(() -> "张敏".equals(t(form, R.id.tv_name)));
        // The age is the number of whole years from 1965-09-30 to today.
        assertEquals(Period.between(LocalDate.of(1965, 9, 30), LocalDate.now()).getYears() + "岁", t(form, R.id.tv_age));
        assertTrue(t(form, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // 750000 ms is 750 s, which is 12 min 30 s, shown as 00:12:30.
        assertEquals("00:12:30", t(form, R.id.tv_time_long));

        // any empty text: a message and nothing sent
        type(form, R.id.et_user_said, "咳嗽三天");
        type(form, R.id.et_initial_diagnosis, "上呼吸道感染");
        type(form, R.id.et_medical_plan, "多饮水");
        // Three of the four texts are filled; the details field is still empty.
        shadowOf(form).clickMenuItem(R.id.menu_text);
        waitForToast("请填写完整信息");
        idle();
        // Consultation 13 stays incomplete on the server, so nothing was sent.
        assertEquals(0, servers.consult(13).get("iscomplete").getAsInt());
        assertFalse(form.isFinishing());

        type(form, R.id.et_medical_details, "口服止咳药");
        shadowOf(form).clickMenuItem(R.id.menu_text);
        waitFor(() -> form.isFinishing());
        JsonObject c = servers.consult(13);
        assertEquals(1, c.get("iscomplete").getAsInt());
        // 750000 / 60000 gives 12.5.
        assertEquals(12.5, c.get("minutes").getAsDouble(), 1e-6); // 750000 ms sent as minutes
        assertEquals("咳嗽三天", c.get("dinfo").getAsString());
        assertEquals("上呼吸道感染", c.get("dfirst").getAsString());
        assertEquals("多饮水", c.get("dplan").getAsString());
        assertEquals("口服止咳药", c.get("info").getAsString());
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("咳嗽三天")); // the record stays out of the system log
        }
        // No note was recorded, so voice is sent as an empty string.
        assertEquals("", c.get("voice").getAsString());
    }

    @Test
    public void recordingPausesAndResumesIntoOneFile() {
        signIn();
        AddRecordActivity form = form();
        click(form, R.id.ll_voice); // no note yet: the recorder
        AddVoiceRecordingActivity rec = next(AddVoiceRecordingActivity.class);
        assertEquals("点击按钮开始录音", t(rec, R.id.tv_status));
        click(rec, R.id.iv_record);
        assertEquals("正在录音", t(rec, R.id.tv_status));
        // idleFor moves the main looper's clock, so the recording timer ticks two seconds.
        idleFor(2000);
        assertEquals("00:02", t(rec, R.id.tv_time));
        click(rec, R.id.iv_record); // pause
        idleFor(5000);
        // Five seconds paused leave the time unchanged.
        assertEquals("00:02", t(rec, R.id.tv_time));
        click(rec, R.id.iv_record); // resume
        idleFor(1000);
        // Resuming continues from 2 s, and one more second gives 3.
        assertEquals("00:03", t(rec, R.id.tv_time));
        click(rec, R.id.fl_save);
        assertTrue(rec.isFinishing());
        RecordCompleteActivity done = next(RecordCompleteActivity.class);
        assertEquals("00:03", t(done, R.id.tv_time_count));
        // The seek bar's maximum is in milliseconds: 3000 / 1000 = 3.
        assertEquals(3, ((SeekBar) done.findViewById(R.id.seekbar)).getMax() / 1000);
        File file = new File(done.getIntent().getStringExtra("path"));
        assertTrue(file.getParent().endsWith("/heathpassportdoctor/audio"));
        // Exactly one file in the folder shows that the pause and resume did not split the
        // recording.
        assertEquals(1, file.getParentFile().list().length);
        assertTrue(file.isFile());
    }

    @Test
    public void recordingDonePlaysSeeksAndUploads() {
        signIn();
        final AddRecordActivity form = form();
        final RecordCompleteActivity done = record(form);
        SeekBar bar = done.findViewById(R.id.seekbar);
        click(done, R.id.iv_record); // play
        idleFor(1500);
        assertEquals("00:01", t(done, R.id.tv_start_time));
        // Progress is in milliseconds, so at least 1000 after 1.5 s.
        assertTrue(bar.getProgress() >= 1000);
        click(done, R.id.iv_record); // pause
        idleFor(1000);
        assertEquals("00:01", t(done, R.id.tv_start_time));
        // Dragging to 2000 ms while paused makes playback resume from 2 s instead of 1 s.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2000, true); // the user drags
        click(done, R.id.iv_record); // resume
        idleFor(300);
        assertEquals("00:02", t(done, R.id.tv_start_time));
        assertTrue(bar.getProgress() >= 2000);

        click(done, R.id.fl_save);
        waitFor(() -> done.isFinishing());
        // The toast uses a custom view, so its text is read from tv_toast.
        assertEquals("保存成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText());
        idle();
        // The form now shows the note's length.
        assertEquals("语音时长  00:03", t(form, R.id.tv_voice));
        click(form, R.id.ll_voice); // note saved: plays it
        assertEquals("00:03", t(next(RecordCompleteActivity.class), R.id.tv_time_count));

        fill(form);
        shadowOf(form).clickMenuItem(R.id.menu_text);
        waitFor(() -> servers.consult(11).get("iscomplete").getAsInt() == 1);
        // The completed consultation stores the uploaded file's link in voice.
        assertTrue(servers.consult(11).get("voice").getAsString().startsWith("http://203.0.113.10:8080/files/up"));
    }

    @Test
    public void reRecordDeletesFileAndFailedUploadLeavesNoNote() throws Exception {
        signIn();
        AddRecordActivity form = form();
        RecordCompleteActivity done = record(form);
        File first = new File(done.getIntent().getStringExtra("path"));
        click(done, R.id.fl_re_record);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(hasText(dialog, "重新录制将替换原有录音，请问是否继续？"));
        clickText(dialog, "继续");
        // Confirming deletes the first file before the new recorder opens.
        assertFalse(first.exists());
        AddVoiceRecordingActivity rec = next(AddVoiceRecordingActivity.class);
        click(rec, R.id.iv_record);
        idleFor(1000);
        click(rec, R.id.fl_save);
        final RecordCompleteActivity again = next(RecordCompleteActivity.class);

        servers.failNext(500); // the server answers with an error
        click(again, R.id.fl_save);
        waitForToast("保存失败");
        assertFalse(again.isFinishing());
        // Clears the first failure toast, so the wait below needs a new one.
        ShadowToast.reset();
        // The second try fails for lack of a network instead of a server error.
        noNetwork();
        click(again, R.id.fl_save);
        waitForToast("保存失败");
        // After the failure, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
        // The form still shows the record prompt, so a tap opens the recorder and not the player.
        assertEquals("点击录制语音", t(form, R.id.tv_voice));
        click(form, R.id.ll_voice);
        next(AddVoiceRecordingActivity.class);
    }

    /** The form for consultation 11 (patient 101, 10 min), with the extras ReceptionHistoryActivity puts. */
    private static AddRecordActivity form() {
        // talktime goes in as the double 600000.0, ten minutes, while the end screen sends a long.
        return launch(AddRecordActivity.class, new Intent(app(), AddRecordActivity.class)
                .putExtra("id", 101).putExtra("talktime", 10 * 60 * 1000.0).putExtra("talkID", 11));
    }

    /** Records 3 s from the form's voice row and stops. */
    private static RecordCompleteActivity record(AddRecordActivity form) {
        // Opens the recorder from the voice row, records for 3 s of looper time and saves.
        click(form, R.id.ll_voice);
        AddVoiceRecordingActivity rec = next(AddVoiceRecordingActivity.class);
        click(rec, R.id.iv_record);
        idleFor(3000);
        click(rec, R.id.fl_save);
        return next(RecordCompleteActivity.class);
    }

    /**
     * Gives all four fields the same text, so the form counts as complete.
     */
    private static void fill(AddRecordActivity form) {
        for (int id : new int[]{R.id.et_user_said, R.id.et_initial_diagnosis, R.id.et_medical_plan, R.id.et_medical_details}) {
            type(form, id, "内容");
        }
    }

    /**
     * Runs every main-looper task due within ms of simulated time.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Casts the view with this id to TextView, so any other view type throws ClassCastException.
     */
    private static String t(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True when find locates a view under v showing this text.
     */
    private static boolean hasText(View v, String text) {
        return find(v, text) != null;
    }
}
