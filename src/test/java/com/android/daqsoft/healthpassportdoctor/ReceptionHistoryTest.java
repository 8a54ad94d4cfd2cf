/*
 * Exercises the reception history tab. It checks the first page of ten rows, each row's fields and
 * completion marker, and the detail screen a row opens. It also checks that a search keeps its
 * filter through pull-to-refresh and load more, and that load more stops after the last page.
 * history stores the tab's RecyclerView in list, which row, scrollToEnd and waitForRows all read,
 * so it must run first. addConsults grows the server's data through its HTTP endpoint before a
 * refresh.
 */
package com.android.daqsoft.healthpassportdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.daqsoft.healthpassportdoctor.activity.ReceptionHistoryActivity;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/** The reception history tab: pages, search, refresh, load more, and a row's detail screen. */
public class ReceptionHistoryTest extends AppTest {

    /**
     * Set by history(); null until then.
     */
    private RecyclerView list;

    private View history() {
        MainActivity main = signIn();
        click(main, R.id.tv_tab_find);
        View v = MainScreenTest.tab(main, "receptionHistory");
        list = v.findViewById(R.id.recyclerview);
        return v;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
     * visible rows can be read.
     */
    private String row(int i, int id) {
        return text(list.findViewHolderForAdapterPosition(i).itemView, id);
    }

    /** Scrolls to the last row, which asks for the next page when there is one. */
    private void scrollToEnd() {
        // Idling 100 ms lets the scroll and its load-more listener run.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * After the count matches, idling lets the new rows be laid out before row() reads them.
     */
    private void waitForRows(final int n) {
        waitFor(() -> list.getAdapter().getItemCount() == n);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Answered consultations of doctor 1 with patient 101 (张伟), added on the server. */
    private void addConsults(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Each request adds one answered consultation, and any status other than 200 fails the
            // test.
            URL url = new URL("http://127.0.0.1:" + servers.port() + "/ky/subConsultRecords?state=1&doctor=1&uid=101");
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            assertEquals(200, c.getResponseCode());
            c.disconnect();
        }
    }

    @Test
    public void pageOfTenOpensDetailWithAddRecordOnlyWhileNotComplete() {
        history();
        waitForRows(10);
        assertEquals("孙丽", row(0, R.id.tv_name));
        assertEquals("女", row(0, R.id.tv_gender));
        // The age uses the same Utils.getAge the app uses, so the check holds on any date.
        assertEquals(Utils.getAge("1990-03-08") + "岁", row(0, R.id.tv_age));
        assertEquals("2024-03-14 14:31", row(0, R.id.tv_time));
        // Row 0 hides the completion marker and row 1 shows it.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_iscomplete).isShown());
        assertEquals("张敏", row(1, R.id.tv_name));
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_iscomplete).isShown());

        for (int i = 0; i < 2; i++) {
            click(list.findViewHolderForAdapterPosition(i).itemView);
            ReceptionHistoryActivity detail = next(ReceptionHistoryActivity.class);
            assertEquals(i == 0 ? "本次通话：8.0分" : "本次通话：12.5分", text(detail.findViewById(android.R.id.content), R.id.tv_time));
            LinearLayout tabs = detail.findViewById(R.id.tab);
            assertEquals(3, tabs.getChildCount());
            assertEquals("体检档案", ((TextView) tabs.getChildAt(2)).getText().toString());
            // The add-record menu item is visible on row 1's detail screen, the row whose marker
            // shows, and hidden on row 0's.
            assertEquals(i == 1, ((android.support.v7.widget.Toolbar) detail.findViewById(R.id.toolbar))
                    .getMenu().findItem(R.id.menu_text).isVisible());
        }
    }

    @Test
    public void searchSticksThroughRefreshAndLoadMoreUntilLastPage() throws Exception {
        View v = history();
        SwipeRefreshLayout swipe = v.findViewById(R.id.swiperefreshlayout);
        waitForRows(10);
        scrollToEnd();
        // The first scroll to the end loads page two, for 13 rows in all.
        waitForRows(13);

        EditText search = v.findViewById(R.id.et_search);
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting the search empties the box.
        waitFor(() -> search.getText().length() == 0);
        waitForRows(5); // 张伟 2, 张敏 3
        // The refresh keeps the filter even though the box is empty.
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount()); // unfiltered: 10

        addConsults(11); // 张: 16, two pages
        pull(swipe);
        // After the refresh, the filtered list restarts at a first page of ten.
        waitForRows(10);
        scrollToEnd();
        waitForRows(16); // unfiltered, page 2 would bring 10 more
        addConsults(5); // a third page now exists, but the last page ended load-more
        scrollToEnd();
        Thread.sleep(500); // time for a request, had one gone out
        idle();
        // Still 16 rows, so no request for a third page went out.
        assertEquals(16, list.getAdapter().getItemCount());
    }

    /** A pull ends in the layout's refresh listener once its spinner animation ends, which needs frames drawn. */
    private static void pull(SwipeRefreshLayout s) throws Exception {
        // setRefreshing(true) only shows the spinner, so the private listener is read by
        // reflection and called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        s.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
    }
}
