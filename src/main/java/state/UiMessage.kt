package state

/** What a use case hands the screen: its result and the message to show. */
data class UiMessage<out T>(val data: T? = null, val message: String? = null)
