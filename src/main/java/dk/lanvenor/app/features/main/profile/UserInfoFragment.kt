/*
 * Edits the customer's name, e-mail and birthday through UserInfoViewModel. The fields are filled
 * once, from the first non-null customer. The fragment keeps that customer so it can compare the
 * e-mail on save, and ignores later emissions so the user's edits aren't overwritten. save()
 * checks the input, may ask for confirmation, and then calls updateCustomer. The view model's
 * updateSuccess, emailWasChanged and restoreUser flows then lead to going back, a notice about the
 * confirmation mail, or the restore prompt. The picked birthday lives in the view model's
 * birthdayDate and is sent only once birthdayChosen is set.
 */
package dk.lanvenor.app.features.main.profile

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.databinding.FragmentUserinfoBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import org.joda.time.DateTime

/**
 * Name, e-mail and birthday. An e-mail must look like one before it is sent; changing it asks
 * first, and the server then asks for a confirmation by mail. A birthday, once given, can't be
 * changed here. When the server answers that an earlier profile has this e-mail (HTTP 412), the
 * user may restore that profile.
 */
@AndroidEntryPoint(BaseFragment::class)
class UserInfoFragment : Hilt_UserInfoFragment(R.layout.fragment_userinfo) {

    private val binding by viewBinding(FragmentUserinfoBinding::bind)
    private val viewModel by viewModels<UserInfoViewModel>()

    /**
     * Null until the first customer is loaded. It is the baseline save() compares the e-mail
     * against.
     */
    private var customer: Customer? = null
    /**
     * Set once a birthday is loaded or picked. Until then save() sends no birthday, rather than
     * birthdayDate's starting value.
     */
    private var birthdayChosen = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
        // The customer is fetched only when the view model holds none yet.
        if (viewModel.customerFlow.value == null) viewModel.refreshCustomer()
    }

    private fun translate() {
        with(binding) {
            toolbar.title = Translation.userinfoprofile.title
            cardInfotextTv.text = Translation.userinfoprofile.info
            cardInfoFirstnameTil.hint = Translation.userinfofields.firstnameLabel
            cardInfoLastnameTil.hint = Translation.userinfofields.lastnameLabel
            cardInfoEmailTil.hint = Translation.userinfofields.emailLabel
            cardInfoDateTil.hint = Translation.userinfofields.birthdayLabel
            cardInfoDateTil.helperText = Translation.userinfofields.canNotEditLabel
            cardInfoSaveBtn.text = Translation.userinfoprofile.buttonTitle
        }
    }

    private fun bindEvents() {
        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            cardInfoDateEt.setOnClickListener { pickBirthday() }
            cardInfoSaveBtn.setOnClickListener { save() }
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.customerFlow) { loaded ->
            if (loaded == null || customer != null) return@collectFlow
            customer = loaded
            with(binding) {
                cardInfoFirstnameEt.setText(loaded.firstName.orEmpty())
                cardInfoLastnameEt.setText(loaded.lastName.orEmpty())
                cardInfoEmailEt.setText(loaded.email.orEmpty())
                loaded.birthday?.let {
                    birthdayChosen = true
                    cardInfoDateEt.setText(it.dayMonthYearFormat())
                }
                // The date field stays editable only while the customer has no birthday.
                cardInfoDateEt.isEnabled = loaded.birthday == null
            }
        }
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { loading ->
            binding.progressPb.isVisible = loading
            // While loading, the save button is disabled, so a second submit can't start.
            binding.cardInfoSaveBtn.isEnabled = !loading
        }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        // A plain success goes straight back. A changed e-mail goes back only after its notice is
        // dismissed, via emailWasChanged.
        viewLifecycleOwner.collectFlow(viewModel.updateSuccess) { if (it) done() }
        viewLifecycleOwner.collectFlow(viewModel.emailWasChanged) { changed ->
            if (!changed) return@collectFlow
            DotDialog(requireContext())
                .setTitle(Translation.userinfofields.emailChangedAlertTitle)
                .setMessage(Translation.userinfofields.emailChangedAlertText)
                .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                .setOnDotDismissListener { done() }
                .safeShow(this)
        }
        viewLifecycleOwner.collectFlow(viewModel.restoreUser) { restore ->
            if (!restore) return@collectFlow
            // The flag is reset before the dialog shows, so collecting again on a new view doesn't
            // prompt a second time.
            viewModel.restoreUser.value = false
            DotDialog(requireContext())
                .setTitle(Translation.restoreuserdialog.title)
                .setMessage(Translation.restoreuserdialog.messageEmail)
                .setPositiveButton(Translation.defaultSection.yes) {
                    it.dismiss()
                    restoreProfile()
                }
                .setNegativeButton(Translation.defaultSection.no) { it.dismiss() }
                .safeShow(this)
        }
    }

    private fun pickBirthday() {
        // The picker opens on the view model's birthdayDate. DatePickerDialog counts months from 0
        // and Joda's monthOfYear from 1, hence -1 here and +1 in the callback: picking March
        // yields 2, which is stored as 3.
        val date = viewModel.birthdayDate
        DatePickerDialog(requireContext(), { _, year, month, day ->
            viewModel.birthdayDate = DateTime(year, month + 1, day, 0, 0)
            birthdayChosen = true
            binding.cardInfoDateEt.setText(viewModel.birthdayDate.toDate().dayMonthYearFormat())
        }, date.year, date.monthOfYear - 1, date.dayOfMonth).show()
    }

    private fun save() {
        val firstName = binding.cardInfoFirstnameEt.text?.toString()?.trim().orEmpty()
        val lastName = binding.cardInfoLastnameEt.text?.toString()?.trim().orEmpty()
        val email = binding.cardInfoEmailEt.text?.toString()?.trim().orEmpty()
        binding.cardInfoEmailTil.error = null
        // The check runs only when the view model requires it. An empty e-mail passes and is sent
        // as empty.
        if (viewModel.requireEmailValidation && email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.cardInfoEmailTil.error = Translation.receipt.badEmail
            return
        }
        // Without a chosen birthday, null is sent.
        val birthday = if (birthdayChosen) viewModel.birthdayDate.toDate() else null
        val previousEmail = customer?.email.orEmpty()
        val emailChanged = email != previousEmail
        // A first e-mail, where the previous one is blank, is saved at once but still flagged as
        // changed. Replacing an existing e-mail asks first, and cancel sends nothing.
        if (emailChanged && previousEmail.isNotBlank()) {
            DotDialog(requireContext())
                .setTitle(Translation.userinfofields.emailChangedWarningTitle)
                .setMessage(Translation.userinfofields.emailChangedWarningText)
                .setPositiveButton(Translation.defaultSection.ok) {
                    it.dismiss()
                    // true is passed because this branch is reached only when the e-mail changed.
                    viewModel.updateCustomer(firstName, lastName, email, birthday, true)
                }
                .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
                .safeShow(this)
        } else {
            viewModel.updateCustomer(firstName, lastName, email, birthday, emailChanged)
        }
    }

    /** The earlier profile is restored by its e-mail, in the onboarding's restore screen. */
    private fun restoreProfile() {
        // Opens the restore screen through a pending intent into OnboardingActivity's graph, so
        // the screen runs in that activity, not in this navigation graph.
        NavDeepLinkBuilder(requireContext())
            .setGraph(R.navigation.nav_graph_onboarding)
            .setDestination(R.id.restoreUserFragment)
            .setComponentName(OnboardingActivity::class.java)
            .createPendingIntent()
            .send()
    }

    /**
     * Going back is shared by a plain success and the dismissal of the e-mail notice.
     */
    private fun done() {
        findNavController().navigateUp()
    }
}
