package extra

/**
 * Built by [app.di2.ExtraBlankFactory]; its callers only construct it, so it has no members.
 */
class ExtraBlank
