package dk.lanvenor.app.core.domain.model

/**
 * A row in the journey search lists: a location result, a saved journey, a header or a spacer.
 * Holds no state, so serializable subclasses need nothing from it.
 */
abstract class Suggestion
