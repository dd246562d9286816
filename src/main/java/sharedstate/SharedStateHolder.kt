package sharedstate

/**
 * Built by [app.di2.SharedStateFactory]; its callers only construct it, so it has no members.
 */
class SharedStateHolder
