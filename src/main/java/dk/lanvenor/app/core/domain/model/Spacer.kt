package dk.lanvenor.app.core.domain.model

/** An empty spacer row in the search lists. */
object Spacer : Suggestion()
