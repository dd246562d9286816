/*
 * Shows web content inside Compose through AndroidView, either as an app-built HTML page with
 * scripts off or as a live URL with scripts and DOM storage on. LoadWebData wraps a body in a
 * fixed page template, while LoadWebUrl builds its WebView once and reloads it only when the url
 * argument differs from the one stored in the view's tag. RedirectWebViewClient reports through
 * onNewUrl whether each top-level navigation is the payment redirect, hands app-scheme links to
 * other activities and ends the flow through onExit. ProgressChromeClient passes load progress to
 * onLoadPage.
 */
package com.bridetix.puregold.shared.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import api.endpoints.ErrorCode

//Renders HTML content in a webview with javascript disabled
@Composable
fun LoadWebData(modifier: Modifier, isEnabled: Boolean = true, isVisible: Boolean = true, content: String) {
    // The content string is inserted raw into the body, so its markup renders as-is; the styles
    // cap widths at 100% so wide images, tables and code scroll or wrap instead of widening the
    // page.
    val web = """ 
        <html>
          <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <style>
              html, body {
                max-width: 100%;
                overflow-x: hidden;
                word-wrap: break-word;
                word-break: break-word;
                font-size: 16px;
                margin: 0;
                padding: 0;
                background-color: #F8F5DD;
                font-family: 'Montserrat', sans-serif;
              }
              img, table, pre, code {
                max-width: 100%;
                overflow-x: auto;
                display: block;
                box-sizing: border-box;
              }
            </style>
          </head>
          <body>
            $content
          </body>
        </html>
    """.trimIndent()

    // factory runs once to create and first load the view; update runs on later recompositions,
    // reapplying the enabled and visibility flags and loading the same HTML again.
    AndroidView(
        factory = { ctx -> createHtmlWebView(web, ctx) },
        modifier = modifier,
        update = { webView ->
            webView.isEnabled = isEnabled
            webView.visibility = if (isVisible) View.VISIBLE else View.GONE
            loadHtmlIntoWebView(web, webView)
        }
    )
}

private fun loadHtmlIntoWebView(content: String, webView: WebView) {
    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
}

private fun createHtmlWebView(content: String, context: Context): WebView {
    return WebView(context).apply {
        settings.javaScriptEnabled = false
        settings.defaultTextEncodingName = "utf-8"
        loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }
}

@Composable
fun LoadWebUrl(modifier: Modifier, url: String, onLoadPage: (Int) -> Unit, onNewUrl: (Boolean) -> Unit, onExit: (Boolean, String) -> Unit) {
    AndroidView(
        factory = { context -> createUrlWebView(url, onLoadPage, onNewUrl, onExit, context) },
        modifier = modifier,
        update = { webView -> reloadIfUrlChanged(url, webView) }
    )
}

/**
 * Scripts, DOM storage and wide viewport are on so hosted pages work, and mixed content is never
 * allowed, which blocks HTTP subresources on HTTPS pages.
 */
private fun createUrlWebView(url: String, onLoadPage: (Int) -> Unit, onNewUrl: (Boolean) -> Unit, onExit: (Boolean, String) -> Unit, context: Context): WebView {
    val webView = WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.setSupportZoom(false)

        // Android versions before 10 render in software, later ones in hardware.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
        } else {
            setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
        }

        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Both clients are attached before loadUrl so the first page's progress and navigations go
        // through them.
        webChromeClient = ProgressChromeClient(onLoadPage = onLoadPage)
        webViewClient = RedirectWebViewClient(onNewUrl, onExit, this, context)
        // The tag records the URL last loaded; reloadIfUrlChanged compares against it.
        tag = url
        loadUrl(url)
    }
    return webView
}

/**
 * For example, a tag of page A and a url of B sets the tag to B and loads B; a second update with
 * B does nothing.
 */
private fun reloadIfUrlChanged(url: String, webView: WebView) {
    if (webView.tag != url) {
        webView.tag = url
        webView.loadUrl(url)
    }
}

//Custom webclient for handling url redirection
class RedirectWebViewClient(
    private val onNewUrl: (Boolean) -> Unit,
    private val onExit: (Boolean, refno: String) -> Unit,
    private val webView: WebView,
    private val context: Context
) : WebViewClient() {
    /**
     * Returning true stops the WebView from loading the URL itself; false lets it load normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With a null request the URL becomes the text null, which matches none of the checks and
        // ends in false.
        val url = request?.url.toString()
        // onNewUrl receives false only when the URL contains the payment authorize-redirect
        // address.
        onNewUrl(isNotPaymentRedirect(url))
        println("Web url: $url")

        if (isAppScheme(url)) {
            val uri = url.toUri()

            val link = "shopapp://"
            // The return scheme held in link ends the flow: onExit gets success when the result
            // parameter equals ErrorCode.Success.label, plus reference_no or an empty string when
            // absent.
            if (url.startsWith(link)) {
                val host = uri.host
                val result = uri.getQueryParameter("result")

                onExit(result == ErrorCode.Success.label, uri.getQueryParameter("reference_no") ?: "")
                webView.loadUrl("")
                println("Navigating back to order details.")
                return true
            } else {
                // Any other app-scheme link goes to an external activity; an
                // ActivityNotFoundException is caught and logged, and the WebView never loads the
                // link either way.
                val packageManager = context.packageManager
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent)
                } else {
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        println("No app found for: $url")
                    }
                }
                return true
            }
        } else if (url == "https://mobileapi-uat.shop.example/") {
            onExit(true, "")
            webView.loadUrl("")
            return true
        }

        return false
    }

    /**
     * Applies the same routing as shouldOverrideUrlLoading to requests before they are fetched,
     * which also covers main-frame loads started by loadUrl.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url.toString()
        // Subresources such as images and scripts pass straight through; only main-frame requests
        // are routed.
        if (request?.isForMainFrame != true) return super.shouldInterceptRequest(view, request)
        // This callback runs off the main thread, so callbacks and activity starts are posted to
        // the WebView's thread.
        webView.post { onNewUrl(isNotPaymentRedirect(url)) }
        if (isAppScheme(url)) {
            val uri = url.toUri()

            val link = "shopapp://"
            if (url.startsWith(link)) {
                val host = uri.host
                val result = uri.getQueryParameter("result")

                webView.post { onExit(result == ErrorCode.Success.label, uri.getQueryParameter("reference_no") ?: "") }
                println("Navigating back to order details.")
                // An empty response stands in for the page, so nothing is fetched for a handled
                // URL.
                return WebResourceResponse(null, null, null)
            } else {
                val packageManager = context.packageManager
                val intent = Intent(Intent.ACTION_VIEW, uri)
                webView.post {
                    if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        context.startActivity(intent)
                    } else {
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            println("No app found for: $url")
                        }
                    }
                }
                return WebResourceResponse(null, null, null)
            }
        } else if (url == "https://mobileapi-uat.shop.example/") {
            webView.post { onExit(true, "") }
            return WebResourceResponse(null, null, null)
        }
        return super.shouldInterceptRequest(view, request)
    }
}

/**
 * True for the two schemes routed to apps rather than loaded.
 */
private fun isAppScheme(url: String): Boolean {
    return url.startsWith("gcash://") || url.startsWith("shopapp://")
}

/**
 * Uses contains, not equals, so query strings or longer paths after the redirect address still
 * count.
 */
private fun isNotPaymentRedirect(url: String): Boolean {
    return !url.contains("https://api.payserv.net/v1/cortex/kotlin/mpgs/paygate/authorize/redirect")
}

/**
 * Forwards each progress value from 0 to 100 after the base class handles it.
 */
class ProgressChromeClient(private val onLoadPage: (Int) -> Unit) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onLoadPage(newProgress)
    }
}
