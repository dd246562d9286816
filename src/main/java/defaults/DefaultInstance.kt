package defaults

/**
 * Built by [app.di2.DefaultInstanceFactory]; its callers only construct it, so it has no members.
 */
class DefaultInstance
