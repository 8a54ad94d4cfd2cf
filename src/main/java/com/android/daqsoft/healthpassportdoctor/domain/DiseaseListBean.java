package com.android.daqsoft.healthpassportdoctor.domain;

/**
 * One health record of a patient (allergy, family history...).
 */
public class DiseaseListBean {
    private String info;

    public String getInfo() {
        return info;
    }
}
