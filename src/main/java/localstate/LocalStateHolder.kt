package localstate

/**
 * Built by [app.di2.LocalStateFactory]; its callers only construct it, so it has no members.
 */
class LocalStateHolder
