package com.android.daqsoft.healthpassportdoctor.view.calendar;

/**
 * One cell of the month grid. month is 1-12; monthFlag is -1 for a day of the previous month,
 * 0 for the shown month and 1 for the next month.
 */
public class CalendarBean {

    public int year;
    public int month;
    public int day;
    public int monthFlag;

    public CalendarBean(int year, int month, int day, int monthFlag) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthFlag = monthFlag;
    }
}
