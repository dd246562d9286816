/*
 * Polls every 500 ms on one background thread to see whether this app's process is in the
 * not-responding error state, and saves the main thread's stack as an ANR report once per distinct
 * stack. start schedules checkRunnable, which gets the ActivityManager from the SDK's application
 * context and hands it to reportAnr, where filtering and saving happen. lastReportedStack carries
 * over between polls to suppress repeats. Each entry point first asks CrashShield whether this
 * class was reported and passes caught throwables to it.
 */
package anr

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.crash.CrashShield
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {
	private val uid: Int = Process.myUid()
	/**
	 * Checks scheduled by start run one at a time on this single thread, never in parallel.
	 */
	private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
	private var lastReportedStack: String? = ""

	@JvmStatic
	fun start() {
		if (CrashShield.isReported(AnrDetector::class.java)) return
		try {
			// The first check runs immediately, and each later one starts 500 ms after the
			// previous finishes.
			executor.scheduleWithFixedDelay(
					checkRunnable,
					0L,
				500L,
					TimeUnit.MILLISECONDS
			)
		} catch (e: Throwable) {
			CrashShield.report(e, AnrDetector::class.java)
		}
	}

	private val checkRunnable = Runnable { checkAnrState() }

	private fun checkAnrState() {
		if (CrashShield.isReported(AnrDetector::class.java)) return
		try {
			val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
			reportAnr(am)
		} catch (e: Exception) {
			// ignore
		} catch (e: Throwable) {
			CrashShield.report(e, AnrDetector::class.java)
		}
	}

	@JvmStatic
	fun reportAnr(am: ActivityManager?) {
		if (CrashShield.isReported(AnrDetector::class.java)) return
		try {
			am?.processesInErrorState?.forEach { processInfo ->
				if (processInfo.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) return@forEach
				// The error-state list can include other processes, so only entries with this
				// process's uid are considered.
				if (processInfo.uid != uid) return@forEach

				val mainThread = Looper.getMainLooper().thread
				val stackTrace = InstrumentUtility.getStackTrace(mainThread)
				// A hang that lasts across several polls keeps the same stack, so it is saved only
				// once.
				if (stackTrace != lastReportedStack && InstrumentUtility.isSDKRelatedThread(mainThread)) {
					lastReportedStack = stackTrace
					InstrumentData.Builder.build(processInfo.shortMsg, stackTrace).save()
				}
			}
		} catch (e: Throwable) {
			CrashShield.report(e, AnrDetector::class.java)
		}
	}
}
