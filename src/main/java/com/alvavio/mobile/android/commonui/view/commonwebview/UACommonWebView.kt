/*
 * Wraps an Android WebView in a LinearLayout that loads a page described by CommonWebViewData and
 * reports its progress through callbacks the caller supplies. bindData sets things up in a fixed
 * order: the optional JavaScript bridge, then JavaScript and cookie settings together with a wipe
 * of stored state, then a WebViewClient that intercepts return URLs and HTTP auth, and finally the
 * GET or POST load. The HTTP auth handling shares a counter and the stored credentials with a
 * login dialog, which saves what the user types and reloads the current page. Page JavaScript can
 * call onFinish and getPDFDocument through the registered interface.
 */
package com.alvavio.mobile.android.commonui.view.commonwebview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.model.commonwebview.CommonWebViewData
import com.alvavio.mobile.android.commonui.view.commonwebview.chase.ChaseJSWebViewBridge
import com.alvavio.mobile.android.commonui.view.commonwebview.chase.ChaseJSWebViewBridgeMapping
import com.alvavio.mobile.android.commonui.view.commonwebview.chase.ChasePdfViewerHelper

/**
 * Silences lint for enabling JavaScript and for exposing this view to page scripts through
 * addJavascriptInterface.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
class UACommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Found in the inflated layout by init; every other member works through this instance.
     */
    private val webView: WebView
    /**
     * The progress callbacks stay null until showProgressBar or hideProgressBar is called, so
     * bindData should come after them or the first show and hide are skipped.
     */
    private var onShowProgress: (() -> Unit)? = null
    private var onCancelPopup: (() -> Unit)? = null
    private var onHideProgress: (() -> Unit)? = null
    private var pdfErrorHandler: ((String?) -> Unit)? = null

    // Handler if url override is needed
    var urlOverrideHandler: ((String?) -> Boolean)? = null
    private var isChaseFlow = false
    /**
     * Counts HTTP auth challenges since the last finished page; a value of 2 means the stored
     * credentials were just rejected.
     */
    private var httpAuthRequestCounter = 0
    /**
     * Filled only by the OK button of the login dialog and cleared again when a second consecutive
     * challenge arrives.
     */
    private var httpUsername: String? = null
    private var httpPassword: String? = null
    /**
     * Assigned only in handleChaseBridge, when the flag is set and a non-null activity was passed;
     * reading it otherwise throws.
     */
    private lateinit var activity: Activity // store reference to activity
    private lateinit var chaseJsWebViewBridge: ChaseJSWebViewBridge

    init {
        View.inflate(context, R.layout.common_ui_custom_view_web, this)
        webView = findViewById(R.id.common_ui_view_webView)
    }

    // Binds the CommonWebViewData to the WebView
    fun bindData(data: CommonWebViewData, activity: Activity? = null) {
        // Shown first so the caller sees progress during setup; tryLoadingWithSSO hides it again
        // if there is nothing to load.
        onShowProgress?.invoke()

        isChaseFlow = data.isChaseFlow

        // The bridge runs before any load because an interface added with addJavascriptInterface
        // only becomes visible to pages loaded after the call.
        handleChaseBridge(activity) // handle Chase set up
        enableJavaScriptAndCookies() // JS and Cookies
        setCloseOnUrl(data)  // Sets the return urls, success, cancel, etc
        tryLoadingWithSSO(data) // handle SSO
    }

    // Sets the function handler to show the the progress bar
    fun showProgressBar(onShowProgressBar: () -> Unit) {
        onShowProgress = onShowProgressBar
    }

    // Sets the function handler to hide the the progress bar
    fun hideProgressBar(onHidePregressBar: () -> Unit) {
        onHideProgress = onHidePregressBar
    }

    // sets the callback for PDF error handling
    fun handlePdfError(onError: (String?) -> Unit) {
        pdfErrorHandler = onError
    }

    // Handles the Chase bridging
    private fun handleChaseBridge(act: Activity?) {
        // Without an activity the bridge is not built, so the isChaseFlow path also needs an
        // activity for onPageFinished to use chaseJsWebViewBridge.
        if (isChaseFlow && act != null) {
            activity = act
            // Javascript bridge setup using the constructor (to have access to this)
            chaseJsWebViewBridge = ChaseJSWebViewBridge().apply {
                buildJSWebViewBridge(this@UACommonWebView)
            }

            // Exposes this view's @JavascriptInterface methods, onFinish and getPDFDocument, to
            // page scripts under the name APP_JS_BRIDGE.
            webView.addJavascriptInterface(
                this,
                ChaseJSWebViewBridge.APP_JS_BRIDGE
            )
        }
    }

    // Enables JavaScript and cookies in the WebView
    private fun enableJavaScriptAndCookies() {
        with(webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setAppCacheEnabled(true)
        }
        // Each bind starts with no cache, form data, history or cookies, so an earlier session
        // cannot carry into the new page.
        clearCacheAndCookies()
    }

    // Clears the cache and cookies
    private fun clearCacheAndCookies() {
        with(webView) {
            clearCache(true)
            clearFormData()
            clearHistory()
            clearMatches()
        }

        CookieManager.getInstance().apply {
            // Passing null callbacks lets both removals run without any notice of when they
            // finish.
            removeAllCookies(null)
            removeSessionCookies(null)
            // Lets pages in this WebView set and send third-party cookies.
            setAcceptThirdPartyCookies(webView, true)
        }
    }

    // Sets the URLs that will close the WebView
    private fun setCloseOnUrl(data: CommonWebViewData) {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString()
                // Returning true stops the WebView from loading the URL; false lets the navigation
                // go ahead.
                return shouldDismissProgressBar(url, data)
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return shouldDismissProgressBar(url, data)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                onShowProgress?.invoke()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                onHideProgress?.invoke()

                // A finished load ends the run of consecutive auth requests.
                httpAuthRequestCounter = 0

                if (data.isChaseFlow && view != null) {
                    // Injects the JavaScript API text produced by the bridge into each finished
                    // page, so page scripts can reach the registered native methods.
                    webView.loadUrl("javascript:${chaseJsWebViewBridge.generateApiFromRegisteredMethods()}");
                }

                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                // Progress is shown during the challenge; the next onPageFinished hides it.
                onShowProgress?.invoke()

                // Worked case: with credentials saved, the first challenge brings the count to 1
                // and proceeds with them; a second challenge before any page finishes brings it to
                // 2, which clears the credentials, cancels and prompts again.
                httpAuthRequestCounter++

                if (httpAuthRequestCounter < 2) {

                    // Because of &&, the prompt appears only when both values are empty; a
                    // username with an empty password is still sent.
                    if (httpUsername.isNullOrEmpty() && httpPassword.isNullOrEmpty()) {
                        showHTTPAuthDialog(handler, view)
                        httpAuthRequestCounter = 0
                        // The base WebViewClient cancels the request, so this page load fails
                        // while the dialog waits; its OK button reloads the page.
                        return super.onReceivedHttpAuthRequest(view, handler, host, realm)
                    }

                    handler?.proceed(httpUsername, httpPassword)
                } else {
                    httpUsername = null
                    httpPassword = null

                    handler?.cancel()

                    showHTTPAuthDialog(handler, view)

                    httpAuthRequestCounter = 0
                }
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }

    }

    /**
     * True for a return URL, which stops the WebView from loading it and hides the progress
     * bar, or for a URL that the override handler takes.
     */
    private fun shouldDismissProgressBar(url: String?, data: CommonWebViewData): Boolean {
        var dismiss = false

        // A null url becomes the text "null" here, and matching is exact text equality, so a
        // trailing slash or an extra query string does not count as a match.
        if (urlExistsInReturnUrls(url.toString(), data)) {
            onHideProgress?.invoke()
            dismiss = true
        } else if (urlOverrideHandler?.invoke(url) == true) {
            dismiss = true
        }
        return dismiss
    }

    // Helper method to check if the URL exists in the returnUrls list
    private fun urlExistsInReturnUrls(url: String, data: CommonWebViewData): Boolean {
        return data.returnUrls.any { it == url }
    }

    // Tries to load the WebView with SSO or with redirectUrl
    private fun tryLoadingWithSSO(data: CommonWebViewData) {
        // An empty redirectUrl means nothing is loaded, so the progress shown by bindData is
        // hidden right away.
        if (data.redirectUrl.isEmpty()) {
            onHideProgress?.invoke()
            return
        }

        if (data.webSessionShareUrl.isNotEmpty()) {
            // When a session-share URL is given, postData is POSTed there as UTF-8 bytes, and
            // redirectUrl itself is not loaded by this method.
            webView.postUrl(data.webSessionShareUrl, data.postData.toByteArray())
        } else {
            webView.loadUrl(data.redirectUrl)
        }
    }

    // Reloads the WebView with the given URL
    private fun reloadWebView(url: String, webView: WebView) {
        // Queued on the WebView's message queue, so the user agent is set before the load starts.
        webView.post {
            webView.settings.apply {
                // getUserAgent returns null, and a null user agent makes the WebView use its
                // default one.
                userAgentString = this@UACommonWebView.getUserAgent()
            }
            webView.loadUrl(url)
        }
    }

    private fun showHTTPAuthDialog(httpAuthHandler: HttpAuthHandler?, view: WebView?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.common_ui_webview_login_prompt, null)

        val txtUsername: EditText = dialogView.findViewById(R.id.webViewUsername)
        val txtPassword: TextInputEditText = dialogView.findViewById(R.id.webViewPassword)

        builder.setView(dialogView)

        builder.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                // The saved credentials are sent by the next auth challenge, which the reload
                // below triggers.
                httpUsername = txtUsername.text.toString()
                httpPassword = txtPassword.text.toString()

                onShowProgress?.invoke()

                view?.apply {
                    // Reloads the URL the WebView currently shows, or an empty string when it has
                    // none.
                    reloadWebView(url ?: "", this)
                }
            }
        })

        builder.setNegativeButton(android.R.string.cancel, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                httpAuthHandler?.cancel()
                onCancelPopup?.invoke()
            }
        })

        // The dialog cannot be dismissed with Back or an outside tap, so the user has to pick OK
        // or Cancel.
        builder.setCancelable(false)

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Called by page scripts on a background thread; it creates a ChasePdfViewerHelper and logs
     * the params string it receives at error level.
     */
    @JavascriptInterface
    @ChaseJSWebViewBridgeMapping("getPDFDocument")
    public fun getPDFDocument(params: String) {
        ChasePdfViewerHelper()
        Log.e(TAG, "params: $params")
    }

    @JavascriptInterface
    @ChaseJSWebViewBridgeMapping("onFinish")
    public fun onFinish(params: String) {
        // Pops the back stack of the nav controller that hosts this view, on the main thread
        // (JavaScript interface calls arrive on the WebView's bridge thread).
        post { findNavController().popBackStack() }
    }

    private fun handlePdfDisplayError() {
        // Runs on the UI thread because evaluateJavascript in performEvaluation has to be called
        // there.
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                try {
                    performEvaluation(ValueCallback<String?> { value ->
                        if (value != null) {
                            Log.e(TAG, value)
                            // Only a non-null result from the script reaches pdfErrorHandler, with
                            // a fixed prefix added in front.
                            pdfErrorHandler?.invoke("Chase PDF Errror:" + value)
                        }
                    }, "CANCEL")
                } catch (e: Exception) {
                    Log.e(TAG, e.stackTraceToString())
                }
            }
        })
    }

    private fun performEvaluation(callback: ValueCallback<String?>, vararg params: Any?): Boolean {
        return try {
            // Each param fills the %s, so with "CANCEL" the call becomes
            // shouldNativeHandleButtonPressed("CANCEL"); a missing param makes format throw, and
            // the catch below handles it.
            val js = "require('appkit-utilities/jsBridge/handlers').jsHandlers.shouldNativeHandleButtonPressed(\"%s\")"
                .format(*params)
            webView.evaluateJavascript(js, callback)
            // True only means the script was handed to the WebView; the script's own result
            // arrives later through the callback.
            true
        } catch (e: Exception) {
            Log.e(
                TAG,
                "Failed to execute the JS function: require('appkit-utilities/jsBridge/handlers').jsHandlers.shouldNativeHandleButtonPressed(\"%s\")",
                e
            )
            false
        }
    }

    private fun getUserAgent(): String? {
        return null
    }

    companion object {
        /**
         * Used as the log tag by every Log call in this class.
         */
        const val TAG = "CommonWebViewFragment"
    }
}
