package app.crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

/**
 * Crash shield that records handled errors and reports them
 * once it has been enabled.
 */
object CrashShield {
    private var crashShieldEnabled: Boolean = false

    // Rethrowing on the main thread is switched off.
    val isEnabled: Boolean
        get() = false

    /**
     * Weak keys let reported targets be collected once nothing else holds them, so this set never
     * keeps them alive.
     */
    private val reportedErrors: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun enable() {
        crashShieldEnabled = true
    }

    fun report(error: Throwable, target: Any) {
        // Before enable() is called, reports are dropped entirely and targets are not remembered.
        if (!crashShieldEnabled) return

        reportedErrors.add(target)

        // The target is recorded even when logging and sending are skipped.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(error)

            InstrumentData.Builder
                .build(error, InstrumentData.Type.CrashShield)
                .save()
        }

        rethrowOnMainThread(error)
    }

    fun isReported(target: Any) = reportedErrors.contains(target)

    fun rethrowOnMainThread(error: Throwable) {
        if (!isEnabled) return

        // Use the main thread's looper to do the rethrow
        Handler(Looper.getMainLooper())
            .post { throw RuntimeException(error) }
    }
}
