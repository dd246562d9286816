/*
 * Turns a behavior event into one comma-separated text record: the tag D-VM, then 47 positional
 * fields, then the end marker "$$". Field values come from the event itself, the LogManager
 * singleton, the LogCallback, build constants, system statistics and the ParamSource extras. Two
 * of the fields hold key=value pairs joined by '^'. The helper methods blank out separator
 * characters inside values so that field boundaries stay intact. setCallback must run before
 * build, because buildReport reads the context, app ID and version through the callback.
 */
package app.report;

import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import app.device.NetworkInfo;
import app.device.SystemStats;
import logging.config.BehaviorLog;
import logging.config.LogCallback;
import logging.core.LogEvent;
import logging.config.LogManager;

public class EventReporter extends BaseReporter {

	/**
	 * Stays null until setCallback runs, and both buildReport and getScreenSize dereference it.
	 */
	private LogCallback callback;

	public EventReporter(ParamSource source) {
		super(source);
	}

	@Override
	public ReportRecord build(BehaviorLog behavior) {
		// The cast requires the BehaviorLog to be a LogEvent; any other implementation throws
		// ClassCastException.
		return buildReport((LogEvent) behavior);
	}

	@Override
	public void setCallback(LogCallback callback) {
		this.callback = callback;
	}

	/**
	 * Appends a comma, then the map's entries as key=value pairs joined by '^'. A null or empty
	 * map leaves only the comma, so every later field keeps its position. A null builder returns
	 * null and appends nothing.
	 */
	private StringBuilder appendMap(StringBuilder builder, Map map) {
		if (builder == null) {
			return null;
		}
		builder.append(',');
		if (map == null || map.size() == 0) {
			return builder;
		}
		Set<Map.Entry<String, String>> set = map.entrySet();
		Iterator<Map.Entry<String, String>> iterator = set.iterator();
		// Tracks the first written entry so that '^' goes only between entries and never before
		// the first one.
		boolean justInit = true;
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			String key = entry.getKey();
			String val = entry.getValue();
			// A null value is written as empty, so {a=null} gives "a=".
			if (val == null) {
				val = "";
			}
			// Entries with a null key are skipped entirely and do not count toward the separators.
			if (key != null) {
				val = escapeNewlines(val);
				if (justInit) {
					justInit = false;
				} else {
					builder.append('^'); // inner separator
				}
				// Keys lose ',', '^' and '=', while values lose only ',' and '^'. For example, key
				// "a=b" with value "x,y" is written as "a b=x y".
				builder.append(key.replace(',', ' ').replace('^', ' ').replace('=', ' '));
				builder.append('=');
				builder.append(val.replace(',', ' ').replace('^', ' '));
			}
		}
		return builder;
	}

	/**
	 * Replaces each CRLF, LF or CR with "###". CRLF is replaced first so that "a\r\nb" becomes
	 * "a###b" and not "a######b". Null or empty input is returned unchanged.
	 */
	public String escapeNewlines(String val) {
		if (!TextUtils.isEmpty(val)) {
			return val.replace("\r\n", "###") // no \r or \n
					.replace("\n", "###")
					.replace("\r", "###");
		}
		return val;
	}

	/**
	 * Appends a comma, then the field with its commas turned into spaces. A null field leaves an
	 * empty slot after the comma, so later fields keep their positions.
	 */
	private StringBuilder appendField(StringBuilder builder, String field) {
		if (builder == null) {
			return null;
		}
		builder.append(',');
		if (field != null) {
			builder.append(field.replace(',', ' '));
		}
		return builder;
	}

	/**
	 * Formats the current default-zone time as yyyy-MM-dd HH:mm:ss.SSS, padding each part with
	 * zeros by hand.
	 */
	public static String getTimestamp() {
		final TimeZone tz = TimeZone.getDefault();
		Calendar cal = Calendar.getInstance(tz);
		cal.setTimeInMillis(System.currentTimeMillis());

		StringBuilder builder = new StringBuilder();

		final int year = cal.get(Calendar.YEAR);
		// Calendar months start at zero, so one is added; January is 0 and prints as 01.
		final int month = cal.get(Calendar.MONTH) + 1;
		final int day = cal.get(Calendar.DAY_OF_MONTH);
		final int hour = cal.get(Calendar.HOUR_OF_DAY);
		final int minute = cal.get(Calendar.MINUTE);
		final int second = cal.get(Calendar.SECOND);
		final int millis = cal.get(Calendar.MILLISECOND);

		builder.append(year);
		builder.append('-');
		if (month < 10) {
			builder.append('0'); // pad month
		}
		builder.append(month);
		builder.append('-');
		if (day < 10) {
			builder.append('0'); // pad day
		}
		builder.append(day);
		builder.append(' ');
		if (hour < 10) {
			builder.append('0'); // pad hour
		}
		builder.append(hour);
		builder.append(':');
		if (minute < 10) {
			builder.append('0'); // pad minute
		}
		builder.append(minute);
		builder.append(':');
		if (second < 10) {
			builder.append('0'); // pad second
		}
		builder.append(second);
		builder.append('.');
		// Pads milliseconds to three digits: 7 gets two zeros (007), 45 gets one (045), and 123
		// gets none.
		if (millis < 100) {
			builder.append('0'); // pad millis 2
		}
		if (millis < 10) {
			builder.append('0'); // pad millis 1
		}
		builder.append(millis);

		return builder.toString();
	}

	public String getScreenSize() {
		// Reads the display metrics through the callback's context, so setCallback must have run
		// first. The result is width*height in pixels, for example 1080*2340.
		DisplayMetrics dm = callback.getContext().getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/**
	 * Fields carry no names and are identified only by their order, so adding or removing an
	 * append shifts every later field. Words 22 and 43 may each hold several key=value pairs.
	 */
	public ReportRecord buildReport(LogEvent behaviorLog) {
		StringBuilder builder = new StringBuilder();

		// word 0
		builder.append("D-VM");

		// word 1
		appendField(builder, getTimestamp());

		// word 2
		appendField(builder, LogManager.getInstance().getAppId());

		// word 3
		appendField(builder, callback.getLogManager().getAppId());

		// word 4
		appendField(builder, Integer.toString(2));

		// word 5
		appendField(builder, LogManager.getInstance().getDeviceId());

		// word 6
		appendField(builder, "-");

		// word 7
		appendField(builder, LogManager.getInstance().getUserId());

		// word 8
		appendField(builder, "event");

		// word 9
		appendField(builder, "-");

		// word 10
		appendField(builder, "-");

		// word 11
		appendField(builder, "-");

		// word 12
		appendField(builder, "-");

		// word 13
		appendField(builder, "-");

		// word 14
		appendField(builder, "-");

		// word 15
		appendField(builder, behaviorLog.getName());

		// word 16
		appendField(builder, Integer.toString(2));

		// word 17
		appendField(builder, LogManager.getInstance().getSessionId());

		// word 18
		appendField(builder, "c");

		// word 19
		appendField(builder, "-");

		// word 20
		appendField(builder, "-");

		// word 21
		appendField(builder, "-");

		// word 22
		appendMap(builder, behaviorLog.getParams());

		// word 23
		appendField(builder, "-");

		// word 24
		appendField(builder, "-");

		// word 25
		appendField(builder, LogManager.getInstance().getDeviceId());

		// word 26
		appendField(builder, "-");

		// word 27
		appendField(builder, "-");

		// word 28
		appendField(builder, "-");

		// word 29
		appendField(builder, "-");

		// word 30
		appendField(builder, "-");

		// word 31
		appendField(builder, "-");

		// word 32
		appendField(builder, "1000");

		// word 33
		appendField(builder, Build.MODEL);

		// word 34
		appendField(builder, Build.VERSION.RELEASE);

		// word 35
		appendField(builder, NetworkInfo.getNetworkType(callback.getContext()));

		// word 36
		appendField(builder, callback.getLogManager().getAppId());

		// word 37
		appendField(builder, "-");

		// word 38
		appendField(builder, callback.getAppVersion());

		// word 39
		appendField(builder, "-");

		// word 40
		appendField(builder, String.valueOf(SystemStats.getTotalMemory()));

		// word 41
		appendField(builder, String.valueOf(SystemStats.getAvailableMemory()));

		// word 42
		appendField(builder, String.valueOf(SystemStats.getBatteryLevel(callback.getContext())));

		// word 43
		appendMap(builder, getExtras());

		// word 44
		appendField(builder, "-");

		// word 45
		appendField(builder, getScreenSize());

		// word 46
		appendField(builder, "-");

		// word 47
		appendField(builder, "-");

		// end marker
		builder.append('$').append('$');

		// package the report
		ReportRecord report = new ReportRecord();
		report.setBody(builder.toString());
		// The event's signature is carried over unchanged alongside the text body.
		report.setSignature(behaviorLog.getSignature());
		return report;
	}
}
