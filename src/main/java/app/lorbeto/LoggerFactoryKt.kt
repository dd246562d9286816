/*
 * Supplies the Debugger implementation, a new CrashlyticsOrderLogger on each call, and a debug
 * print hook.
 */
package app.lorbeto

fun createOrderLogger(): Debugger = CrashlyticsOrderLogger()


fun printDebug(print: String) {
    // No-op
}
