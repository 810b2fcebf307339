package dk.lanvenor.app.arch.data

/**
 * Base of the app's repositories. It holds no state; subclasses keep their own.
 */
abstract class Repository
