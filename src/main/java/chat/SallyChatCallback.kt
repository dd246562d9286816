/*
 * Bundles the two handlers the chat screen calls: back navigation and sending text.
 */
package chat

data class SallyChatCallback(
  val onBackPressed: () -> Unit,
  val onSendChat: (String) -> Unit
)
