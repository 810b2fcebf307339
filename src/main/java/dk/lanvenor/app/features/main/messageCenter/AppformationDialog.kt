/*
 * Shows app information in a dialog fragment. The labels and the app, OS and model values are set
 * once when the view is created. The phone and customer number follow the view model's
 * customerFlow. The binding exists only between onCreateView and onDestroyView, so it must not be
 * read outside that window.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.databinding.DialogAppformationBinding
import dk.lanvenor.app.features.nstack.Translation

/**
 * App information for customer service: app and OS version, device model, phone number and
 * customer number.
 */
@AndroidEntryPoint(DialogFragment::class)
class AppformationDialog : Hilt_AppformationDialog() {

    private var _binding: DialogAppformationBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<AppformationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAppformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.appformationTitleTv).text = Translation.appformationdialog.title
        with(binding) {
            appVersionTv.setText(Translation.appformationdialog.appVersionLabel, viewModel.appVersion)
            osVersionTv.setText(Translation.appformationdialog.osVersionLabel, viewModel.osVersion)
            modelTv.setText(Translation.appformationdialog.modelLabel, viewModel.model)
            backBtn.text = Translation.defaultSection.close
            backBtn.setOnClickListener { dismiss() }
        }
        // The phone is the country code and number joined by a space and trimmed, with a missing
        // part taken as empty. For example, a null code with "12345678" gives "12345678", and a
        // null customer gives "".
        viewLifecycleOwner.collectFlow(viewModel.customerFlow) { customer ->
            val phone = customer?.let { "${it.countryCode.orEmpty()} ${it.phone.orEmpty()}".trim() }.orEmpty()
            binding.phoneNumberTv.setText(Translation.appformationdialog.phoneNumberLabel, phone)
            val number = customer?.customerNumber.orEmpty()
            binding.customerIdTv.setText(Translation.appformationdialog.customerNumber, number)
            // The customer-number row and its divider are hidden while the number is blank, which
            // includes the time before the customer loads.
            binding.customerIdTv.isVisible = number.isNotBlank()
            binding.customerIdDivider.isVisible = number.isNotBlank()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
