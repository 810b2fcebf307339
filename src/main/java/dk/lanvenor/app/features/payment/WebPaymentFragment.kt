/*
 * Hosts a payment page in a WebView and turns its redirects to two fixed URLs into an accept or
 * cancel result for the previous screen. On view creation it first publishes a failed result, then
 * configures the WebView and loads paymentUrl from its navigation arguments. Both WebViewClient
 * callbacks feed onLoadFinished. That method fades out the progress bar once the payment page has
 * loaded. On accept or cancel it writes the outcome to the previous back-stack entry's saved state
 * and to a fragment result, then navigates up.
 */
package dk.lanvenor.app.features.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.databinding.FragmentWebPaymentBinding
import dk.taltaren.nstack.kotlin.NStack
import timber.log.Timber
import dk.lanvenor.app.features.main.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class WebPaymentFragment : Hilt_WebPaymentFragment(R.layout.fragment_web_payment), ViewErrorAware {

    private val binding by viewBinding(FragmentWebPaymentBinding::bind)

    companion object {
        const val PAYMENT_REQUEST = 3498
        const val PAYMENT_KEY = "payment"
        const val PAYMENT_SUCCESS = "paymentsuccess"
        const val ADDCARD = "addcard"

        // These redirect targets are matched by prefix in shouldOverrideUrlLoading, so the WebView
        // is stopped before it loads them.
        const val CANCEL_URL = "https://localhost/cancel.php"
        const val ACCEPT_URL = "https://localhost/accept.php"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
        setupWebView()

        // A result of false is published before any page loads, so leaving by the toolbar or back
        // button without reaching accept or cancel reports failure; a later accept overwrites it.
        setFragmentResult(PAYMENT_KEY, bundleOf(PAYMENT_SUCCESS to false))

        arguments?.let {
            WebPaymentFragmentArgs.fromBundle(it).apply {
                binding.webWv.loadUrl(paymentUrl)
                if (addCard)
                    // The flag is stored on the previous back-stack entry, not on this one, so the
                    // calling screen can read it from its own SavedStateHandle after this screen
                    // pops.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(ADDCARD, true)
            }
        }
    }

    private fun translate() {
        NStack.translate()
    }

    private fun bindEvents() {
        binding.webTb.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webWv.settings.apply {
            @Suppress("DEPRECATION")
            javaScriptEnabled = true
            useWideViewPort = false
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT

            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webWv, true)

            domStorageEnabled = true
            databaseEnabled = true

            @Suppress("DEPRECATION")
            saveFormData = false

            builtInZoomControls = false
            displayZoomControls = false

            binding.webWv.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            binding.webWv.overScrollMode = WebView.OVER_SCROLL_ALWAYS
            binding.webWv.isScrollbarFadingEnabled = false
            binding.webWv.isVerticalScrollBarEnabled = true

            // Returning true consumes every long press, which suppresses the WebView's default
            // long-press handling such as text selection.
            binding.webWv.setOnLongClickListener { true }

        }
        // Intercepted accept and cancel URLs and every finished page load both end in
        // onLoadFinished. An intercepted URL is not loaded, so onPageFinished does not fire again
        // for it.
        binding.webWv.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Timber.e("onOverrideUrlLoading: $url")
                // True for accept or cancel URLs, which are handled here so the WebView does not
                // navigate to them. Other URLs fall back to the default handling.
                if (onOverrideUrlLoading(view, url)) {
                    onLoadFinished(view, url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.e("onLoadFinished: $url")
                onLoadFinished(view, url)
            }
        }
    }

    // If we catch payment ids then cancel this and return to the app.
    fun onOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return (url?.startsWith(ACCEPT_URL) == true || url?.startsWith(CANCEL_URL) == true)
    }

    // If we hit OK or Cancel then close the webview.
    fun onLoadFinished(view: WebView?, url: String?) {
        // isVisible is false once the fragment is hidden or its view is gone, so late WebView
        // callbacks then return before touching the binding or the NavController.
        if (!isVisible) return
        if (url != null) {
            // Arguments are parsed again on each call; the fixed fallback is used only when the
            // fragment has no arguments.
            val paymentUrl = arguments?.let { WebPaymentFragmentArgs.fromBundle(it).paymentUrl }
            val usedUrl = "https://checkout.reepay.com/#/"

            // Substring check: any finished URL that contains the payment URL fades the progress
            // bar to transparent over 250 ms.
            if (url.contains(paymentUrl ?: usedUrl)) {
                Timber.w("ReePayment waiting")
                binding.webPb.animate().alpha(0.toFloat()).setDuration(250).start()
            }

            if (url.startsWith(ACCEPT_URL)) {
                Timber.w("Payment Success!")
                // The outcome is written twice, as a boolean under PAYMENT_KEY in the previous
                // entry's SavedStateHandle and as a fragment result bundle, before navigating up.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(PAYMENT_KEY, true)
                setFragmentResult(PAYMENT_KEY, bundleOf(PAYMENT_SUCCESS to true))
                findNavController().navigateUp()
            }
            // A URL cannot start with both prefixes, so at most one of these two branches runs per
            // call.
            if (url.startsWith(CANCEL_URL)) {
                Timber.w("Payment cancelled")
                findNavController().previousBackStackEntry?.savedStateHandle?.set(PAYMENT_KEY, false)
                setFragmentResult(PAYMENT_KEY, bundleOf(PAYMENT_SUCCESS to false))
                findNavController().navigateUp()
            }
        }
    }

    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
            insets
        }

    }

    private fun collectFlows() {}
}
