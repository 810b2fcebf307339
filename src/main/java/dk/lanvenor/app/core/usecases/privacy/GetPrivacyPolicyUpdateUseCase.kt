package dk.lanvenor.app.core.usecases.privacy

import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import javax.inject.Inject

/**
 * Tells whether the privacy policy changed since the user last saw it. Reads the policy that
 * ServerDataRepository.loadData fetched; nothing loaded means no update.
 */
class GetPrivacyPolicyUpdateUseCase @Inject constructor(
    private val serverDataRepository: ServerDataRepository,
    private val sharedPrefsRepository: SharedPrefsRepository
) {

    /**
     * The policy's URL when its version differs from the last one marked as read, else null.
     */
    fun getNewUpdateUrl(): String? {
        val update = serverDataRepository.privacyPolicyUpdate ?: return null
        val version = update.version ?: return null
        if (version == sharedPrefsRepository.lastPrivacyVersion) return null
        return update.url?.takeIf { it.isNotBlank() }
    }

    /** Remembers the current policy version as seen. */
    fun markAsRead() {
        serverDataRepository.privacyPolicyUpdate?.version?.let {
            sharedPrefsRepository.lastPrivacyVersion = it
        }
    }
}
