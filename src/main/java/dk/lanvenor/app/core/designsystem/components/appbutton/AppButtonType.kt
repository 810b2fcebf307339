/*
 * Names the four visual variants an app button can take.
 */
package dk.lanvenor.app.core.designsystem.components.appbutton

enum class AppButtonType {
    Primary,
    Secondary,
    Text,
    Delete,
}
