/*
 * Read-only patient profile; each getter returns its field unchanged. age arrives as text rather
 * than a number, so it is not computed here.
 */
package com.android.daqsoft.healthpassportdoctor.domain;

/**
 * A patient's profile from getPersonalInfo. Sex: 1 male, 2 female.
 */
public class ProfileInfoBean {
    private int uid;
    private String realname;
    private int sex;
    private String age;
    private String headimg;
    private String blood;
    private String rh;
    private String staytype;

    public int getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getBlood() {
        return blood;
    }

    public String getRh() {
        return rh;
    }

    public String getStaytype() {
        return staytype;
    }
}
