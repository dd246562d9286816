/*
 * Hands the URL to Coil's AsyncImage and passes the caller's modifier and scaling through
 * unchanged.
 */
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * An image loaded from its URL (the biller icons of the bills payment search results).
 */
@Composable
fun RemoteImage(modifier: Modifier = Modifier, url: String?, contentScale: ContentScale = ContentScale.Fit) {
    // A null content description marks the image as decorative for accessibility services.
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = contentScale)
}
