/*
 * Builds the profile menu in three steps when the view is created: translated texts, click
 * handlers that open other destinations or dialogs, and collectors on ProfileViewModel's flows.
 * The customer is reloaded on every resume, and on each ReloadUserEvent received through EventBus
 * while the fragment is started. Log out and PIN reset each go through a confirmation dialog to
 * the view model. Their outcomes come back as flows: loggedOutFlow restarts the app at the splash,
 * and pincodeResetFlow opens the PIN screen to define a new code. Restoring a profile leaves this
 * graph for the onboarding one by a deep link.
 */
package dk.lanvenor.app.features.main.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.ui.events.ReloadUserEvent
import dk.lanvenor.app.databinding.FragmentProfileBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import dk.lanvenor.app.features.payment.PincodeFragmentArgs
import dk.lanvenor.app.features.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The profile hub: personal information, phone number, saved cards, purchase history,
 * permissions, language, PIN code reset, terms and privacy, log out, restore or delete the
 * profile, and (in debug builds) the debug settings.
 */
@AndroidEntryPoint(BaseFragment::class)
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    private val binding by viewBinding(FragmentProfileBinding::bind)
    private val viewModel by viewModels<ProfileViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so ReloadUserEvent is delivered only between onStart and
        // onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Matches the registration in onStart, so each start registers exactly once.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the sub-screens, such as a changed phone number or user info, shows the
        // current customer.
        viewModel.refreshCustomer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadUser(event: ReloadUserEvent) {
        // Delivered on the main thread, whatever thread posted the event.
        viewModel.refreshCustomer()
    }

    private fun translate() {
        with(binding) {
            toolbar.title = Translation.profile.title
            yourInfoBtn.text = Translation.profile.yourInformationBtn
            profileCardsBtn.text = Translation.profile.creditCardsBtn
            purchaseHistoryBtn.text = Translation.profile.purchaseHistoryBtn
            permissionsBtn.text = Translation.profile.permissionsBtn
            languageBtn.text = Translation.profile.languageBtn
            resetPasswordBtn.text = Translation.profile.resetPasswordBtn
            termsBtn.text = Translation.profile.termsBtn
            privacyButton.text = Translation.profile.privacyBtn
            logoutBtn.text = Translation.profile.logoutBtn
            recreateUserBtn.text = Translation.profile.recreateUserBtn
            deleteUserBtn.text = Translation.profile.deleteProfileBtn
            debugBtn.text = "Debug"
            // The debug entry exists only in debug builds; the version shows name and code, for
            // example "1.2.3 (45)".
            debugBtn.isVisible = BuildConfig.DEBUG
            versionTv.text = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
        }
    }

    private fun bindEvents() {
        // The controller is fetched once and captured by all the listeners.
        val nav = findNavController()
        with(binding) {
            toolbar.setNavigationOnClickListener { nav.navigateUp() }
            yourInfoBtn.setOnClickListener {
                // calledFromProfile tells the user info screen where it was opened from;
                // PermissionFragment opens it with calledFromPermission instead.
                nav.navigate(R.id.userInfoFragment, UserInfoFragmentArgs(calledFromProfile = true).toBundle())
            }
            profilePhoneBtn.setOnClickListener { nav.navigate(R.id.changePhoneFragment) }
            profileCardsBtn.setOnClickListener { nav.navigate(R.id.creditcardsFragment) }
            purchaseHistoryBtn.setOnClickListener { nav.navigate(R.id.purchaseHistoryFragment) }
            permissionsBtn.setOnClickListener { nav.navigate(R.id.permissionFragment) }
            languageBtn.setOnClickListener { nav.navigate(R.id.languageFragment) }
            resetPasswordBtn.setOnClickListener { confirmResetPincode() }
            // The terms and privacy pages open in the web view, with their button text as the
            // title, passed under the keys "title" and "url".
            termsBtn.setOnClickListener { openPage(Translation.profile.termsBtn, Translation.profile.termsUrl) }
            privacyButton.setOnClickListener { openPage(Translation.profile.privacyBtn, Translation.profile.privacyUrl) }
            logoutBtn.setOnClickListener { confirmLogout() }
            recreateUserBtn.setOnClickListener { restoreUser() }
            deleteUserBtn.setOnClickListener { nav.navigate(R.id.deleteProfileFragment) }
            debugBtn.setOnClickListener { nav.navigate(R.id.debugFragment) }
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.customerFlow) { customer ->
            val phone = customer?.let { "${it.countryCode.orEmpty()} ${it.phone.orEmpty()}".trim() }.orEmpty()
            binding.profilePhoneBtn.setText(Translation.profile.yourPhoneNumberLabel, phone)
        }
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { loading ->
            binding.logoutBtn.isEnabled = !loading
            binding.resetPasswordBtn.isEnabled = !loading
        }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        // Each logout result restarts the app.
        viewLifecycleOwner.collectFlow(viewModel.loggedOutFlow) { restartApp() }
        viewLifecycleOwner.collectFlow(viewModel.pincodeResetFlow) {
            // With the old code and the cards gone, a new code is defined at once.
            findNavController().navigate(R.id.pincodeFragment, PincodeFragmentArgs(card = null, definePinCode = true).toBundle())
        }
    }

    private fun openPage(title: String, url: String) {
        findNavController().navigate(R.id.webViewFragment, bundleOf("title" to title, "url" to url))
    }

    private fun confirmLogout() {
        DotDialog(requireContext())
            .setTitle(Translation.logoutwarningdialog.title)
            .setMessage(Translation.logoutwarningdialog.message)
            .setPositiveButton(Translation.profile.logoutBtn) {
                it.dismiss()
                // Logout is requested only from the positive button, after the dialog is gone.
                viewModel.logout()
            }
            .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
            .safeShow(this)
    }

    private fun confirmResetPincode() {
        DotDialog(requireContext())
            .setTitle(Translation.resetpasswordwarningdialog.title)
            .setMessage(Translation.resetpasswordwarningdialog.message)
            .setPositiveButton(Translation.profile.resetPasswordBtn) {
                it.dismiss()
                // A success arrives on pincodeResetFlow, which opens the PIN screen to define a
                // new code.
                viewModel.resetPincode()
            }
            .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
            .safeShow(this)
    }

    /** A profile deleted earlier is restored by its e-mail, in the onboarding's restore screen. */
    private fun restoreUser() {
        // Builds a pending intent for OnboardingActivity with the onboarding graph opened at
        // restoreUserFragment, and send() starts it at once.
        NavDeepLinkBuilder(requireContext())
            .setGraph(R.navigation.nav_graph_onboarding)
            .setDestination(R.id.restoreUserFragment)
            .setComponentName(OnboardingActivity::class.java)
            .createPendingIntent()
            .send()
    }

    /** Logged out: the app starts over at the splash, which asks for a login. */
    private fun restartApp() {
        // NEW_TASK with CLEAR_TASK starts the splash in a fresh task and removes every activity of
        // the old one, so Back can't lead to the logged-out profile; this activity is finished as
        // well.
        startActivity(
            Intent(requireContext(), SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        requireActivity().finish()
    }
}
