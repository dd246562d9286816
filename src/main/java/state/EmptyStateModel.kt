package state

/**
 * Built by [app.di2.DefaultFactory]; its callers only construct it, so it has no members.
 */
class EmptyStateModel
