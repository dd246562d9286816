package app.reviews

import android.content.Context

/**
 * Built by appModule for the app context; nothing in the app reads it yet, so it holds nothing more.
 */
class ReviewsPrefsRepository(val context: Context)
