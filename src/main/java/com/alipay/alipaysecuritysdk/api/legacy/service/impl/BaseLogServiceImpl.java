/*
 * Writes log messages to Android's Log, splitting each message on newlines and then into chunks of
 * at most MAX_LOG_SIZE characters. Each line is prefixed with the file, line and method of the
 * code that called the logger. Every public method routes through out with status true, and the
 * Throwable overloads log one line per stack frame.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service.impl;

import android.util.Log;

import com.alipay.alipaysecuritysdk.api.legacy.service.LogService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Log Service backed by android.util.Log.
 */
public class BaseLogServiceImpl implements LogService {
    @Override
    public void d(String tag, String log) {
        out(LEVEL_LOG_DEBUG, tag, log, true);
    }

    @Override
    public void i(String tag, String log) {
        out(LEVEL_LOG_INFO, tag, log, true);
    }

    @Override
    public void e(String tag, String log) {
        out(LEVEL_LOG_ERROR, tag, log, true);
    }

    @Override
    public void w(String tag, String log) {
        out(LEVEL_LOG_WARN, tag, log, true);
    }

    /**
     * Logs only the stack frames, each as a tab-prefixed line; the throwable's message and cause
     * are not written.
     */
    @Override
    public void e(String tag, Throwable tr) {
        StackTraceElement[] elements = tr.getStackTrace();
        int length = elements.length;

        for (int index = 0; index < length; ++index) {
            StackTraceElement ste = elements[index];
            out(LEVEL_LOG_ERROR, tag, "\t" + ste.toString(), true);
        }

    }

    @Override
    public void w(String tag, Throwable tr) {
        StackTraceElement[] elements = tr.getStackTrace();
        int length = elements.length;

        for (int index = 0; index < length; ++index) {
            StackTraceElement ste = elements[index];
            out(LEVEL_LOG_WARN, tag, "\t" + ste.toString(), true);
        }

    }

    @Override
    public void e(String tag, String log, Throwable tr) {
        // The message goes first, then the frames at the same error level.
        out(LEVEL_LOG_ERROR, tag, log, true);
        StackTraceElement[] elements = tr.getStackTrace();
        int length = elements.length;

        for (int index = 0; index < length; ++index) {
            StackTraceElement ste = elements[index];
            out(LEVEL_LOG_ERROR, tag, "\t" + ste.toString(), true);
        }

    }

    /**
     * Walks the stack from the outermost frame inward and stops at the first frame whose callee
     * has log in its lower-cased class name; that frame is the code that called into the logger.
     * Example: a call from ServiceManager.getService through i and out to here yields
     * (ServiceManager.java:line)getService. Returns an empty string if no frame qualifies.
     */
    private static String getFileLineMethod() {
        StackTraceElement[] traceElements = (new Exception()).getStackTrace();
        int index = traceElements.length - 1;
        StringBuilder stringBuilder = new StringBuilder();

        for (index = traceElements.length - 1; index > 0; --index) {
            if (traceElements[index - 1].getClassName().toLowerCase().contains("log")) {
                stringBuilder.append("(");
                stringBuilder.append(traceElements[index].getFileName());
                stringBuilder.append(":");
                stringBuilder.append(traceElements[index].getLineNumber());
                stringBuilder.append(")");
                stringBuilder.append(traceElements[index].getMethodName());
                break;
            }
        }
        return stringBuilder.toString();
    }

    public static final int LEVEL_LOG_INFO = 0;
    public static final int LEVEL_LOG_DEBUG = 1;
    public static final int LEVEL_LOG_WARN = 2;
    public static final int LEVEL_LOG_ERROR = 3;

    /**
     * Does nothing for a null message or when status is false. Levels other than info, warn and
     * error, including LEVEL_LOG_DEBUG, go to Log.d.
     */
    private static void out(int level, String tag, String msg, boolean status) {
        if (msg == null) {
            return;
        }
        if (status) {
            String[] msgArray = msg.split("\n");
            int i = 0;

            for (int inLen = msgArray.length; i < inLen; ++i) {
                List<String> ms = split(msgArray[i], MAX_LOG_SIZE);
                Iterator<String> iterator = ms.iterator();

                while (iterator.hasNext()) {
                    String s = iterator.next();
                    switch (level) {
                        case LEVEL_LOG_INFO: {
                            // The location is left-justified and padded to 60 characters so the
                            // message text lines up.
                            Log.i(tag, String.format("%-60s %s", getFileLineMethod(), s));
                            break;
                        }
                        case LEVEL_LOG_WARN: {
                            Log.w(tag, String.format("%-60s %s", getFileLineMethod(), s));
                            break;
                        }
                        case LEVEL_LOG_ERROR: {
                            Log.e(tag, String.format("%-60s %s", getFileLineMethod(), s));
                            break;
                        }
                        default: {
                            Log.d(tag, String.format("%-60s %s", getFileLineMethod(), s));
                            break;
                        }

                    }
                }
            }
        }

    }

    /**
     * Example with len 10000: a 25000-character string gives pieces 0-10000, 10000-20000 and
     * 20000-25000. A string of exactly 10000 takes the loop and yields one piece, and an empty
     * string yields one empty piece.
     */
    private static List<String> split(String s, int len) {
        List<String> ssList = new ArrayList<String>();
        int totalLen = s.length();
        int i;
        if (totalLen < len) {
            ssList.add(s);
        } else {
            for (i = 0; i < totalLen; i += len) {
                int end = i + len;
                end = end > totalLen ? totalLen : end;
                ssList.add(s.substring(i, end));
            }
        }

        return ssList;
    }

    private static final int MAX_LOG_SIZE = 10000;
}
