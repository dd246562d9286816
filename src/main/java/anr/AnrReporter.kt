/*
 * Uploads ANR reports saved on earlier runs and then starts AnrDetector so that new ones are
 * recorded. sendReports loads the report files, keeps the valid ones, sorts them with
 * compareReports and sends at most five as a JSON array under "anr_reports". Its callback
 * onReportsSent calls clear on the reports only when the server answers with success true.
 */
package anr

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import app.crash.CrashShield
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {
	private val initialized = AtomicBoolean(false)

	@JvmStatic
	@Synchronized
	fun init() {
		if (CrashShield.isReported(AnrReporter::class.java)) return
		try {
			// getAndSet together with @Synchronized makes every call after the first return at
			// once.
			if (initialized.getAndSet(true)) return

			// With auto-logging disabled, stored reports are not sent, but detection still starts.
			if (FacebookSdk.getAutoLogAppEventsEnabled()) {
				sendReports()
			}
			AnrDetector.start()
		} catch (t: Throwable) {
			CrashShield.report(t, AnrReporter::class.java)
		}
	}

	@JvmStatic
	fun sendReports() {
		if (CrashShield.isReported(AnrReporter::class.java)) return
		try {
			// When data processing is restricted, nothing is sent and the files stay for a later
			// call.
			if (Utility.isDataProcessingRestricted) return

			val reports = InstrumentUtility.listAnrReportFiles()
				.map { InstrumentData.Builder.load(it) }
				.filter { it.isValid }
				.sortedWith { l, r -> compareReports(l, r) }
			val array = JSONArray().apply {
				// Only the first five reports in sorted order are sent; with eight valid files,
				// three are left out of the array.
				reports.take(5).forEach { put(it) }
			}
			InstrumentUtility.sendReports("anr_reports", array) { response ->
				onReportsSent(reports, response)
			}
		} catch (t: Throwable) {
			CrashShield.report(t, AnrReporter::class.java)
		}
	}

	private fun compareReports(left: InstrumentData, right: InstrumentData): Int {
		// Returning 0 makes the sort treat the pair as equal rather than failing.
		if (CrashShield.isReported(AnrReporter::class.java)) return 0
		return try {
			left.compareTo(right)
		} catch (t: Throwable) {
			CrashShield.report(t, AnrReporter::class.java)
			0
		}
	}

	private fun onReportsSent(reports: List<InstrumentData>, response: GraphResponse) {
		if (CrashShield.isReported(AnrReporter::class.java)) return
		try {
			// On a request error nothing is cleared, so the same files are tried again next time.
			if (response.error != null) {
				return
			}

			val success = try {
				// A null body counts as false, and so does a missing or non-boolean key, which
				// throws JSONException.
				response.jsonObject?.getBoolean("success") == true
			} catch (_: JSONException) {
				false
			}
			if (success) {
				reports.forEach { it.clear() }
			}
		} catch (t: Throwable) {
			CrashShield.report(t, AnrReporter::class.java)
		}
	}
}
