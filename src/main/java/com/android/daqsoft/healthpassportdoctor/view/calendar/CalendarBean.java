package com.android.daqsoft.healthpassportdoctor.view.calendar;

/**
 * One cell of the month grid. moth is 1-12; mothFlag is -1 for a day of the previous month,
 * 0 for the shown month and 1 for the next month.
 */
public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    public int mothFlag;

    public CalendarBean(int year, int moth, int day, int mothFlag) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.mothFlag = mothFlag;
    }
}
