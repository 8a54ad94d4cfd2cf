/*
 * Each test signs in again on a fresh harness, and ring() and answer() supply the shared opening
 * steps. The main looper's clock is advanced with ShadowLooper, so talk times come out exact.
 * Assertions read back what the app did from fields kept on the signalling and RTC objects
 * (channel, canvases, invited, accepted, refused, ended) and from the consultations that Servers
 * stores.
 */
package com.android.daqsoft.healthpassportdoctor;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.daqsoft.healthpassportdoctor.activity.AddRecordActivity;
import com.android.daqsoft.healthpassportdoctor.activity.RemoteDiagnosisActivity;
import com.android.daqsoft.healthpassportdoctor.activity.RemoteDiagnosisEndActivity;
import com.android.daqsoft.healthpassportdoctor.agora.AgoraUtils;
import com.android.daqsoft.healthpassportdoctor.agora.CallWindow;
import com.android.daqsoft.healthpassportdoctor.base.MyApplication;
import com.android.daqsoft.healthpassportdoctor.fragment.PatientInformationFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.RtcEngine;

/** Incoming call, call screen, end screen (jobs 6-8). The patient's side is played through the stand-ins. */
public class CallTest extends AppTest {
    @Before
    public void newTimer() {
        // the talk time is static; the system's onDestroy resets it, Robolectric destroys no finished screen
        ReflectionHelpers.setStaticField(RemoteDiagnosisActivity.class, "currentSecond", 0L);
    }

    /**
     * The app's signalling object. Tests call its callBack directly to act as the patient.
     */
    static AgoraAPIOnlySignal sig() {
        return MyApplication.getInstance().getmAgoraAPI();
    }

    static RtcEngine rtc() {
        return MyApplication.getInstance().getmRtcEngine();
    }

    /** Patient 101 invites; returns the inquiry tab once its call panel shows the patient. */
    static View ring(MainActivity main) {
        sig().callBack.onInviteReceived("ch1", "user_101", 0, null);
        // The inquiry tab is the fragment the main screen added under the tag "inquery".
        final View v = main.getSupportFragmentManager().findFragmentByTag("inquery").getView();
        // Waits until the panel shows the patient's name and a visible answer button. isShown also
        // requires every parent to be visible.
        waitFor(() -> text(v, R.id.tv_name).equals("张伟") && v.findViewById(R.id.iv_answer).isShown());
        // The ring tone on the main screen's static player must be playing once the panel shows.
        assertTrue(MainActivity.mPlayer.isPlaying());
        return v;
    }

    /** Signs in, takes patient 101's call and returns the call screen. */
    static RemoteDiagnosisActivity answer() {
        click(ring(signIn()).findViewById(R.id.iv_answer));
        return next(RemoteDiagnosisActivity.class);
    }

    @Test
    public void incomingCall() {
        MainActivity main = signIn();
        // EMULATE makes calls made in the wrong state behave as on a device instead of being
        // ignored. Stopping a ring that has already stopped is therefore checked as in real use.
        shadowOf(MainActivity.mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device does
        View v = ring(main);
        sig().callBack.onInviteEndByPeer("ch1", "user_101", 0, null); // the patient gives up
        idle();
        assertFalse(v.findViewById(R.id.iv_answer).isShown());
        assertFalse(MainActivity.mPlayer.isPlaying());
        sig().callBack.onInviteFailed("ch1", "user_101", 0, 0, null); // the ring rings again below

        ring(main);
        click(v.findViewById(R.id.iv_hand_up));
        assertFalse(MainActivity.mPlayer.isPlaying());
        assertFalse(v.findViewById(R.id.iv_answer).isShown());
        // Refusing records the channel and caller once; the list prints as "[ch1 user_101]".
        assertEquals("[ch1 user_101]", sig().refused.toString());
        // The refusal reaches Servers asynchronously, so the test waits for consultation 17 to
        // exist before checking that its state is 0.
        waitFor(() -> servers.consult(17) != null);
        assertEquals(0, servers.consult(17).get("state").getAsInt());

        ring(main);
        click(v.findViewById(R.id.iv_answer));
        assertFalse(MainActivity.mPlayer.isPlaying());
        RemoteDiagnosisActivity call = next(RemoteDiagnosisActivity.class);
        assertEquals("[ch1 user_101]", sig().accepted.toString());
        // Answering stores consultation 18 with state 1 and sets online state 2 under key 1. The
        // call screen receives talk ID 18 through its intent.
        assertEquals(1, servers.consult(18).get("state").getAsInt());
        assertEquals(2, servers.onlineState(1));
        assertEquals(18, call.getIntent().getIntExtra("talkID", 0));
    }

    @Test
    public void callScreenDoctorEnds() {
        RemoteDiagnosisActivity call = answer();
        assertEquals("ch1", rtc().channel);
        // The local preview is the first child of the back frame. The front frame stays empty
        // until remote video arrives.
        assertSame(((ViewGroup) call.findViewById(R.id.frame_back)).getChildAt(0), rtc().localCanvas.view);
        ViewGroup front = call.findViewById(R.id.frame_front);
        assertEquals(0, front.getChildCount());
        rtc().handler.onUserMuteVideo(7, true); // no remote video yet: nothing to hide
        idle();

        // The first remote user to send video, uid 7, takes the front frame. uid 8 arriving later
        // does not replace it.
        rtc().handler.onFirstRemoteVideoDecoded(7, 640, 480, 0);
        rtc().handler.onFirstRemoteVideoDecoded(8, 640, 480, 0); // a second remote user: ignored
        idle();
        assertEquals(7, rtc().remoteCanvas.uid);
        View remote = front.getChildAt(0);
        assertSame(remote, rtc().remoteCanvas.view);
        assertTrue(remote.isShown());
        rtc().handler.onUserMuteVideo(8, true); // another uid: ignored
        idle();
        assertTrue(remote.isShown());
        // Muting and unmuting uid 7 hide and show its view; isShown turns false when the view or a
        // parent is hidden.
        rtc().handler.onUserMuteVideo(7, true);
        idle();
        assertFalse(remote.isShown());
        rtc().handler.onUserMuteVideo(7, false);
        idle();
        assertTrue(remote.isShown());

        click(call, R.id.iv_shoots_switch);
        assertEquals(1, rtc().cameraSwitches);

        // The timer shows 1 s straight after answering. Advancing the looper clock by 2 s moves it
        // to 3 s, one step per second.
        assertEquals("00:00:01", text(call.getWindow().getDecorView(), R.id.tv_talking_time));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:00:03", text(call.getWindow().getDecorView(), R.id.tv_talking_time));

        // The close menu item only opens a confirming dialog. The channel is left only after that
        // dialog's button, found by its text, is clicked.
        shadowOf(call).clickMenuItem(R.id.menu_img);
        assertEquals("ch1", rtc().channel); // only asked so far
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNull(rtc().channel);
        // The end-call signal names the same channel and patient that sent the invite.
        assertTrue(sig().ended.contains("ch1 user_101"));
        next(RemoteDiagnosisEndActivity.class);
        assertTrue(call.isFinishing());
    }

    @Test
    public void refusedPermissionJoinsNoChannel() {
        // Both permissions are refused before the call screen opens, so it asks for them one at a
        // time, audio first.
        shadowOf(app()).denyPermissions(RECORD_AUDIO, CAMERA);
        RemoteDiagnosisActivity call = answer();
        assertEquals(RECORD_AUDIO, shadowOf(call).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(RECORD_AUDIO);
        // Robolectric shows no permission dialog, so the test delivers the system's answer itself.
        // Audio is granted, after which the screen asks for the camera.
        call.onRequestPermissionsResult(22, new String[]{RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CAMERA, shadowOf(call).getLastRequestedPermission().requestedPermissions[0]);
        call.onRequestPermissionsResult(23, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Refusing the camera shows a toast naming the permission. The screen stays out of the
        // channel and creates no local preview.
        waitForToast("没有权限" + CAMERA);
        assertNull(rtc().channel);
        assertNull(rtc().localCanvas);

        shadowOf(call).clickMenuItem(R.id.menu_img); // the doctor closes: the patient is told
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(sig().ended.contains("ch1 user_101"));
        // The end screen still opens after a call that never joined a channel.
        next(RemoteDiagnosisEndActivity.class);
    }

    @Test
    public void grantingTheOneMissingPermissionJoins() {
        shadowOf(app()).denyPermissions(RECORD_AUDIO);
        RemoteDiagnosisActivity call = answer();
        // With only audio missing, the screen waits. Once that permission is granted it joins
        // straight away, because the camera is already granted.
        assertNull(rtc().channel);
        shadowOf(app()).grantPermissions(RECORD_AUDIO);
        call.onRequestPermissionsResult(22, new String[]{RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("ch1", rtc().channel);
    }

    @Test
    public void destroyedBySystemStopsTheTimer() {
        RemoteDiagnosisActivity call = answer();
        // The patient-information tab is opened and waited on, so its loading has finished before
        // the screen is torn down.
        View info = PatientTabsTest.tab(call, PatientInformationFragment.class);
        waitFor(() -> text(info, R.id.tv_name).equals("张伟")); // the shown tab has loaded
        // The controller recorded by launch() runs pause, stop and destroy as the system would.
        // With the looper then advanced 3 s, a timer still running would raise currentSecond above
        // 0.
        controller(call).pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0L, (long) ReflectionHelpers.getStaticField(RemoteDiagnosisActivity.class, "currentSecond"));
    }

    @Test
    public void patientLeavesThenEndScreen() {
        RemoteDiagnosisActivity call = answer();
        rtc().handler.onFirstRemoteVideoDecoded(7, 640, 480, 0);
        // 59 s added to the 1 s shown at answering gives a talk time of 00:01:00.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        // The patient going offline ends the call without the confirming dialog used when the
        // doctor ends it.
        rtc().handler.onUserOffline(7, 0);
        idle();
        assertNull(rtc().channel);
        RemoteDiagnosisEndActivity end = next(RemoteDiagnosisEndActivity.class); // without asking
        assertTrue(call.isFinishing());
        waitForToast("本次通话已结束");

        assertEquals("提示：视频通话已结束，本次通话：00:01:00，别忘了写问诊哦。", text(end.getWindow().getDecorView(), R.id.tv_time));
        // The one-minute call is stored as minutes 1.0 on consultation 17. It is written
        // asynchronously, hence the wait.
        waitFor(() -> servers.consult(17).get("minutes").getAsDouble() == 1.0);
        // The end screen's tab strip is checked through its third child's title.
        assertEquals("体检档案", ((TextView) ((ViewGroup) end.findViewById(R.id.tab)).getChildAt(2)).getText());

        assertEquals("添加记录", shadowOf(end).getOptionsMenu().findItem(R.id.menu_text).getTitle());
        shadowOf(end).clickMenuItem(R.id.menu_text);
        // The record screen shows the same 00:01:00 length and loads the patient's name before the
        // four text fields are filled.
        AddRecordActivity add = next(AddRecordActivity.class);
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.tv_name).equals("张伟"));
        assertEquals("00:01:00", text(add.getWindow().getDecorView(), R.id.tv_time_long));
        for (int id : new int[]{R.id.et_user_said, R.id.et_initial_diagnosis, R.id.et_medical_plan, R.id.et_medical_details}) {
            type(add, id, "记录");
        }
        shadowOf(add).clickMenuItem(R.id.menu_text);
        // Saving from the menu marks consultation 17, the one this call created, as complete.
        waitFor(() -> servers.consult(17).get("iscomplete").getAsInt() == 1); // the record reached this call
    }

    @Test
    public void signallingHelpersRingAndQuery() {
        signIn();
        // Registers AgoraUtils' signalling callbacks. From here on, invites ring through
        // CallWindow's dialog and its static player.
        AgoraUtils.addSignCallback();
        sig().callBack.onInviteReceived("ch2", "user_102", 0, null);
        idle();
        MediaPlayer ring = ReflectionHelpers.getStaticField(CallWindow.class, "mPlayer");
        assertTrue(ring.isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Hanging up closes the dialog and stops the ring.
        click(dialog.findViewById(R.id.call_button_hangup));
        assertFalse(dialog.isShowing());
        assertFalse(ring.isPlaying());

        sig().callBack.onInviteReceived("ch2", "user_102", 0, null);
        idle();
        // The player is read again after each invite, because a new invite may replace it.
        ring = ReflectionHelpers.getStaticField(CallWindow.class, "mPlayer");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.call_in_pickup));
        assertFalse(ring.isPlaying());
        next(RemoteDiagnosisActivity.class);
        assertEquals("ch2", rtc().channel);

        // A status of "0" for the queried user only shows a toast. A status of "1" sends an invite
        // from the signed-in account to that user.
        sig().callBack.onQueryUserStatusResult("user_102", "0");
        waitForToast("对方不在线");
        sig().callBack.onQueryUserStatusResult("user_102", "1");
        assertEquals("[13800000001 user_102]", sig().invited.toString());

        sig().callBack.onInviteReceived("ch4", "user_104", 0, null);
        idle();
        ring = ReflectionHelpers.getStaticField(CallWindow.class, "mPlayer");
        // The second invite stops the player read after the first one, so only one ring plays at a
        // time.
        sig().callBack.onInviteReceived("ch4", "user_104", 0, null); // a second invite: one ring
        idle();
        assertFalse(ring.isPlaying());
        // Pressing back dismisses the dialog, and the current player stops as well.
        ShadowDialog.getLatestDialog().onBackPressed(); // back closes the dialog: no ring
        idle();
        assertFalse(((MediaPlayer) ReflectionHelpers.getStaticField(CallWindow.class, "mPlayer")).isPlaying());
    }

    @Test
    public void callWindowPopup() {
        MainActivity main = signIn();
        // setCallWindow shows a PopupWindow rather than a dialog, attached to the main screen's
        // window token.
        CallWindow.setCallWindow("ch3", "user_103");
        idle();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertSame(main.getWindow().getDecorView().getWindowToken(), popup.getContentView().getApplicationWindowToken());
        click(popup.getContentView().findViewById(R.id.call_in_pickup));
        assertEquals("user_103", next(RemoteDiagnosisActivity.class).getIntent().getStringExtra("userId"));
        // The popup's view stays reachable after pickup, and hanging up then dismisses it.
        click(popup.getContentView().findViewById(R.id.call_button_hangup));
        assertFalse(popup.isShowing());
    }
}
