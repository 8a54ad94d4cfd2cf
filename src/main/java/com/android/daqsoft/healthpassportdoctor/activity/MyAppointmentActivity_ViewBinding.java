/*
 * Binds the appointment calendar views onto their activity fields and routes taps on the previous
 * and next month labels to the activity's click method. The constructor looks the views up, and
 * unbind clears the fields. unbind also detaches the two click listeners so the views stop
 * referring to the activity.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity_ViewBinding;

public class MyAppointmentActivity_ViewBinding extends ToolbarsBaseActivity_ViewBinding {
    private MyAppointmentActivity target;

    /**
     * These hold the two views that got click listeners, so unbind can detach exactly those.
     */
    private View lastMonthClickView;
    private View nextMonthClickView;

    @UiThread
    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAppointmentActivity_ViewBinding(final MyAppointmentActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The view is fetched once and then cast, so the same instance serves as both the field
        // and the click source.
        view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth' and method 'click'");
        target.tvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
        lastMonthClickView = view;
        // DebouncingOnClickListener passes taps through to click, which tells the two buttons
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_month, "field 'tvNextMonth' and method 'click'");
        target.tvNextMonth = Utils.castView(view, R.id.tv_next_month, "field 'tvNextMonth'", TextView.class);
        nextMonthClickView = view;
        // This button shares the click handler; only its view id differs from the previous-month
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.tvAppointmenTotal = Utils.findRequiredViewAsType(source, R.id.tv_appointmen_total, "field 'tvAppointmenTotal'", TextView.class);
        target.tvAppointmenDay = Utils.findRequiredViewAsType(source, R.id.tv_appointmen_day, "field 'tvAppointmenDay'", TextView.class);
        target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAppointmentActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLastMonth = null;
        target.tvNextMonth = null;
        target.tvAppointmenTotal = null;
        target.tvAppointmenDay = null;
        target.rvCalendar = null;
        target.tvYear = null;
        target.tvMonth = null;

        // Removing the listeners drops the anonymous classes, which hold references to target.
        lastMonthClickView.setOnClickListener(null);
        lastMonthClickView = null;
        nextMonthClickView.setOnClickListener(null);
        nextMonthClickView = null;

        super.unbind();
    }
}
