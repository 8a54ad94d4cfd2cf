package com.android.daqsoft.healthpassportdoctor.view.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarFactory {

    /**
     * Days of a month laid out in weeks starting on Sunday, padded with the neighbouring months'
     * days to whole weeks. month is 1-12; values outside it roll into other years (0 is December
     * of the year before, 13 January of the next).
     */
    public static List<CalendarBean> getMonthOfDayList(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int total = (lead + days + 6) / 7 * 7;
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        c.add(Calendar.DAY_OF_MONTH, -lead);
        List<CalendarBean> list = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            int flag = c.get(Calendar.MONTH) == m && c.get(Calendar.YEAR) == y ? 0 : (i < lead ? -1 : 1);
            list.add(new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), flag));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
