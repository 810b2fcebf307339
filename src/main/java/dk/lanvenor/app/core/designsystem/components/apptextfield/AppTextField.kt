/*
 * Wraps Material's OutlinedTextField in the app's colours and body1 text. It holds no state of its
 * own: the field shows whatever text the caller passes, and each keystroke goes to onValueChange.
 * The caller must store the new value and pass it back, or the field will not change.
 */
package dk.lanvenor.app.core.designsystem.components.apptextfield

import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label3
import dk.lanvenor.app.core.designsystem.theme.separator1

/**
 * A one-line text field in the app's style, with an optional label above and a placeholder shown
 * while it is empty.
 */
@Composable
fun AppTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
) {
    // A null label or placeholder becomes a null slot, so Material draws neither. Focused border,
    // label and cursor use primary; the unfocused border uses separator1, and the unfocused label
    // and placeholder use label3.
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = Theme.typography.body1,
        label = label?.let { { Text(text = it) } },
        placeholder = placeholder?.let { { Text(text = it) } },
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = Theme.colors.primary,
            unfocusedBorderColor = separator1,
            focusedLabelColor = Theme.colors.primary,
            unfocusedLabelColor = label3,
            placeholderColor = label3,
            cursorColor = Theme.colors.primary,
        ),
    )
}
