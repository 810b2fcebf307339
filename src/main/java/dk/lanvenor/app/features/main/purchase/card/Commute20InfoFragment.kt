/*
 * Fills an info screen about the Commute20 card with translated texts and wires its buttons. The
 * veil and the close button go back, and the more button opens a web page with the translated
 * title and address. Continue records a view of the info, then goes on to picking the route with
 * the COMMUTER20 order type. On each resume the veil fades in.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.databinding.FragmentCommute20InfoBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation

/**
 * What a Commute20 card is (60 days, 20 travel days), over a veil; continue goes on to the search
 * for the card's route, more opens the web page about it.
 */
@AndroidEntryPoint(BaseFragment::class)
class Commute20InfoFragment : Hilt_Commute20InfoFragment(R.layout.fragment_commute20_info) {

    private val binding by viewBinding(FragmentCommute20InfoBinding::bind)
    private val viewModel: Commute20InfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pendlerTitleTv.text = Translation.commuter20InfoDialog.title
        binding.pendlerHeadingTv.text = Translation.commuter20InfoDialog.heading
        binding.pendlerContentTv.text = Translation.commuter20InfoDialog.message
        binding.pendlerContinueBtn.text = Translation.commuter20InfoDialog.continueBtn
        binding.pendlerMoreBtn.text = Translation.commuter20InfoDialog.moreBtn

        binding.pendlerFadeVeilV.setOnClickListener { findNavController().popBackStack() }
        binding.pendlerCloseBtn.setOnClickListener { findNavController().popBackStack() }
        binding.pendlerMoreBtn.setOnClickListener {
            findNavController().safeNavigate(
                Commute20InfoFragmentDirections.globalToWebview(
                    title = Translation.commuter20InfoDialog.title,
                    url = Translation.commuter20InfoDialog.moreUrl,
                )
            )
        }
        binding.pendlerContinueBtn.setOnClickListener {
            // Counted before navigating, so every press of continue is counted, also when the user
            // later goes back and continues again.
            viewModel.increaseInfoCount()
            findNavController().safeNavigate(Commute20InfoFragmentDirections.actionContinueToSourceDestPicker(orderType = OrderType.COMMUTER20))
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted so the animation starts after the view has been attached and laid out; it waits
        // 300 ms, then fades the veil to full opacity over 250 ms. This runs on every resume,
        // including the return from the web page.
        binding.root.post {
            binding.pendlerFadeVeilV.animate().alpha(1.0f).setStartDelay(300).setDuration(250).start()
        }
    }
}
