/*
 * Shows a web page inside the fragment, with a progress bar that fades in while the page loads.
 * When the view is created, the bar fades in and the WebView is configured. Then the title and URL
 * are read from the navigation arguments, the title is put in the toolbar and the URL is loaded.
 * The WebViewClient set in setupWebview fades the bar out again once loading finishes. The
 * toolbar's navigation button pops back up the navigation stack.
 */
package dk.lanvenor.app.features.web

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.databinding.FragmentWebviewBinding
import timber.log.Timber
import dk.lanvenor.app.features.main.BaseFragment

/**
 * Shows a web page from the navigation arguments, with its title in the toolbar.
 */
@AndroidEntryPoint(BaseFragment::class)
class WebViewFragment : Hilt_WebViewFragment(R.layout.fragment_webview) {

    private val binding: FragmentWebviewBinding by viewBinding(FragmentWebviewBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        bindEvents()

        //Show loading animation
        binding.webPb.animate().alpha(1f).setDuration(250)
            .withStartAction {
                // The start action first sets alpha to 0 and makes the bar visible, so the 250 ms
                // animation runs from fully transparent to opaque.
                binding.webPb.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                }
            }
            .start()

        // The WebViewClient has to be in place before loadUrl is called, or its onPageFinished
        // would not hide the bar.
        setupWebview()

        // With no arguments nothing loads, the toolbar title stays unchanged and the progress bar
        // stays shown.
        arguments?.let { bundle ->
            WebViewFragmentArgs.fromBundle(bundle).apply {
                binding.webTb.title = title

                binding.webWv.loadUrl(url)
                Timber.i("onLoadStarted: $url")
            }
        }
    }

    private fun bindEvents() {
        binding.webTb.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupWebview() {
        binding.webWv.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = false
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        // CookieManager is shared across the process, while acceptance of third-party cookies is
        // set for this one WebView.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(binding.webWv, true)
        }

        binding.webWv.settings.apply {
            domStorageEnabled = true
            @Suppress("DEPRECATION")
            databaseEnabled = true
        }

        binding.webWv.settings.apply {
            @Suppress("DEPRECATION")
            saveFormData = false
            builtInZoomControls = false
            displayZoomControls = false
        }

        binding.webWv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        binding.webWv.overScrollMode = View.OVER_SCROLL_ALWAYS
        binding.webWv.isScrollbarFadingEnabled = false
        binding.webWv.isVerticalScrollBarEnabled = true
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        binding.webWv.setOnLongClickListener { true }
        binding.webWv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)

        binding.webWv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.i("onLoadFinished: $url")

                // Only animates while the fragment is still shown, since the page can finish
                // loading after the fragment has left the screen.
                if (isVisible) {
                    //Hide loading animation
                    val anim = binding.webPb.animate()
                        .alpha(0f)
                        .setDuration(250)

                    // Runs once the 250 ms fade ends; an IllegalStateException raised while hiding
                    // the bar at that point is ignored, so the late callback cannot crash.
                    anim.withEndAction {
                        try {
                            binding.webPb.visibility = View.GONE
                        } catch (e: IllegalStateException) {
                        }
                    }
                    anim.start()
                }
            }

        }
    }


}
