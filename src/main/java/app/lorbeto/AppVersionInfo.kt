/*
 * Reads version data from the package manager each time a method runs, because packageInfo is a
 * getter and not a cached value.
 */
package app.lorbeto

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version, as the manifest gives it: the name shown to users and the build number.
 */
class AppVersionInfo(private val context: Context) {

    private val packageInfo get() = context.packageManager.getPackageInfo(context.packageName, 0)

    fun versionName(): String = packageInfo.versionName.orEmpty()

    /**
     * PackageInfoCompat picks longVersionCode or the older versionCode by API level, and the
     * number comes back as decimal text, so 42 becomes "42".
     */
    fun buildNumber(): String = PackageInfoCompat.getLongVersionCode(packageInfo).toString()

    /**
     * The store reviewers' mobile number, which goes to the password without a one-time code: the
     * system property app.testMobileNumber, none when it is unset.
     */
    fun test(): String = System.getProperty("app.testMobileNumber").orEmpty()
}
