/*
 * Shows a weekend information screen with translated texts and three ways out: dismiss it, open a
 * web page with more details, or continue to event type selection for the event given in the
 * fragment's arguments. onViewCreated first fills the texts and then wires the click listeners.
 * onResume fades in a background veil. Pressing continue records the visit through
 * WeekendInfoViewModel before it navigates.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.databinding.FragmentWeekendInfoBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.nstack.kotlin.NStack
import timber.log.Timber
import dk.lanvenor.app.features.main.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class WeekendInfoFragment : Hilt_WeekendInfoFragment(R.layout.fragment_weekend_info), ViewErrorAware {

    private val binding: FragmentWeekendInfoBinding by viewBinding(FragmentWeekendInfoBinding::bind)
    /**
     * The view model comes from viewModels(), so it is scoped to this fragment and survives
     * configuration changes along with it.
     */
    private val viewModel: WeekendInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
    }

    override fun applyInsets(v: View) {
        // The listener returns the insets it received without consuming them, so child views still
        // get them. For a 48 px bottom system bar inset the padding becomes (left, 0, right, 48).
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val bottomPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Top padding is reset; only the bottom follows the system bars
            view.setPadding(view.paddingLeft, 0, view.paddingRight, bottomPadding)
            Timber.i("$this applyInsets: { ${view.paddingTop}, ${view.paddingBottom} }")
            insets
        }
    }

    /**
     * Every visible label and button text comes from the weekendInfoDialog group of Translation.
     * NStack.translate() is called before any of those fields is read.
     */
    private fun translate() {
        NStack.translate()
        binding.weekendTitleTv.text = Translation.weekendInfoDialog.title
        binding.weekendHeadingTv.text = Translation.weekendInfoDialog.heading
        binding.weekendContentTv.text = Translation.weekendInfoDialog.message
        binding.weekendContinueBtn.text = Translation.weekendInfoDialog.continueBtn
        binding.weekendMoreBtn.text = Translation.weekendInfoDialog.moreBtn
    }

    private fun bindEvents() {
        // Tapping the veil or the close button pops the back stack, so both dismiss the screen the
        // same way.
        binding.weekendFadeVeilV.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.weekendCloseBtn.setOnClickListener {
            findNavController().popBackStack()
        }

        // Opens the web view with the dialog title as the page title and moreUrl from the same
        // translation group as the address.
        binding.weekendMoreBtn.setOnClickListener {
            findNavController().safeNavigate(
                WeekendInfoFragmentDirections.globalToWebview(
                    title = Translation.weekendInfoDialog.title,
                    url = Translation.weekendInfoDialog.moreUrl,
                )
            )
        }

        binding.weekendContinueBtn.setOnClickListener {
            // The count is raised before the arguments are checked, so it also goes up when
            // arguments are null and no navigation follows.
            viewModel.increaseInfoCount()
            arguments?.let { arg ->
                val safeArgs = WeekendInfoFragmentArgs.fromBundle(arg)
                findNavController().safeNavigate(
                    WeekendInfoFragmentDirections.actionContinueToEventTypeFragment(
                        eventId = safeArgs.eventId,
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The animation is posted to the root view's message queue instead of being started
        // directly in onResume. The veil's alpha reaches 1 after a 300 ms delay plus a 250 ms run,
        // so about 550 ms after it is queued.
        binding.root.post {
            binding.weekendFadeVeilV.animate().alpha(1.0f)
                .setStartDelay(300).setDuration(250).start()
        }
    }

    private fun collectFlows() {
    }
}
