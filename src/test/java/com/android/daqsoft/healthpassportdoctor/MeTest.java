/*
 * Covers the "mine" tab and the screens reached from it. The profile is checked with one and with
 * two title tags and their colours, and the appointment calendar is checked as it rolls across
 * year ends. The test also opens the message list, works through settings (cache size and
 * clearing, the version check, the update download ending in an install intent, logout) and loads
 * the web page screen. The me helper waits until profile data has filled in before returning.
 * Dialog buttons are pressed by their text through clickInDialog.
 */
package com.android.daqsoft.healthpassportdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.android.daqsoft.healthpassportdoctor.activity.MessageListActivity;
import com.android.daqsoft.healthpassportdoctor.activity.MyAppointmentActivity;
import com.android.daqsoft.healthpassportdoctor.activity.SettingActivity;
import com.android.daqsoft.healthpassportdoctor.activity.WebViewActivity;
import com.android.daqsoft.healthpassportdoctor.common.Config;
import com.android.daqsoft.healthpassportdoctor.login.LoginActivity;
import com.android.daqsoft.healthpassportdoctor.service.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;

/** The me tab (profile, appointments, messages), settings and the web page. */
public class MeTest extends AppTest {

    /**
     * Signs in with this account, opens the mine tab and blocks until the work phone and male
     * count both have text, so later reads see server data.
     */
    private View me(String phone, String password) {
        MainActivity main = signIn(phone, password);
        click(main, R.id.tv_tab_me);
        final View v = MainScreenTest.tab(main, "mine");
        waitFor(() -> text(v, R.id.tv_work_phone).length() > 0 && text(v, R.id.tv_man_num).length() > 0);
        return v;
    }

    private static int color(TextView t) {
        return t.getCurrentTextColor();
    }

    @Test
    public void profileWithOneOrTwoTitleTags() {
        View v = me("13800000001", "123456");
        assertEquals("王建国", text(v, R.id.tv_doctor_name));
        assertEquals("三级甲等", text(v, R.id.tv_grade));
        assertEquals("康养中心医院", text(v, R.id.tv_hospital_name));
        assertEquals("心血管内科", text(v, R.id.tv_department));
        // The middle four digits are masked: 13800000001 becomes 138 + **** + 0001.
        assertEquals("138****0001", text(v, R.id.tv_work_phone));
        // Joins the four counts with spaces: 145 in total, 13 appointments, 5 men and 8 women.
        assertEquals("145 13 5 8", text(v, R.id.tv_total_times) + " " + text(v, R.id.tv_appointmen_times)
                + " " + text(v, R.id.tv_man_num) + " " + text(v, R.id.tv_woman_num));
        TextView tag1 = v.findViewById(R.id.tv_outpatient_level), tag2 = v.findViewById(R.id.tv_outpatient_level_2);
        assertEquals("主任医师|专家门诊", tag1.getText() + "|" + tag2.getText());
        assertEquals(0xFF1565C0, color(tag1));
        assertEquals(0xFFE65100, color(tag2));
        // Only the second tag gets a background colour when there are two tags.
        assertEquals(0xFFFFF8E1, ((ColorDrawable) tag2.getBackground()).getColor());

        // The second account has a single title, so tag two stays empty and has no background,
        // while tag one gets the colour.
        v = me("13800000002", "654321");
        tag1 = v.findViewById(R.id.tv_outpatient_level);
        tag2 = v.findViewById(R.id.tv_outpatient_level_2);
        assertEquals("主治医师|", tag1.getText() + "|" + tag2.getText());
        assertEquals(0xFFE3F2FD, ((ColorDrawable) tag1.getBackground()).getColor());
        assertEquals(null, tag2.getBackground());
    }

    @Test
    public void appointmentsMonthGridRollsAcrossYearsAndMessagesOpen() {
        View v = me("13800000001", "123456");
        click(v.findViewById(R.id.tv_my_appoinment));
        MyAppointmentActivity a = next(MyAppointmentActivity.class);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        View root = a.getWindow().getDecorView();
        assertEquals(year + "-" + month, text(root, R.id.tv_year) + "-" + text(root, R.id.tv_month));
        RecyclerView grid = a.findViewById(R.id.rv_calendar);
        // The grid is padded to whole weeks, so its item count is a multiple of 7.
        assertEquals(0, grid.getAdapter().getItemCount() % 7);
        TextView first = (TextView) grid.getChildAt(0), day1 = null;
        // Scans the laid-out cells until one reads "1", the first day of the shown month.
        for (int i = 0; day1 == null; i++) {
            TextView t = (TextView) grid.getChildAt(i);
            if (t.getText().toString().equals("1")) day1 = t;
        }
        assertEquals(0xFF212121, color(day1));
        // Either the month starts in the first cell, or that cell belongs to the month before and
        // is grey.
        assertTrue(first == day1 || color(first) == 0xFF9E9E9E);

        // Going back as many times as the current month number lands on month 0, which must show
        // as December of last year. For example, in May, five clicks show year-1 and 12.
        for (int i = 0; i < month; i++) click(a, R.id.tv_last_month);
        assertEquals((year - 1) + "-12", text(root, R.id.tv_year) + "-" + text(root, R.id.tv_month)); // month 0
        // From that December, 12 steps reach December of this year and the 13th reaches January of
        // next year.
        for (int i = 0; i < 13; i++) click(a, R.id.tv_next_month);
        assertEquals((year + 1) + "-1", text(root, R.id.tv_year) + "-" + text(root, R.id.tv_month)); // month 13

        click(v.findViewById(R.id.tv_my_message));
        MessageListActivity m = next(MessageListActivity.class);
        assertEquals("我的消息", text(m.getWindow().getDecorView(), R.id.title_text));
        assertEquals(1, ((ViewAnimator) m.findViewById(R.id.viewAnimator)).getDisplayedChild());
    }

    /** Clicks the view of the latest dialog that shows this text. */
    private static void clickInDialog(String text) {
        // Collects every view in the latest dialog that matches the text and clicks the last one
        // found, so when several match, the last in traversal order is used.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(found.size() - 1));
    }

    /**
     * Settings opens from the mine tab's settings view.
     */
    private SettingActivity settings(MainActivity main) {
        click(main, R.id.tv_tab_me);
        click(main, R.id.tv_setting);
        return next(SettingActivity.class);
    }

    @Test
    public void settingsClearCacheCheckVersionUpdateAndLogOut() throws Exception {
        // an empty cache ("0.0Byte") shows "0M"; checked before any image is loaded
        assertEquals("0M", text(launch(SettingActivity.class, null).getWindow().getDecorView(), R.id.tv_cache));
        MainActivity main = signIn();
        // Writes a 2048-byte file into the image disk cache folder, so the shown size becomes a KB
        // figure.
        final File cache = new File(app().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "x.0"))) {
            out.write(new byte[2048]);
        }
        SettingActivity s = settings(main);
        assertTrue(text(s.getWindow().getDecorView(), R.id.tv_cache).endsWith("KB"));
        assertEquals("当前版本V1.0", text(s.getWindow().getDecorView(), R.id.tv_version));
        // Clearing the cache through the confirm dialog brings the display back to "0M".
        click(s, R.id.tv_cache);
        clickInDialog("确定");
        waitForToast("清除成功");
        assertEquals("0M", text(s.getWindow().getDecorView(), R.id.tv_cache));

        // The server reports the installed version, so the check only toasts. With 1.1 offered, a
        // dialog appears instead.
        servers.latestVersion("1.0");
        click(s, R.id.tv_version);
        waitForToast("已是最新版本！");
        servers.latestVersion("1.1");
        // Forgets earlier dialogs, so the wait below sees only the dialog opened by this click.
        ShadowDialog.reset();
        click(s, R.id.tv_version);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("系统更新", text(update.getWindow().getDecorView(), R.id.z_system_dialog_tv_dialog_title));
        assertTrue(shadowOf((android.webkit.WebView) update.findViewById(R.id.z_system_dialog_tv_dialog_description))
                .getLastLoadDataWithBaseURL().data.contains("1.1 版本"));
        click(update.findViewById(R.id.z_system_dialog_btn_dialog_sure));
        // Confirming records a start of UpdateService. The test then creates the service and
        // delivers that intent itself, with flags 0 and start id 1.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        final Intent[] install = new Intent[1];
        // A one-element array carries the intent out of the lambda, because lambdas may only
        // capture effectively final locals.
        waitFor(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent points at a content URI under the Config.AUTHORITIED authority,
        // naming the downloaded file.
        assertEquals(Config.AUTHORITIED, install[0].getData().getAuthority());
        // The download is saved as the app name plus ".apk" in the external Downloads files
        // folder.
        File apk = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), app().getString(R.string.app_name) + ".apk");
        assertEquals(apk.getName(), install[0].getData().getLastPathSegment());
        // The saved file must hold exactly the body the server sent.
        assertEquals("stand-in APK payload for the update download", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

        click(s, R.id.tv_log_out);
        clickInDialog("确定");
        next(LoginActivity.class);
        // Logout finishes both the main screen and settings, and opens login.
        assertTrue(main.isFinishing() && s.isFinishing());
    }

    @Test
    public void webPageLoadsUrlUnderItsTitle() {
        // Runs once with a title and once with none; with no title extra the title view shows an
        // empty string.
        for (String title : new String[]{"使用帮助", null}) {
            Intent i = new Intent(app(), WebViewActivity.class).putExtra("url", "http://app.vendor.example/help.html");
            // putExtra returns the same intent, so on the titled pass i itself carries the title.
            WebViewActivity w = launch(WebViewActivity.class, title == null ? i : i.putExtra("title", title));
            assertEquals(title == null ? "" : title, text(w.getWindow().getDecorView(), R.id.title_text));
            assertEquals("http://app.vendor.example/help.html",
                    shadowOf((android.webkit.WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }
}
