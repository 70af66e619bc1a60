/*
 * Shows a web page named in the launching intent, with the stored access token sent along, under a
 * toolbar that sets the title and closes the screen. onCreate reads the title and url extras,
 * configures the WebView and then loads the url with an Authorization header. LoadingWebViewClient
 * shows the loader when a page starts and releases it when the page finishes. On a certificate
 * error it opens a dialog that explains the error, and either button cancels the load.
 */
package com.garlero.mydoc.features.common.web

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.common_views.MyDocsLoadingSpin

class WebViewActivity : BaseActivity() {
    override fun getLayoutId(): Int =
        R.layout.activity_web_view

    /**
     * Attaches the loader-driving client and sets page behavior; this must run before loadUrl so
     * the first onPageStarted reaches LoadingWebViewClient.
     */
    private fun configureWebView(webView: WebView) {
        findViewById<WebView>(ViewIds.webView).webViewClient =
            LoadingWebViewClient(this, findViewById(ViewIds.loader))
        findViewById<WebView>(ViewIds.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.webView).settings.allowFileAccess = false
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Pinch zoom stays on while the on-screen zoom buttons stay hidden.
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        // Together with useWideViewPort, pages follow their viewport width and open zoomed out to
        // fit the screen.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.isHorizontalScrollBarEnabled = true
        webView.isVerticalScrollBarEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = WebChromeClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<MyDocToolbar>(ViewIds.toolbar).setTitle(intent.getStringExtra("title"))
        findViewById<MyDocToolbar>(ViewIds.toolbar).setNavigationClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // With no url extra, the WebView is neither configured nor loaded.
        val url = intent.getStringExtra("url")

        if (null != url) {
            configureWebView(findViewById<WebView>(ViewIds.webView))

            // The token is read at load time and sent with this request as a Bearer header, so a
            // token abc gives Authorization: Bearer abc.
            val myHeaders = HashMap<String, String>()
            myHeaders["Authorization"] =
                "Bearer ${MyDocApplication.appComponent.tokenStore().getAccessToken()}"
            findViewById<WebView>(ViewIds.webView).loadUrl(url, myHeaders)
        }
    }

    /**
     * ctx is used here only to build the certificate error dialog.
     */
    class LoadingWebViewClient(private val ctx: Context, private val loader: MyDocsLoadingSpin) :
        WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            loader.release()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The visibility check keeps repeated starts, such as redirects, from calling show on
            // a loader that is already visible.
            if (loader.getVisibility() != View.VISIBLE) {
                loader.show()
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, sslError: SslError?) {

            // builder holds the created AlertDialog rather than a Builder, so the title, message
            // and buttons are set directly on the dialog.
            val builder = AlertDialog.Builder(ctx).create()

            // A null error, or any code not listed, takes the generic text; SSL_EXPIRED gives the
            // message "The certificate has expired. The page cannot be loaded."
            val certificateError = when (sslError?.primaryError) {
                android.net.http.SslError.SSL_UNTRUSTED ->
                    "The certificate authority is not trusted."
                android.net.http.SslError.SSL_EXPIRED ->
                    "The certificate has expired."
                android.net.http.SslError.SSL_IDMISMATCH ->
                    "The certificate Hostname mismatch."
                android.net.http.SslError.SSL_NOTYETVALID ->
                    "The certificate is not yet valid."
                else -> "SSL Certificate error."
            }
            val message = "$certificateError The page cannot be loaded."

            builder.setTitle("SSL Certificate Error")
            builder.setMessage(message)
            // Both buttons get a SslCancelListener, so OK and Cancel alike call cancel on the
            // handler; with a null handler the click does nothing.
            builder.setButton(
                AlertDialog.BUTTON_POSITIVE,
                "OK",
                SslCancelListener(
                    handler
                )
            )
            builder.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                "Cancel",
                SslCancelListener(
                    handler
                )
            )
            builder.show()
        }

        class SslProceedListener(private val handler: SslErrorHandler?) :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                handler?.proceed()
            }
        }

        class SslCancelListener(private val handler: SslErrorHandler?) :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                handler?.cancel()
            }
        }
    }
}
