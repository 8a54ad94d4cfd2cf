/*
 * Shows a month calendar of appointments that the user steps back and forward through. initView
 * reads today's year and month, fills monthOfDayList from CalendarFactory and attaches a
 * seven-column grid adapter to that list. The month buttons change the offset field position,
 * refill the same list in place and notify the adapter. The year and month labels are then read
 * from the refilled data, not from dateArr.
 */
package com.android.daqsoft.healthpassportdoctor.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.base.ToolbarsBaseActivity;
import com.android.daqsoft.healthpassportdoctor.view.calendar.CalendarBean;
import com.android.daqsoft.healthpassportdoctor.view.calendar.CalendarFactory;
import com.codbking.calendar.CalendarUtil;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class MyAppointmentActivity extends ToolbarsBaseActivity {
    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;
    @BindView(R.id.tv_next_month)
    TextView tvNextMonth;
    @BindView(R.id.tv_appointmen_total)
    TextView tvAppointmenTotal;
    @BindView(R.id.tv_appointmen_day)
    TextView tvAppointmenDay;
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * The adapter keeps this exact list instance, so it is refilled with clear and addAll and
     * never replaced.
     */
    private List<CalendarBean> monthOfDayList;
    private BaseQuickAdapter<CalendarBean, BaseViewHolder> calendarAdapter;
    /**
     * Holds today's date as returned by CalendarUtil.getYMD: index 0 is the year and index 1 is
     * the month. It is set once in initView.
     */
    private int[] dateArr;
    /**
     * Month offset from today's month. It starts at 0, becomes 1 after one tap on next month, and
     * then -1 after two taps on last month.
     */
    private int position=0;

    @Override
    protected void initView() {
        dateArr = CalendarUtil.getYMD(new Date());
        monthOfDayList = CalendarFactory.getMonthOfDayList(dateArr[0], dateArr[1] + position);
        tvYear.setText(dateArr[0] + "");
        tvMonth.setText(dateArr[1] + "");
        setAdapter();
    }

    private int getMonth() {
        return dateArr[1] + position;
    }

    private void setAdapter() {
        // Seven columns put one week on each grid row.
        rvCalendar.setLayoutManager(new GridLayoutManager(this, 7));
        calendarAdapter = new BaseQuickAdapter<CalendarBean, BaseViewHolder>(R.layout.item_day, monthOfDayList) {
            @Override
            protected void convert(BaseViewHolder holder, CalendarBean item) {
                holder.setText(R.id.tv_day, item.day + "");
                // Cells with a non-zero monthFlag are drawn in gray text; cells with a zero flag
                // are drawn in black.
                if (item.monthFlag != 0) {
                    ((TextView) holder.getView(R.id.tv_day)).setTextColor(getResources().getColor(R.color.txt_gray));
                } else {
                    ((TextView) holder.getView(R.id.tv_day)).setTextColor(getResources().getColor(R.color.main_black));
                }
            }
        };
        rvCalendar.setAdapter(calendarAdapter);
    }



    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appointment;
    }


    @Override
    protected String getSubTitle() {
        return "我的预约挂号";
    }

    @OnClick({R.id.tv_last_month, R.id.tv_next_month})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_last_month:
                position--;
                monthOfDayList.clear();
                // The month passed here is dateArr[1] + position and may fall outside 1 to 12; the
                // factory is given the value unchanged.
                monthOfDayList.addAll(CalendarFactory.getMonthOfDayList(dateArr[0], dateArr[1] + position));
                // The year and month labels come from the cell at index 15, so the list must hold
                // at least 16 entries.
                tvYear.setText(monthOfDayList.get(15).year + "");
                tvMonth.setText(monthOfDayList.get(15).month + "");
                // The list object is unchanged, so a full refresh is needed to redraw the new
                // days.
                calendarAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_next_month:
                position++;
                monthOfDayList.clear();
                monthOfDayList.addAll(CalendarFactory.getMonthOfDayList(dateArr[0], dateArr[1] + position));
                tvYear.setText(monthOfDayList.get(15).year + "");
                tvMonth.setText(monthOfDayList.get(15).month + "");
                calendarAdapter.notifyDataSetChanged();
                break;
        }
    }
}
