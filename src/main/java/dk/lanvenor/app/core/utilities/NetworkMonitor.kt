/*
 * Contract for subscribing to connectivity changes, reported as a Boolean.
 */
package dk.lanvenor.app.core.utilities

interface NetworkMonitor {
    fun register(listener: (Boolean) -> Unit): Unit
    fun unregister(listener: (Boolean) -> Unit): Unit
}
