/*
 * Builds one radio button per locale from LanguageViewModel.languages into the RadioGroup when the
 * view is created, and lets selectedFlow decide which one is checked. A tap calls select, which
 * stores the locale and updates selectedFlow; its collector then rechecks the rows.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.databinding.ViewholderLanguageBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import java.util.Locale

/**
 * Picks the app's language from the ones the texts come in, each named in its own language.
 */
@AndroidEntryPoint(BaseFragment::class)
class LanguageFragment : Hilt_LanguageFragment(R.layout.fragment_language) {

    private val viewModel by viewModels<LanguageViewModel>()
    /**
     * Maps each locale to its row, so the selected-language collector can check or uncheck each
     * button.
     */
    private val buttons = mutableMapOf<Locale, ViewholderLanguageBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.languageTb)
        toolbar.title = Translation.languageselection.title
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        val group = view.findViewById<RadioGroup>(R.id.languageRg)
        // The map is a fragment field that outlives the view, so it is emptied before each
        // rebuild; otherwise rows of an earlier view would still be updated.
        buttons.clear()
        viewModel.languages.forEach { locale ->
            val row = ViewholderLanguageBinding.inflate(layoutInflater, group, false)
            // Every row is inflated from the same layout, so each button needs its own id for the
            // RadioGroup to keep just one checked.
            row.languageRb.id = View.generateViewId()
            // Named in its own language and capitalised: Locale("da", "DK") gives "dansk", shown
            // as "Dansk".
            row.languageRb.text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
            row.languageRb.setOnClickListener { viewModel.select(locale) }
            group.addView(row.root)
            buttons[locale] = row
        }
        viewLifecycleOwner.collectFlow(viewModel.selectedFlow) { selected ->
            buttons.forEach { (locale, row) -> row.languageRb.isChecked = locale.language == selected.language }
        }
    }
}
