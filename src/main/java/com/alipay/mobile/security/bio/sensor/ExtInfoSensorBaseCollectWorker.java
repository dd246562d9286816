/*
 * Collects readings from one Android sensor, or from a group of sensors behind a single
 * SensorType, acting as the listener for each sensor it resolves. The constructor looks up each
 * default sensor, isLive reports whether all were found, start registers the listener, and stop or
 * destroy unregister it. Each reading is copied and then formatted on the IO thread into an
 * "x,y,z" string in currentSensorValue, after which the optional TimestampListener is notified.
 */
package com.alipay.mobile.security.bio.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alipay.mobile.security.bio.sensor.SensorCollectors.SensorType;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.utils.Tools;

import java.util.ArrayList;

public class ExtInfoSensorBaseCollectWorker implements SensorEventListener {


	/**
	 * Sampling period in microseconds handed to registerListener: 20000 us is 20 ms, about 50
	 * readings per second.
	 */
	private static final int SENSOR_RATEUS = 20000;

	private SensorManager mSensorManager;

	private int mAlicName;

	String mCustomName;

	private Sensor[] mSensorEntity;

	String[] mSensorName;

	int[] mSensorType;
	String currentSensorValue;
	private ArrayList<String> mSensorValueCache = new ArrayList<String>();

	private TimestampListener mTimestampListener;

	public ExtInfoSensorBaseCollectWorker(SensorManager manager,
			SensorType sensorType, int alias) {
		// With a null manager or type every field stays unset, so mSensorEntity is null and isLive
		// is false, and start, stop and destroy do nothing because mSensorManager is null.
		if (manager != null && sensorType != null) {
			mAlicName = sensorType.getMutiSensorName();
			mCustomName = sensorType.getSensorName();
			mSensorManager = manager;
			SensorType[] types = sensorType.getTypes();
			// A type with no sub-types stands for a single sensor, so it becomes a one-element
			// group.
			if (types == null) {
				types = new SensorType[] { sensorType };
			}
			int count = types.length;
			mSensorEntity = new Sensor[count];
			mSensorName = new String[count];
			mSensorType = new int[count];
			for (int i = 0; i < count; i++) {
				mSensorEntity[i] = mSensorManager.getDefaultSensor(types[i]
						.getmSensorType());
				mSensorName[i] = types[i].getSensorName();
				mSensorType[i] = types[i].getmSensorType();
				// The loop stops at the first sensor the device lacks, leaving that entry and all
				// later ones null, which makes isLive return false.
				if (mSensorEntity[i] == null) {
					BioLog.i("SensorCollectWorker: " + types[i].getSensorName()
							+ " \u6ce8\u518c\u5931\u8d25.\uff3b" + System.currentTimeMillis() + "]");
					for (int j = 0; j < i; j++) {
						mSensorManager.unregisterListener(this, mSensorEntity[j]);
					}
					return;
				} else {
					BioLog.i("SensorCollectWorker: " + types[i].getSensorName()
							+ " \u6ce8\u518c\u6210\u529f.\uff3b" + System.currentTimeMillis() + "]");
				}
			}
		}
	}

	public void destroy() {
		if (mSensorManager != null) {
			for (int i = 0; i < mSensorEntity.length; i++) {
				try {
					mSensorManager.unregisterListener(this, mSensorEntity[i]);
				} catch (Throwable th) {
					BioLog.e(th);
				}
				// Clearing the entries makes a destroyed worker read as not live, so
				// SensorDataCache skips it; stop leaves them in place so start can be called
				// again.
				mSensorEntity[i] = null;
			}
			BioLog.i("SensorCollectWorker: " + mCustomName + " \u505c\u6b62\u91c7\u96c6\u6570\u636e.\uff3b"
					+ System.currentTimeMillis() + "]");

		}
	}

	public int getAlias() {
		return mAlicName;
	}

	public String getCurrentSensorValue() {
		return currentSensorValue;
	}

	public ArrayList<String> getSensorValueCache() {
		return mSensorValueCache;
	}

	public TimestampListener getTimestampListener() {
		return mTimestampListener;
	}

	/**
	 * 使用前判断所有传感器是否可用
	 */
	public boolean isLive() {
		if (mSensorEntity == null) {
			return false;
		}
		for (int i = 0; i < mSensorEntity.length; i++) {
			if (mSensorEntity[i] == null) {
				return false;
			}
		}
		return true;
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(final SensorEvent event) {
		// Copies the values on the calling thread so the background task works on a fixed snapshot
		// rather than on the event's own array.
		final float[] values = (event == null || event.values == null) ? null : event.values.clone();
		Tools.runOnIOThread(new Runnable() {
			@Override
			public void run() {
				if (null == event) {
					return;
				}
				if (values == null) {
					return;
				}
				try {
					// Reset first so that an event with fewer than three values, whose exception
					// is caught, leaves an empty string; values {1.5, 0.0, 9.8} give
					// "1.5,0.0,9.8".
					currentSensorValue = "";
					float x = values[0];
					float y = values[1];
					float z = values[2];
					currentSensorValue = currentSensorValue.concat(String.valueOf(x)).concat(",")
							.concat(String.valueOf(y)).concat(",")
							.concat(String.valueOf(z));
				} catch (Throwable t) {
					t.printStackTrace();
				}
				// The listener is notified even when formatting failed.
				if (mTimestampListener != null) {
					mTimestampListener.onTimestampSensorChanged();
				}
			}
		});

	}

	/**
	 * 设置时间戳采集的监听
	 */
	public void setTimestampListener(TimestampListener l){
		mTimestampListener=l;
	}
	/**
	 * 注册监听，开始采集数据
	 */
	public void start() {
		if (mSensorManager != null) {
			// mSensorEntity is non-null whenever mSensorManager is set, as both are assigned in
			// the same constructor branch.
			for (int i = 0; i < mSensorEntity.length; i++) {
				mSensorManager.registerListener(this, mSensorEntity[i], SENSOR_RATEUS);
				BioLog.i("SensorCollectWorker: " + mCustomName + " : "
						+ mSensorName[i] + " \u5f00\u59cb\u91c7\u96c6\u6570\u636e.\uff3b" + System.currentTimeMillis()
						+ "]");
			}
		}
	}

	public void stop() {
		if (mSensorManager != null) {
			for (int i = 0; i < mSensorEntity.length; i++) {
				try {
					mSensorManager.unregisterListener(this, mSensorEntity[i]);
				} catch (Throwable th) {
					BioLog.e(th);
				}
			}
			BioLog.i("SensorCollectWorker: " + mCustomName + " \u505c\u6b62\u91c7\u96c6\u6570\u636e.\uff3b"
					+ System.currentTimeMillis() + "]");
		}
	}

}
