/*
 * Answers a call from patient 101 and checks the patient tabs on the call screen. The profile tab
 * must show the patient's fields. The consult list starts collapsed, expands on a tap and loads a
 * smaller page after a reload. The report tab shows its content only while the server authorizes
 * the doctor, fetches again when access returns, and still fills its other fields when one result
 * is missing.
 */
package com.android.daqsoft.healthpassportdoctor;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.android.daqsoft.healthpassportdoctor.activity.RemoteDiagnosisActivity;
import com.android.daqsoft.healthpassportdoctor.fragment.CaseFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.PatientInformationFragment;
import com.android.daqsoft.healthpassportdoctor.fragment.SurveyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The patient's tabs on the call screen (job 9), with patient 101 calling doctor 1. */
public class PatientTabsTest extends AppTest {
    /**
     * Returns the view of the first fragment of this class that the support fragment manager
     * holds, and fails the test if there is none.
     */
    static View tab(FragmentActivity a, Class<? extends Fragment> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return f.getView();
        }
        throw new AssertionError(c + " not shown");
    }

    @Test
    public void profileAndConsults() {
        RemoteDiagnosisActivity call = CallTest.answer();
        View info = tab(call, PatientInformationFragment.class);
        waitFor(() -> text(info, R.id.tv_drug_allergy_history).equals("青霉素过敏"));
        assertEquals("张伟", text(info, R.id.tv_name));
        assertEquals("A型", text(info, R.id.tv_blood_group));

        RecyclerView list = tab(call, SurveyFragment.class).findViewById(R.id.recyclerview);
        // The first load brings three consult rows.
        waitFor(() -> list.getChildCount() == 3);
        View row = list.getChildAt(0);
        assertEquals("2024-03-01 09:00", text(row, R.id.tv_time));
        assertFalse(row.findViewById(R.id.tv_info).isShown());
        // Tapping the time expands the row's info text.
        click(row.findViewById(R.id.tv_time));
        assertTrue(row.findViewById(R.id.tv_info).isShown());
        assertEquals("头晕乏力，建议复查血压", text(row, R.id.tv_info));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), 1); // the row recycled
        assertFalse(row.findViewById(R.id.tv_info).isShown());
        assertFalse(row.findViewById(R.id.tv_time).isSelected());

        servers.consultsPageSize(2); // the server sends the first of two pages
        // Switches tabs, then a pause and resume reload the shown tab, which now gets a page of
        // two.
        click(((ViewGroup) call.findViewById(R.id.tab)).getChildAt(1));
        controller(call).pause().resume(); // reloads the shown tab
        waitFor(() -> list.getChildCount() == 2);
    }

    @Test
    public void reportOnlyWhileAuthorized() {
        RemoteDiagnosisActivity call = CallTest.answer();
        click(((ViewGroup) call.findViewById(R.id.tab)).getChildAt(2));
        View report = tab(call, CaseFragment.class);
        ViewAnimator shown = report.findViewById(R.id.viewAnimator);
        waitFor(() -> text(report, R.id.tv_urine_routine).equals("-（阴性）"));
        // Animator child 1 shows the report while access is granted; child 0 replaces it once
        // access is revoked.
        assertEquals(1, shown.getDisplayedChild());
        assertEquals("75.00", text(report, R.id.tv_step2));

        servers.authorize(101, 1, false);
        // Runs ten seconds of queued main-thread work, so the screen can see the change of access.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        waitFor(() -> shown.getDisplayedChild() == 0);

        // The result changes to "+" before access returns, so the positive text proves the report
        // was fetched again rather than kept.
        servers.report(101, "urineRoutine", "result", "+");
        servers.authorize(101, 1, true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        waitFor(() -> text(report, R.id.tv_urine_routine).equals("+（阳性）")); // fetched again
        assertEquals(1, shown.getDisplayedChild());

        // A missing urine result must leave that view empty while the other fields still fill.
        servers.report(101, "urineRoutine", "result", null);
        click(((ViewGroup) call.findViewById(R.id.tab)).getChildAt(0));
        click(((ViewGroup) call.findViewById(R.id.tab)).getChildAt(2)); // the tab's view is made again
        View again = tab(call, CaseFragment.class);
        waitFor(() -> text(again, R.id.tv_step2).equals("75.00")); // filled anew, past the missing result
        assertEquals("", text(again, R.id.tv_urine_routine));
    }
}
