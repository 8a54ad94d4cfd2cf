package com.android.daqsoft.healthpassportdoctor.domain;

/**
 * One consultation in a patient's list: its time and the doctor's notes.
 */
public class UserConsultsBean {
    private String ctime;
    private String info;

    public String getCtime() {
        return ctime;
    }

    public String getInfo() {
        return info;
    }
}
