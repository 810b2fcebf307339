package dk.lanvenor.app.arch.extensions

/**
 * Marks a screen or view model that shows loading; the state itself is kept by the androidx.lifecycle
 * extensions (loadingFlow, bindLoading, setLoading).
 */
interface LoadingAware

/**
 * Marks a screen or view model that shows errors (viewErrorFlow, bindError, emitViewError).
 */
interface ViewErrorAware
