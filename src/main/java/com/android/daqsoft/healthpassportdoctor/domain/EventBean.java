/*
 * Holds a single int, finish, read and written through its getter and setter.
 */
package com.android.daqsoft.healthpassportdoctor.domain;

public class EventBean {
    private int finish;

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
