/*
 * Loads remote images with Coil's AsyncImage and lays a state overlay over them: a shimmer while
 * loading, a warning icon on failure and a placeholder picture when there is nothing to load. The
 * three entry composables differ in the content scale they pass to UrlImageView, and the banner
 * one also re-encodes the url path and wraps the image in a clickable card. In UrlImageView,
 * Coil's onState callback writes a remembered state, and the later when reads it to choose the
 * overlay.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import com.valentinilk.shimmer.shimmer
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.ic_warning
import resources.placeholder_item
import theme.AppDimens
import app.util.encode2

/**
 * A null or empty url becomes an empty string. A url without ".com/" is kept as it is; otherwise the
 * part after it is passed through UrlEncoder.
 */
@Composable
fun BannerImage(
    modifier: Modifier,
    url: String?,
    onClick: () -> Unit = {}
) {
    // Encode the path part that follows ".com/"
    val sanitizedUrl =
        if ((!url.isNullOrEmpty())) url.split(".com/").let {
            if (it.size < 2) url else "${it[0]}.com/${it[1].encode2()}"
        } else ""

    // Rebuilt only when onClick changes, so the Card receives the same lambda across
    // recompositions.
    val _onClick = remember(onClick) {
        {
            onClick()
        }
    }
    Card(
        onClick = _onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimens.cardCornerRadius),
        elevation = CardDefaults.cardElevation(defaultElevation = AppDimens.cardElevation),
    ) {
        // Fit keeps the whole banner visible inside the 16:9 box rather than cropping it.
        UrlImageView(
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .fillMaxWidth()
                .height(AppDimens.bannerHeight),
            url = sanitizedUrl,
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
fun CoilImageLoader(
    modifier: Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Crop
) {
    UrlImageView(modifier = modifier, url = url, contentScale = contentScale)
}

@Composable
fun SplashAdsImageLoader(
    modifier: Modifier,
    url: String
) {
    // Inside only shrinks an image that is larger than the box and never enlarges a smaller one.
    UrlImageView(modifier = modifier, url = url, contentScale = ContentScale.Inside)
}

@Composable
fun UrlImageView(
    modifier: Modifier,
    url: String,
    contentScale: ContentScale? = null
) {
    // Starts at Loading so the shimmer shows before Coil reports its first state.
    val imageState = remember { mutableStateOf(ImageState.Loading) }

    Box(
        modifier = modifier
    ) {
        // A null contentScale falls back to Crop, and each state Coil reports is mapped into
        // imageState, which recomposes the overlay below.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onState = { state ->
                imageState.value = when (state) {
                    is AsyncImagePainter.State.Loading -> ImageState.Loading

                    is AsyncImagePainter.State.Success -> ImageState.Success

                    is AsyncImagePainter.State.Error -> {
                        // The failure cause is only printed, and the user sees the warning
                        // overlay.
                        state.result.throwable.printStackTrace()
                        ImageState.Failed
                    }

                    is AsyncImagePainter.State.Empty -> ImageState.Empty
                }
            },
            contentScale = contentScale ?: ContentScale.Crop
        )

        // Box draws later children on top, so each overlay covers the AsyncImage. Success falls
        // through to else and leaves the loaded image uncovered.
        when (imageState.value) {
            ImageState.Failed -> {
                Box(
                    modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_warning),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimens.iconSize),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
            ImageState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .shimmer()
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
            }
            ImageState.Empty -> Image(
                painter = painterResource(Res.drawable.placeholder_item),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            else -> Unit
        }
    }
}
