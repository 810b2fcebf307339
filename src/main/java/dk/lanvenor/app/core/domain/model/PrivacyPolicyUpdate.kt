package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

/**
 * The NStack "privacypolicy" response: the current policy version and where to read it. A version
 * other than the last one the user saw means the policy changed.
 */
@Serializable
data class PrivacyPolicyUpdate(
    val version: String? = null,
    val url: String? = null,
)
