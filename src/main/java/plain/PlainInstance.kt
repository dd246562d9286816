package plain

/**
 * Built by [app.di2.PlainInstanceFactory]; its callers only construct it, so it has no members.
 */
class PlainInstance
