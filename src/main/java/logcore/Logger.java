/*
 * One-method interface; the implementations shown return a version string that can be empty.
 */
package logcore;

/**
 * The behaviour logger that LogManager hands out; its version goes with each upload.
 */
public interface Logger {
    String getVersion();
}
