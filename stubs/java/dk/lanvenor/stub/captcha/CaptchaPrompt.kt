// Stand-in for the captcha provider, an outside verification service: when the backend wants a
// captcha (417 / 6060, after repeated SMS requests) the provider shows its challenge and hands the
// app a token, which the app sends again with its request (the CaptchaToken header). This plain
// prompt has no challenge and no network: its button hands back a new random token, and cancel
// hands back nothing. The backend stand-in accepts any token that is not blank.
package dk.lanvenor.stub.captcha

import android.app.AlertDialog
import android.content.Context
import java.util.UUID

object CaptchaPrompt {
    fun show(context: Context, onToken: (String) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle("Captcha")
            .setMessage("Stand-in for the captcha provider")
            .setPositiveButton("I am not a robot") { _, _ -> onToken("captcha-" + UUID.randomUUID()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
