/*
 * Holds the latest sample lists per sensor type and turns them into a nested map with a
 * deviceOrientation and a deviceMotion section. Lists arrive either directly by type or from live
 * collect workers keyed by their alias. toSensorDataMap parses each "x,y,z,t" string through
 * SensorValues, rounding coordinates to at most four decimals and turning times into offsets from
 * the first sample, while DeviceOrientation and DeviceMotion fill in empty values where no data
 * was stored.
 */
package com.alipay.mobile.security.bio.sensor;

import android.hardware.Sensor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * SensorData封装
 */
public class SensorDataCache {

	/** 方向传感器，用于采集方向信息 */
	private ArrayList<String> mDeviceOrientation = new ArrayList<String>();

	/** 加速度传感器，用于采集带重加速度、不带重加速度、旋转速率信息 */
	private HashMap<Integer, ArrayList<String>> mDeviceMotion = new HashMap<Integer, ArrayList<String>>();

	DecimalFormat decimalFormat = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));

	/**
	 * sensor数据项
	 */
	public void addSensorItem(ArrayList<String> sensorValue, int type) {
		// Only the three motion types and alias 201 are kept; each call copies the list and
		// replaces any earlier data for that type, and other types are ignored.
		switch (type) {
			case Sensor.TYPE_LINEAR_ACCELERATION:
			case Sensor.TYPE_ACCELEROMETER:
			case Sensor.TYPE_GYROSCOPE:
				mDeviceMotion.put(type, new ArrayList<String>(sensorValue));
				break;
			case 201:
				mDeviceOrientation = new ArrayList<String>(sensorValue);
				break;
			default:
				break;
		}
	}

	public void addSensorItem(List<ExtInfoSensorBaseCollectWorker> mSensorCollectWorkers) {
		for (ExtInfoSensorBaseCollectWorker sensorWorker : mSensorCollectWorkers) {
			// Workers whose sensors were not all found, or that were destroyed, are skipped.
			if (sensorWorker.isLive()) {
				addSensorItem(sensorWorker.getSensorValueCache(), sensorWorker.getAlias());
			}
		}
	}

	/**
	 * 保留4位小数
	 */
	public String formatDecimal(String doubleString) {
		try {
			// US symbols keep '.' as the decimal separator in any locale; "#.####" rounds to four
			// places and drops trailing zeros, so "0.123456" becomes "0.1235" and "1.50000"
			// becomes "1.5". Unparseable text yields "-1".
			double f = Double.parseDouble(doubleString);
			return decimalFormat.format(f);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "-1";
		}
	}

	/**
	 * 时间差
	 */
	public String getTimeDiff(String end, String start) {
		try {
			// For end "1040" and start "1000" this gives "40"; unparseable input returns null.
			long l = Long.parseLong(end) - Long.parseLong(start);
			return String.valueOf(l);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 转成SensorDataMap
	 */
	public LinkedHashMap<String, Object> toSensorDataMap() {
		// sensordata分为三部分, 加速度传感器数据，方向传感器数据， 陀螺仪传感器数据
		LinkedHashMap<String, Object> sensorDataMap = new LinkedHashMap<String, Object>();
		DeviceOrientation deviceOrientation = new DeviceOrientation(mDeviceOrientation);
		DeviceMotion deviceMotion = new DeviceMotion(mDeviceMotion);

		// DeviceOrientation
		Map<String, Object> deviceOrientationMap = new HashMap<String, Object>();
		deviceOrientationMap.put("alpha", deviceOrientation.deviceOrientationValues.x);
		deviceOrientationMap.put("beta", deviceOrientation.deviceOrientationValues.y);
		deviceOrientationMap.put("gamma", deviceOrientation.deviceOrientationValues.z);
		deviceOrientationMap.put("timestamp", deviceOrientation.deviceOrientationValues.t);
		sensorDataMap.put("deviceOrientation", deviceOrientationMap);

		// DeviceMotion
		Map<String, Object> deviceMotionMap = new LinkedHashMap<String, Object>();
		Map<Integer, SensorValues> deviceMotionValues = deviceMotion.deviceMotionValues;
		// acceleration
		Map<String, Object> accelerationMap = new HashMap<String, Object>();
		// get never returns null here because DeviceMotion adds an empty SensorValues for each of
		// the three types it lacks.
		accelerationMap.put("x", deviceMotionValues.get(Sensor.TYPE_LINEAR_ACCELERATION).x);
		accelerationMap.put("y", deviceMotionValues.get(Sensor.TYPE_LINEAR_ACCELERATION).y);
		accelerationMap.put("z", deviceMotionValues.get(Sensor.TYPE_LINEAR_ACCELERATION).z);
		// accelerationIncludingGravity
		Map<String, Object> accelerationIncludingGravityMap = new HashMap<String, Object>();
		accelerationIncludingGravityMap.put("x", deviceMotionValues.get(Sensor.TYPE_ACCELEROMETER).x);
		accelerationIncludingGravityMap.put("y", deviceMotionValues.get(Sensor.TYPE_ACCELEROMETER).y);
		accelerationIncludingGravityMap.put("z", deviceMotionValues.get(Sensor.TYPE_ACCELEROMETER).z);
		// rotationRate
		Map<String, Object> rotationRateMap = new HashMap<String, Object>();
		rotationRateMap.put("alpha", deviceMotionValues.get(Sensor.TYPE_GYROSCOPE).x);
		rotationRateMap.put("beta", deviceMotionValues.get(Sensor.TYPE_GYROSCOPE).y);
		rotationRateMap.put("gamma", deviceMotionValues.get(Sensor.TYPE_GYROSCOPE).z);

		deviceMotionMap.put("acceleration", accelerationMap);
		deviceMotionMap.put("accelerationIncludingGravity", accelerationIncludingGravityMap);
		deviceMotionMap.put("rotationRate", rotationRateMap);
		// One timestamp list serves all three motion sections, taken from the first type
		// DeviceMotion parsed that had times.
		deviceMotionMap.put("timestamp", deviceMotion.timestamp);

		sensorDataMap.put("deviceMotion", deviceMotionMap);


		return sensorDataMap;
	}

	class SensorValues {

		/**
		 * Parallel lists: the i-th entries of x, y and z come from the same sample string.
		 */
		private List<String> x = new LinkedList<String>();
		private List<String> y = new LinkedList<String>();
		private List<String> z = new LinkedList<String>();
		private List<String> t = new LinkedList<String>();

		public SensorValues(ArrayList<String> v, boolean needTime) {
			if (v != null && v.size() != 0) {
				for (String td : v) {
					if (td == null) {
						continue;
					}
					String[] item = td.split(",");
					// Entries without exactly four comma-separated parts are skipped, so x, y and
					// z stay aligned.
					if (item.length != 4) {
						continue;
					}
					// x
					x.add(formatDecimal(item[0]));
					// y
					y.add(formatDecimal(item[1]));
					// z
					z.add(formatDecimal(item[2]));
					// t
					if (needTime) {
						// The first time is kept as is and later ones become differences from it:
						// "1,2,3,1000" then "4,5,6,1040" give t = ["1000", "40"].
						if (t.isEmpty()) {
							t.add(item[3]);
						} else {
							t.add(getTimeDiff(item[3],t.get(0)));
						}
					}

				}
			}
		}

	}

	/**
	 * 设备方向
	 */
	class DeviceOrientation {

		/**
		 * Starts as an empty value set so the map gets empty lists when no orientation data was
		 * stored.
		 */
		private SensorValues deviceOrientationValues = new SensorValues(null, false);

		public DeviceOrientation(ArrayList<String> v) {
			if (v == null || v.size() == 0) {
				return;
			}
			deviceOrientationValues = new SensorValues(v, true);
		}

	}

	/**
	 * 设备移动
	 */
	class DeviceMotion {

		private int[] senserTypes = new int[] { Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ACCELEROMETER,
				Sensor.TYPE_GYROSCOPE };

		private HashMap<Integer, SensorValues> deviceMotionValues = new HashMap<Integer, SensorValues>();

		/**
		 * Cleared once one type yields timestamps, so the remaining types are parsed without
		 * times.
		 */
		private boolean needTime = true;

		private List<String> timestamp = new ArrayList<>();

		public DeviceMotion(HashMap<Integer, ArrayList<String>> deviceMotion) {
			for (Integer k : deviceMotion.keySet()) {
				for (int type : senserTypes) {
					// Keys outside the three motion types are not parsed.
					if (k == type) {
						SensorValues sensorValues = new SensorValues(deviceMotion.get(k), needTime);
						deviceMotionValues.put(k, sensorValues);
						if (timestamp.size() == 0 && sensorValues.t.size() != 0) {
							timestamp = sensorValues.t;
							needTime = false;
						}
						break;

					}
				}
			}

			// Fills missing types with empty values so toSensorDataMap can read all three.
			for (int type : senserTypes) {
				if (!deviceMotionValues.containsKey(type)) {
					deviceMotionValues.put(type, new SensorValues(null, false));
				}
			}
		}

	}

}
