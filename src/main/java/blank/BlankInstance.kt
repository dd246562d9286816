package blank

/**
 * Built by [app.di2.BlankInstanceFactory]; its callers only construct it, so it has no members.
 */
class BlankInstance
