/*
 * Read-only holder for one consultation row. Each getter returns its field as stored, so a value
 * never filled in reads as 0, 0.0 or null.
 */
package com.android.daqsoft.healthpassportdoctor.domain;

/**
 * One consultation in a doctor's list. Sex: 1 male, 0 female; birthday is yyyy-MM-dd.
 */
public class DoctorConsultsBean {
    private int id;
    private int uid;
    private String name;
    private int sex;
    private String headimg;
    private String birthday;
    private String consulttime;
    /**
     * Fractional minutes are kept, such as 2.5 rather than 2.
     */
    private double minutes;
    private int iscomplete;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConsulttime() {
        return consulttime;
    }

    public double getMinutes() {
        return minutes;
    }

    public int getIscomplete() {
        return iscomplete;
    }
}
