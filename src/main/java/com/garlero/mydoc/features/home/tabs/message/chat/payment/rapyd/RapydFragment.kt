/*
 * Shows a card-saving screen: a terms text with clickable links and a web view that hosts the
 * checkout page built by RapydViewModel. When the arguments hold both group.id and
 * bot_send_request, onViewCreated observes the HTML, prepares the web view with a JavaScript
 * bridge, then asks the view model for a card token, which leads to the page being rendered. The
 * page reports loading, success and failure through JsBridge. Loading and success callbacks are
 * moved onto the main thread with runOnUiThread. On success the PaymentRequest from the arguments
 * goes back to the activity with the toolkit id set as its token.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.OnSpanClickListener
import com.garlero.mydoc.databinding.PaymentDescriptionBinding
import com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request.PaymentRequest
import com.garlero.mydoc.logging.Logger
import java.lang.ref.WeakReference

class RapydFragment : BaseFragment(), RapydListener {
    companion object {
        private val TAG: String = RapydFragment::class.java.simpleName
    }

    private var viewModel: RapydViewModel? = null
    private var binding: PaymentDescriptionBinding? = null

    override fun getLayoutId(): Int = R.layout.fragment_rapyd


    /**
     * ViewModelProvider scoped to this fragment hands back the same RapydViewModel instance on
     * every call and across configuration changes.
     */
    override fun getViewModel(): RapydViewModel = ViewModelProvider(this).get(RapydViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("group.id")
        viewModel = getViewModel()
        Logger.logDebug(TAG, "")
    }

    private fun observeHtml() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; this must run
        // after onCreateView, because the view lifecycle owner does not exist before then.
        viewModel?.htmlData?.observe(viewLifecycleOwner, Observer {
            Logger.logDebug(TAG, it)
            loadHtml(it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        // The layout's viewModel variable receives the string provider, not RapydViewModel.
        binding?.viewModel = MyDocApplication.getAppComponent().getStringProvider()
        binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTerms()
        // Order matters: the HTML observer and the bridge are set before the token request, so the
        // page that arrives later finds RapydJavaScriptInterface registered. Without
        // bot_send_request nothing is loaded and only the terms text shows.
        if (arguments?.containsKey("group.id")!!) {
            if (arguments?.containsKey("bot_send_request")!!) {
                observeHtml()
                setupWebView()
                viewModel?.requestCardToken(arguments?.getInt("group.id")!!)
            }
        }
    }

    private fun setupTerms() {
        var description =
            MyDocApplication.getAppComponent().getStringProvider().getString(R.string.payment_add_card_instruction_text)
        // Case-sensitive replacement of the placeholder strings with the link titles, so that
        // highlightTexts below finds those exact titles and makes them clickable.
        description = description.replace(
            getString(R.string.replace_terms),
            MyDocApplication.getAppComponent().getStringProvider().getString(R.string.term_conditions_title),
            false
        )

        description = description.replace(
            getString(R.string.replace_privacy),
            MyDocApplication.getAppComponent().getStringProvider().getString(R.string.privacy_policy_title),
            false
        )

        val textList =
            arrayListOf(R.string.term_conditions_title, R.string.privacy_policy_title)

        binding?.description?.setText(description)
        binding?.description?.highlightTexts(textList, createSpanClickListener())

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadHtml(html: String?) {
        Logger.logDebug("RapydViewModel", "html :\n$html")
        html?.let {
            // A null html is ignored; otherwise the page is loaded from the string as UTF-8 HTML.
            binding?.webView?.loadData(it, "text/html", "UTF-8")
        }
    }

    private fun createSpanClickListener() = object : OnSpanClickListener {
        override fun onSpanClick(stringId: Int) {
            when (stringId) {
                // Each highlighted title opens its webpage string in the navigator's web view,
                // with the same title as the header; any other id is ignored.
                R.string.term_conditions_title -> MyDocApplication.getAppComponent().getNavigator().openWebView(
                    context!!,
                    MyDocApplication.getAppComponent().getStringProvider().getString(R.string.terms_and_conditions_webpage),
                    MyDocApplication.getAppComponent().getStringProvider().getString(R.string.term_conditions_title)
                )

                R.string.privacy_policy_title -> MyDocApplication.getAppComponent().getNavigator().openWebView(
                    context!!,
                    MyDocApplication.getAppComponent().getStringProvider().getString(R.string.privacy_policy_webpage),
                    MyDocApplication.getAppComponent().getStringProvider().getString(R.string.privacy_policy_title)
                )

                else -> {
                }
            }
        }
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun onLoadingFinished() {
        // Bridge callbacks arrive off the main thread, so view work is posted to the UI thread; if
        // the fragment has no activity, the update is dropped.
        activity?.runOnUiThread { hideLoading() }
    }

    override fun onLoadingStarted() {
        activity?.runOnUiThread { showLoading() }
    }

    override fun onCheckoutResult() {
        activity?.runOnUiThread { deliverCheckoutResult() }
    }

    // The page's message is shown and the checkout stays open, so the card can be tried again.
    override fun onCheckoutFailed(errorMsg: String?) {
        viewModel?.showThrowableError(Exception(errorMsg))
    }

    private fun deliverCheckoutResult() {
        if (arguments != null && arguments!!.containsKey("bot_send_request")) {
            // Inside apply, payload resolves to the PaymentRequest from with, and putExtra to the
            // Intent. The request argument itself gets the toolkit id as its token, is then put
            // back under the same key and returned with RESULT_OK before the activity finishes.
            with(arguments!!["bot_send_request"] as PaymentRequest) {
                val extra = Intent().apply {
                    payload?.data?.token = viewModel?.toolkitId
                    putExtra("bot_send_request", this@with)
                }
                activity?.setResult(Activity.RESULT_OK, extra)
                activity?.finish()
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // JavaScript must be on for the toolkit script and the bridge calls. The wide viewport and
        // overview mode make the page fit the view width.
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.loadUrl("about:blank")
        binding?.webView?.measure(100, 100)
        binding?.webView?.settings?.useWideViewPort = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        // The name must match the object the generated HTML calls. It takes effect on the next
        // page load, which is the later loadData call.
        binding?.webView?.addJavascriptInterface(JsBridge(this@RapydFragment), "RapydJavaScriptInterface")
    }

    // Receives the checkout page callbacks, exposed to the page as RapydJavaScriptInterface.
    class JsBridge(rapydListener: RapydListener) {
        /**
         * A weak reference, so the bridge held by the WebView does not keep the fragment alive;
         * once the fragment is collected, every callback does nothing.
         */
        private val listenerRef = WeakReference(rapydListener)

        init {
            // The bridge is built in setupWebView, so the loader shows from then until the page
            // reports that loading has ended.
            listenerRef.get()?.onLoadingStarted()
        }

        @JavascriptInterface
        fun checkoutOnFailed(errorMsg: String?) {
            listenerRef.get()?.onCheckoutFailed(errorMsg)
        }

        @JavascriptInterface
        fun checkoutOnSuccess(msg: Any?) {
            listenerRef.get()?.onCheckoutResult()
        }

        @JavascriptInterface
        fun onLoading(loadingState: Boolean) {
            // Only false acts; true is ignored because init already showed the loader.
            if (loadingState.not()) {
                listenerRef.get()?.onLoadingFinished()
            }
        }

    }


}
