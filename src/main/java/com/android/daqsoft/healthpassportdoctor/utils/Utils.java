package com.android.daqsoft.healthpassportdoctor.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.daqsoft.healthpassportdoctor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {

    /**
     * Decrypts the servers' data / datas text.
     */
    public static String decrypt(String s) {
        return AESOperator.decrypt(s, AESOperator.KM_);
    }

    /**
     * Milliseconds to "HH:mm:ss", e.g. 90000 -> "00:01:30".
     */
    public static String getFormatHMS(double time) {
        long s = (long) time / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * A toast whose view is inflated from layoutRes; the text goes into its TextView tv_toast.
     */
    public static void customShow(Context context, int layoutRes, String text, int duration) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        ((TextView) view.findViewById(R.id.tv_toast)).setText(text);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Full years since a "yyyy-MM-dd" birthday, "未知" when it cannot be read.
     */
    public static String getAge(String birthday) {
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
        } catch (ParseException e) {
            return "未知";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return String.valueOf(age);
    }

    /**
     * Hides the middle four digits: 13812345678 -> 138****5678.
     */
    public static String settingPhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
