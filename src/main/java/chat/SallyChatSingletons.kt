/*
 * Collects the chat screen's composable pieces in one object. The toolbar renders SallyChatContent
 * with handlers that do nothing. chatContent applies the vertical padding it is given and layers a
 * faded round avatar under a bottom-aligned list holding one greeting. messageInput shows
 * placeholder text.
 */
package chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip

import com.bridetix.puregold.shared.ui.components.TextLabelLarge

import theme.AppColors

import resources.Res
import resources.icAskSally
import resources.icSend

import org.jetbrains.compose.resources.painterResource

object SallyChatSingletons {

  @Composable
  fun messageInput() = messageInputContent()

  @Composable
  fun chatTitle() {
    Icon(
      painter = painterResource(Res.drawable.icSend),
      contentDescription = null,
      tint = MaterialTheme.colorScheme.onSurface
    )
  }

  @Composable
  fun toolbar() {
    // Both handlers are empty lambdas, so back and send events from here have no effect.
    SallyChatContent(
      callback = SallyChatCallback(
        onBackPressed = {},
        onSendChat = {}
      )
    )
  }

  /**
   * Typed as a LazyListScope extension so it can be passed straight as LazyColumn content;
   * items(1) emits exactly one row.
   */
  val greetingItem: LazyListScope.() -> Unit = {
    items(1) {
      SallyChat(
        title = "Masayang Araw, I am Sally, How can I help you?"
      )
    }
  }

  /**
   * Only the top and bottom padding values are applied; horizontal spacing is set on the list
   * instead.
   */
  val chatContent: @Composable (PaddingValues) -> Unit = {
    Box(
      Modifier.fillMaxSize()
        .padding(top = it.calculateTopPadding(), bottom = it.calculateBottomPadding()),
      contentAlignment = Alignment.BottomCenter
    ) {
      // The image is drawn first in the Box, so the list paints over it; alpha 0.5 halves its
      // opacity.
      Image(
        modifier = Modifier.size(AppColors.avatarSize())
          .clip(CircleShape)
          .background(MaterialTheme.colorScheme.surfaceDim)
          .padding(AppColors.avatarPadding())
          .alpha(0.5f),
        painter = painterResource(Res.drawable.icAskSally),
        contentDescription = null
      )
      // Arrangement.Bottom keeps the greeting at the bottom edge while there are too few items to
      // fill the list.
      LazyColumn(
        modifier = Modifier.fillMaxSize()
          .padding(horizontal = AppColors.horizontalSpacing()),
        verticalArrangement = Arrangement.Bottom,
        content = greetingItem
      )
    }
  }

  @Composable
  private fun messageInputContent() {
    TextLabelLarge(
      text = "Type your message...",
    )
  }
}
