package plain

import androidx.lifecycle.ViewModel

/**
 * Built by [app.di2.PlainFactory]; its callers only construct it, so it has no members of its own.
 */
class PlainViewModel : ViewModel()
