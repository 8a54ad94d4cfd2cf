/*
 * Holds a voice clip's file address and its duration, both as strings, set together by the
 * constructor and changeable one at a time through setters.
 */
package com.android.daqsoft.healthpassportdoctor.event;

public class VoiceEvent {
    //音频地址
    private String fileUrl;

    public VoiceEvent(String fileUrl, String strLength) {
        this.fileUrl = fileUrl;
        this.strLength = strLength;
    }

    public String getStrLength() {
        return strLength;
    }

    public void setStrLength(String strLength) {
        this.strLength = strLength;
    }

    //语音时长
    private String strLength;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
