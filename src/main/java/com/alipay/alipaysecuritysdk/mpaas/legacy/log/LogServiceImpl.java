/*
 * Writes messages to the Android log at info, debug, warn or error level under the caller's tag.
 * Each message is split on newlines and then into chunks of at most 10000 characters, and every
 * chunk is prefixed with the caller's source location padded to 60 characters. The Throwable
 * variants log each stack frame as its own tab-indented line.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.log;

import android.util.Log;

import com.alipay.alipaysecuritysdk.api.legacy.service.LogService;

import java.util.ArrayList;
import java.util.List;

public class LogServiceImpl
  implements LogService
{
  public static final int LEVEL_LOG_DEBUG = 1;
  public static final int LEVEL_LOG_ERROR = 3;
  public static final int LEVEL_LOG_INFO = 0;
  public static final int LEVEL_LOG_WARN = 2;
  private static final int MAX_LOG_SIZE = 10000;

  /**
   * Walks the stack from the outermost frame inward and stops at the first frame whose next-inner
   * frame belongs to a class with "log" in its name, case-insensitively, reporting that frame as
   * "(File:line)method". For a call Caller.run to d to out to here, with no outer class name
   * containing "log", the frames for d and out belong to this class, so Caller.run is reported; ""
   * comes back if no frame matches.
   */
  private static String getFileLineMethod () {
    StackTraceElement[] traceElements = new Exception().getStackTrace();

    int traceIndex = traceElements.length - 1;
    StringBuilder sb = new StringBuilder();
    while (traceIndex > 0) {
      String className = traceElements[(traceIndex - 1)].getClassName();

      if (className.toLowerCase().contains("log")) {
        sb.append("(");
        sb.append(traceElements[traceIndex].getFileName());
        sb.append(":");
        sb.append(traceElements[traceIndex].getLineNumber());
        sb.append(")");
        sb.append(traceElements[traceIndex].getMethodName());
        break;
      }
      traceIndex--;
    }

    return sb.toString();
  }

  private static void out (int level, String usrTag, String info, boolean logSwitch) {
    // Every caller in this class passes true for logSwitch, so only a null message is dropped
    // here.
    if ((info == null) || (!logSwitch)) {
      return;
    }
    String[] logs = info.split("\n");
    for (String log : logs) {
      List<String> cutLogs = split(log, MAX_LOG_SIZE);
      for (String cutLog : cutLogs) {
        // A level outside the four constants writes nothing.
        switch (level) {
        case LEVEL_LOG_INFO:
          Log.i(usrTag, String.format("%-60s %s", new Object[] { getFileLineMethod(), cutLog }));
          break;
        case LEVEL_LOG_DEBUG:
          Log.d(usrTag, String.format("%-60s %s", new Object[] { getFileLineMethod(), cutLog }));
          break;
        case LEVEL_LOG_WARN:
          Log.w(usrTag, String.format("%-60s %s", new Object[] { getFileLineMethod(), cutLog }));
          break;
        case LEVEL_LOG_ERROR:
          Log.e(usrTag, String.format("%-60s %s", new Object[] { getFileLineMethod(), cutLog }));
        }
      }
    }
  }

  /**
   * Strings shorter than splitLength come back whole; longer ones are cut into fixed slices with a
   * shorter last one, so 25000 characters give 10000, 10000 and 5000, and exactly 10000 gives a
   * single chunk. An empty string yields one empty chunk.
   */
  private static List<String> split (String str, int splitLength) {
    List result = new ArrayList();

    if (str.length() < splitLength) {
      result.add(str);
      return result;
    }
    for (int initPosition = 0; initPosition < str.length(); ) {
      int limit = splitLength + initPosition;
      String temp = null;
      if (limit < str.length()) {
        temp = str.substring(initPosition, limit);
      } else {
        temp = str.substring(initPosition, str.length());
      }
      result.add(temp);
      initPosition = limit;
    }
    return result;
  }

  public void d (String usrTag, String info) {
    out(LEVEL_LOG_DEBUG, usrTag, info, true);
  }

  public void e (String usrTag, String info) {
    out(LEVEL_LOG_ERROR, usrTag, info, true);
  }

  public void e (String usrTag, String info, Throwable err)
  {
    out(LEVEL_LOG_ERROR, usrTag, info, true);

    StackTraceElement[] elements = err.getStackTrace();
    for (StackTraceElement stackTraceElement : elements)
      out(LEVEL_LOG_ERROR, usrTag, "\t" + stackTraceElement.toString(), true);
  }

  /**
   * Logs only the frames, not the exception's message or type.
   */
  public void e (String usrTag, Throwable err)
  {
    StackTraceElement[] elements = err.getStackTrace();
    for (StackTraceElement stackTraceElement : elements)
      out(LEVEL_LOG_ERROR, usrTag, "\t" + stackTraceElement.toString(), true);
  }

  public void i (String usrTag, String info)
  {
    out(LEVEL_LOG_INFO, usrTag, info, true);
  }

  public void w (String usrTag, String info) {
    out(LEVEL_LOG_WARN, usrTag, info, true);
  }

  public void w (String usrTag, Throwable err) {
    StackTraceElement[] elements = err.getStackTrace();
    for (StackTraceElement stackTraceElement : elements)
      out(LEVEL_LOG_WARN, usrTag, "\t" + stackTraceElement.toString(), true);
  }
}
