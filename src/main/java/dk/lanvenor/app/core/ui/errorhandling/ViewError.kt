/*
 * Carries an error's title, message and dotCode, which defaults to 0.
 */
package dk.lanvenor.app.core.ui.errorhandling

data class ViewError(
    var title: String,
    var message: String,
    var dotCode: Int = 0
)
