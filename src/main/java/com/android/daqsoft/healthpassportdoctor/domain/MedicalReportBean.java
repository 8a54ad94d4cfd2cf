package com.android.daqsoft.healthpassportdoctor.domain;

/**
 * A patient's medical report: the latest reading of each measurement.
 */
public class MedicalReportBean {
    private Item temperature;
    private Item heart;
    private Item bloodOxygen;
    private Item bloodPress;
    private Item bloodGlucose;
    private Item urineRoutine;
    private Item lungFunction;
    private Item cal;
    private Item foot;
    private Item heightWeight;
    private Item bmi;

    public Item getTemperature() {
        return temperature;
    }

    public Item getHeart() {
        return heart;
    }

    public Item getBloodOxygen() {
        return bloodOxygen;
    }

    public Item getBloodPress() {
        return bloodPress;
    }

    public Item getBloodGlucose() {
        return bloodGlucose;
    }

    public Item getUrineRoutine() {
        return urineRoutine;
    }

    public Item getLungFunction() {
        return lungFunction;
    }

    public Item getCal() {
        return cal;
    }

    public Item getFoot() {
        return foot;
    }

    public Item getHeightWeight() {
        return heightWeight;
    }

    public Item getBmi() {
        return bmi;
    }

    /**
     * One reading: value, result, a second value (height for HeightWeight) and its date.
     */
    public static class Item {
        private String value;
        private String result;
        private String other;
        private String date;

        public String getValue() {
            return value;
        }

        public String getResult() {
            return result;
        }

        public String getOther() {
            return other;
        }

        public String getDate() {
            return date;
        }
    }
}
