/*
 * A JUnit rule to put before the compose rule. It registers ComponentActivity with the package
 * manager so the compose rule's host can launch, and it starts the resources content provider.
 */
package stubs

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The host activity of createComposeRule is not in the app's manifest: a rule (before the compose rule) that registers it, and starts the resources provider. */
fun composeHost(): ExternalResource = object : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Without this entry the compose host activity cannot be resolved.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        // Starts the resources provider under the authority string given here.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.bridetix.puregold.resources.AndroidContextProvider")
    }
}
