/*
 * Maps each collected sensor to its Android Sensor type constant, a short name and an alias number
 * from 1 to 3.
 */
package com.alipay.mobile.security.bio.sensor;

import android.hardware.Sensor;

/**
 * The sensors the bio SDKs collect.
 */
public class SensorCollectors {

    /**
     * A sensor by its Android type, with the name and numeric alias the collected data carries.
     */
    public enum SensorType {
        ACCELEROMETER(Sensor.TYPE_ACCELEROMETER, "accelerometer", 1),
        GYROSCOPE(Sensor.TYPE_GYROSCOPE, "gyroscope", 2),
        MAGNETIC_FIELD(Sensor.TYPE_MAGNETIC_FIELD, "magnetic", 3);

        private final int sensorType;
        private final String sensorName;
        private final int alias;

        SensorType(int sensorType, String sensorName, int alias) {
            this.sensorType = sensorType;
            this.sensorName = sensorName;
            this.alias = alias;
        }

        /**
         * Returns the Android Sensor.TYPE_ constant, the value SensorManager.getDefaultSensor
         * expects.
         */
        public int getmSensorType() {
            return sensorType;
        }

        public String getSensorName() {
            return sensorName;
        }

        /**
         * Returns the alias number, not a name: 1 for accelerometer, 2 for gyroscope, 3 for
         * magnetic.
         */
        public int getMutiSensorName() {
            return alias;
        }

        /** A single sensor: no sub-types. */
        public SensorType[] getTypes() {
            // Returns null rather than an empty array, so a caller must check for null before
            // looping over it.
            return null;
        }
    }
}
