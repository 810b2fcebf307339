/*
 * Sets the translated texts and click handlers once the view exists, then mirrors state from two
 * sources. The first is the system's location permission, read directly each time the screen
 * resumes or the toggle is tapped. The second is PermissionViewModel's flows for the fingerprint
 * setting, the customer's receipt flag, loading, errors and the need for an e-mail address.
 * Location and notifications can't be changed here, so their controls open the system request or
 * its settings screens. The fingerprint and receipt toggles pass their new checked state to the
 * view model, whose flows then set the toggles to the stored values.
 */
package dk.lanvenor.app.features.main.profile

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentPermissionBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

/**
 * The permissions: location (asked from the system, or changed in its settings), paying with a
 * fingerprint (where the phone has one), notifications (the system's settings) and receipts by
 * e-mail (asks for an e-mail address first when the profile has none).
 */
@AndroidEntryPoint(BaseFragment::class)
class PermissionFragment : Hilt_PermissionFragment(R.layout.fragment_permission) {

    private val binding by viewBinding(FragmentPermissionBinding::bind)
    private val viewModel by viewModels<PermissionViewModel>()

    /**
     * Registered when the fragment is constructed, as the activity result API requires; whatever
     * the answer, the toggle is then reset from the actual permission.
     */
    private val askLocation = registerForActivityResult(ActivityResultContracts.RequestPermission()) { showLocation() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate(view)
        bindEvents()
        collectFlows()
        // The fingerprint row is hidden on phones without the hardware, and also when asking for
        // it throws.
        binding.biometricLl.isVisible = hasFingerprintHardware()
    }

    /**
     * Permissions and the customer may have changed in the system settings or on another screen
     * while this one was hidden.
     */
    override fun onResume() {
        super.onResume()
        showLocation()
        viewModel.refreshCustomer()
    }

    private fun translate(view: View) {
        binding.toolbar.title = Translation.permissions.title
        view.findViewById<TextView>(R.id.permLocationTitleTv).text = Translation.permissions.locationTitle
        view.findViewById<TextView>(R.id.permLocationDescTv).text = Translation.permissions.locationDesc
        view.findViewById<TextView>(R.id.permBiometricTitleTv).text = Translation.permissions.biometricTitle
        view.findViewById<TextView>(R.id.permBiometricDescTv).text = Translation.permissions.biometricDesc
        view.findViewById<TextView>(R.id.permNotificationsTitleTv).text = Translation.permissions.notificationTitle
        view.findViewById<TextView>(R.id.permNotificationsDescTv).text = Translation.permissions.notificationDesc
        view.findViewById<TextView>(R.id.permReceiptTitleTv).text = Translation.permissions.emailReceiptTitle
        view.findViewById<TextView>(R.id.permReceiptDescTv).text = Translation.permissions.emailReceiptDesc
        binding.notificationsBtn.text = Translation.permissions.appSettingsBtn
        listOf(binding.locationTb, binding.fingerPrintTb, binding.receiptTb).forEach {
            // The toggles name what a tap does.
            it.textOn = Translation.permissions.turnOffButton
            it.textOff = Translation.permissions.turnOnButton
            // Assigning isChecked again makes the toggle show the new label for its current state.
            it.isChecked = it.isChecked
        }
    }

    private fun bindEvents() {
        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            locationTb.setOnClickListener {
                // A granted permission can only be taken back in the system settings; otherwise
                // the system is asked for it.
                if (hasLocation()) openAppSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                else askLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                // The tap itself flipped the toggle, so it is set back to the real permission
                // state; an answer from the system dialog updates it again through askLocation.
                showLocation()
            }
            // isChecked already holds the state after the tap, which is the wanted value.
            fingerPrintTb.setOnClickListener { viewModel.setFingerprint(fingerPrintTb.isChecked) }
            receiptTb.setOnClickListener { viewModel.setEmailReceipts(receiptTb.isChecked) }
            notificationsBtn.setOnClickListener { openAppSettings(Settings.ACTION_APP_NOTIFICATION_SETTINGS) }
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.fingerprintFlow) { binding.fingerPrintTb.isChecked = it }
        viewLifecycleOwner.collectFlow(viewModel.customerFlow) { customer ->
            binding.receiptTb.isChecked = customer?.emailReciept == true
        }
        // The receipt toggle can't be tapped while an update runs.
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { binding.receiptTb.isEnabled = !it }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        viewLifecycleOwner.collectFlow(viewModel.emailNeededFlow) {
            // No update was made, so the toggle is unchecked before the user info screen asks for
            // an e-mail address.
            binding.receiptTb.isChecked = false
            findNavController().navigate(R.id.userInfoFragment, UserInfoFragmentArgs(calledFromPermission = true).toBundle())
        }
    }

    private fun hasLocation() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun showLocation() {
        // The permission result and onResume can arrive when no view exists, so the toggle is only
        // touched when there is one.
        if (view != null) binding.locationTb.isChecked = hasLocation()
    }

    private fun hasFingerprintHardware(): Boolean = try {
        // A missing FingerprintManager service counts as no hardware; a SecurityException is
        // logged and also gives false.
        requireContext().getSystemService(FingerprintManager::class.java)?.isHardwareDetected == true
    } catch (e: SecurityException) {
        Timber.w(e)
        false
    }

    private fun openAppSettings(action: String) {
        // EXTRA_APP_PACKAGE names the app for the notification settings; only the app details
        // screen gets the package URI as its data.
        val intent = Intent(action)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            .setData(if (action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS) Uri.fromParts("package", requireContext().packageName, null) else null)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // On a device without that settings screen, the failure is logged and nothing opens.
            Timber.w(e, "No settings screen for $action")
        }
    }
}
