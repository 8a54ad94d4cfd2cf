/*
 * Read-only record of the signed-in doctor. LoginActivity builds it with Gson from the decoded
 * login data and copies id, phone and name into SPUtils. It also uses id to form the call-service
 * account "doctor_<id>"; for example, id 12 gives "doctor_12".
 */
package com.android.daqsoft.healthpassportdoctor.domain;

/**
 * The signed-in doctor, from doctorLogin and getDoctorInfo. title holds one or two comma-separated
 * tags.
 */
public class DoctorInfoBean {
    private int id;
    private String name;
    private String phone;
    private String headimg;
    private String grade;
    private String hospitalname;
    private String section;
    private String title;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getGrade() {
        return grade;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }
}
