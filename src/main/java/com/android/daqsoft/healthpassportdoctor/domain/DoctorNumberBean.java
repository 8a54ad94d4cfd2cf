package com.android.daqsoft.healthpassportdoctor.domain;

/**
 * A doctor's statistics: minutes talked, calls, male and female patients.
 */
public class DoctorNumberBean {
    private int times;
    private int total;
    private int males;
    private int females;

    public int getTimes() {
        return times;
    }

    public int getTotal() {
        return total;
    }

    public int getMales() {
        return males;
    }

    public int getFemales() {
        return females;
    }
}
