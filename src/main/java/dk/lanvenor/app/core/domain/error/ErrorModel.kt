/*
 * Sealed error hierarchy extending Throwable, so each case can be thrown or carried as a failure
 * and matched exhaustively with when. Cases without data are singleton objects; data classes keep
 * a cause, body or status code.
 */
package dk.lanvenor.app.core.domain.error

sealed class ErrorModel : Throwable() {

    sealed class Connection : ErrorModel() {
        object Timeout : Connection()
        object IOError : Connection()
        object UnknownHost : Connection()
    }

    sealed class DataError : ErrorModel() {
        data class ParseError(val throwable: Throwable) : DataError()
        object NoData : DataError()
    }

    sealed class Http : ErrorModel() {
        object Unauthorized : Http()
        data class Forbidden(val errorBody: String? = null) : Http()
        object ServerError : Http()
        object NotFound : Http()
        object MethodNotAllowed : Http()
        object BadRequest : Http()
        object CaptchaRequired : Http()
        /**
         * Overrides Throwable.message, so the HTTP status message becomes the exception's message.
         */
        data class DotError(
            val code: Int? = null,
            override val message: String? = null,
            val errorBody: String? = null,
        ) : Http()
    }

    data class Unknown(val throwable: Throwable) : ErrorModel()
}
