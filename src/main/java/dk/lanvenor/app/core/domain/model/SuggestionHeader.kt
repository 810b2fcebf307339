/*
 * Wraps a plain text label as one more kind of Suggestion.
 */
package dk.lanvenor.app.core.domain.model

data class SuggestionHeader(val text: String) : Suggestion()
