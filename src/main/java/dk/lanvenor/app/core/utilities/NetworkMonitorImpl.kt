/*
 * Shares one default-network callback among any number of listeners. The callback is registered
 * with ConnectivityManager when the first listener arrives and unregistered when the last one
 * leaves. Each new listener first gets the current state from isInternetAvailable. After that it
 * gets true or false on each onAvailable or onLost of the default network.
 */
package dk.lanvenor.app.core.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArraySet

class NetworkMonitorImpl(val context: Context) : NetworkMonitor {

    /**
     * Being a set, registering the same lambda instance twice keeps one entry, and unregister must
     * pass that same instance.
     */
    private val listeners = CopyOnWriteArraySet<(Boolean) -> Unit>()
    private var conMan: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val netCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Timber.v("Network available: $network")
            // Iterating a snapshot and catching per listener means a listener that throws is only
            // logged, and the rest still get the update.
            listeners.toList().forEach {
                try {
                    it.invoke(true)
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Timber.v("Network lost: $network")
            listeners.toList().forEach {
                try {
                    it.invoke(false)
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun enable() {
        conMan.registerDefaultNetworkCallback(netCallback)
    }

    private fun disable() {
        try {
            // Unregistering a callback that is not registered throws. That happens when unregister
            // empties an already empty set, for example for a listener that was never added.
            conMan.unregisterNetworkCallback(netCallback)
        } catch (e: Throwable) {
            Timber.w("Couldn't unregister - we've probably done it already")
        }
    }

    private fun isInternetAvailable(): Boolean {
        val activeNetwork = conMan.activeNetwork ?: return false
        val networkCapabilities = conMan.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            // Only Wi-Fi, cellular or Ethernet transports count; a network with none of them
            // reports false.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    override fun register(listener: (Boolean) -> Unit) {
        if (listeners.isEmpty()) enable()
        // The current state is delivered before the listener joins the set, so its first value
        // always comes from this check.
        listener.invoke(isInternetAvailable())
        listeners.add(listener)
    }

    override fun unregister(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
        if (listeners.isEmpty()) disable()
    }
}
