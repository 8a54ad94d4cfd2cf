/*
 * Signs in and checks the main screen. Each tab button shows one fragment, found by its tag, and
 * sets the title and the button selection. Only the "mine" tab shows the settings view. Going
 * online logs the signalling client in, and pressing back twice finishes the activity and clears
 * that login. The inquiry tab must load the doctor's name and counts from the server, and each
 * status button must store its own state.
 */
package com.android.daqsoft.healthpassportdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.android.daqsoft.healthpassportdoctor.base.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.agora.AgoraAPIOnlySignal;

/** Main screen tabs and back-to-exit; the inquiry tab's doctor, counts and status buttons. */
public class MainScreenTest extends AppTest {

    /**
     * Returns the view of the fragment added under this tag. A tag with no fragment throws
     * NullPointerException, which fails the test.
     */
    static View tab(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView();
    }

    @Test
    public void tabsTitlesAndBackTwiceExits() {
        MainActivity main = signIn();
        String[] tags = {"inquery", "mine", "receptionHistory"};
        int[] ids = {R.id.tv_inquiry, R.id.tv_tab_me, R.id.tv_tab_find};
        String[] titles = {"远程问诊", "我的", "接诊历史"};
        // The order 1, 2, 0 ends on the inquiry tab, which the status click below uses.
        for (int t : new int[]{1, 2, 0}) {
            click(main, ids[t]);
            assertEquals(titles[t], text(main.getWindow().getDecorView(), R.id.tv_title));
            // The settings entry shows only on index 1, the "mine" tab.
            assertEquals(t == 1, main.findViewById(R.id.tv_setting).isShown());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == t, tab(main, tags[i]).isShown());
                assertEquals(i == t, main.findViewById(ids[i]).isSelected());
            }
        }
        AgoraAPIOnlySignal agora = MyApplication.getInstance().getmAgoraAPI();
        click(tab(main, "inquery").findViewById(R.id.tv_status_online));
        assertEquals("doctor_1", agora.account);

        // Clears the toasts recorded so far, so only the toast from this back press can satisfy
        // the wait.
        ShadowToast.reset();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出");
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Exiting logs the signalling client out, leaving no account.
        assertNull(agora.account);
    }

    @Test
    public void inquiryShowsDoctorAndSendsStatusPerButton() {
        MainActivity main = signIn();
        final View v = tab(main, "inquery");
        // Waits until the doctor's name, the server's online state 1 and the minutes total have
        // all arrived.
        waitFor(() -> "王建国".equals(text(v, R.id.tv_doctor_name)) && servers.onlineState(1) == 1
                && "145分钟".equals(text(v, R.id.tv_time_count)));
        assertEquals("13次", text(v, R.id.tv_call_in));
        assertTrue(v.findViewById(R.id.tv_status_online).isSelected());

        AgoraAPIOnlySignal agora = MyApplication.getInstance().getmAgoraAPI();
        int[] buttons = {R.id.tv_status_offline, R.id.tv_status_online, R.id.tv_status_busy};
        // Each code equals its button's index: 0 offline, 1 online, 2 busy. The server state must
        // then equal that index.
        for (final int code : new int[]{0, 1, 2}) {
            click(v.findViewById(buttons[code]));
            waitFor(() -> servers.onlineState(1) == code);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == code, v.findViewById(buttons[i]).isSelected());
            }
            // Going offline logs the signalling client out. Online and busy both keep it logged in
            // as doctor_1.
            assertEquals(code == 0 ? null : "doctor_1", agora.account);
        }
    }
}
