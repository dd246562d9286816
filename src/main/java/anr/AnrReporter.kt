package anr

import report.ErrorReporter
import report.ReportUtils
import app.crash.CrashShield
import com.facebook.B_2
import com.facebook.I_2
import com.facebook.internal.b0_2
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
			// The flag is set before any work, so a failure below is not retried by a later init
			// call.
			if (initialized.getAndSet(true)) return

			if (B_2.p()) {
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
			if (b0_2.b0()) return

			val reports = ReportUtils.reportFiles()
				.map { ErrorReporter.fromFile(it) }
				.filter { it.isValid() }
				.sortedWith { l, r -> compareReports(l, r) }
			val array = JSONArray().apply {
				// Only the first five reports, in compareReports order, go into the upload.
				reports.take(5).forEach { put(it) }
			}
			ReportUtils.uploadReports("anr_reports", array) { response ->
				onReportsSent(reports, response)
			}
		} catch (t: Throwable) {
			CrashShield.report(t, AnrReporter::class.java)
		}
	}

	private fun compareReports(left: ErrorReporter, right: ErrorReporter): Int {
		if (CrashShield.isReported(AnrReporter::class.java)) return 0
		return try {
			// If a comparison throws, the pair counts as equal, so the sort still completes.
			left.compareTo(right)
		} catch (t: Throwable) {
			CrashShield.report(t, AnrReporter::class.java)
			0
		}
	}

	private fun onReportsSent(reports: List<ErrorReporter>, response: I_2) {
		if (CrashShield.isReported(AnrReporter::class.java)) return
		try {
			// A non-null b() ends handling, and no report is marked sent.
			if (response.b() != null) {
				return
			}

			val success = try {
				// Reports are marked sent only when "success" reads as true. A JSONException while
				// reading it counts as failure.
				response.d()?.getBoolean("success") == true
			} catch (_: JSONException) {
				false
			}
			if (success) {
				reports.forEach { it.markSent() }
			}
		} catch (t: Throwable) {
			CrashShield.report(t, AnrReporter::class.java)
		}
	}
}
