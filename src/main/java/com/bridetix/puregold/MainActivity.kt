/*
 * One activity hosts the whole Compose UI and connects the contact ProfileSource to itself and its
 * result registry.
 */
package com.bridetix.puregold

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import com.bridetix.puregold.shared.ui.screen.main.PuregoldMobileApp
import contact.ProfileSource
import org.koin.android.ext.android.get

/**
 * The app's one activity: its content is the root composable, which sets the theme and the
 * navigation. A FragmentActivity, as the biometric prompt needs one.
 */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The contact picker registers its launchers when this activity is created.
        val profileSource = get<ProfileSource>()
        // All three steps come before super.onCreate, so profileSource is attached and observing
        // when this activity's ON_CREATE is dispatched.
        profileSource.attachActivity(this)
        profileSource.attachRegistry(activityResultRegistry)
        lifecycle.addObserver(profileSource)
        super.onCreate(savedInstanceState)
        setContent { PuregoldMobileApp() }
    }
}
