// Stand-in for Locksmith's configuration (dk.taltaren.locksmith.core.models.LocksmithConfiguration),
// which no registry serves. Written from the app's calls only: DataModule.kt builds it with the
// no-argument constructor and sets keyValidityDuration.
package dk.taltaren.locksmith.core.models

class LocksmithConfiguration {
    /**
     * Seconds a key stays usable after the user authenticates. Kept for the caller; this
     * stand-in's key needs no user authentication, so it does not act on it.
     */
    var keyValidityDuration: Int = 30
}
