/*
 * Read-only report whose eleven sections are each created as an empty Item when the object is
 * built. A getter therefore returns an Item unless something later sets that field to null.
 * Callers still need to check the Item's strings, which stay null when the section had no data.
 */
package com.android.daqsoft.healthpassportdoctor.domain;

/**
 * A patient's medical report: the latest reading of each measurement. A section the report lacks
 * reads as an empty item.
 */
public class MedicalReportBean {
    private Item temperature = new Item();
    private Item heart = new Item();
    private Item bloodOxygen = new Item();
    private Item bloodPress = new Item();
    private Item bloodGlucose = new Item();
    private Item urineRoutine = new Item();
    private Item lungFunction = new Item();
    private Item cal = new Item();
    private Item foot = new Item();
    private Item heightWeight = new Item();
    private Item bmi = new Item();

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
        /**
         * All four fields start null, so for a missing section getTemperature().getValue() returns
         * null rather than throwing.
         */
        private String value;
        private String result;
        private String other;
        /**
         * Kept as text; no date parsing happens in this class.
         */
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
