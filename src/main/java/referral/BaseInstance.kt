package referral

/**
 * Built by [app.di2.BaseInstanceFactory]; its callers only construct it, so it has no members.
 */
class BaseInstance
