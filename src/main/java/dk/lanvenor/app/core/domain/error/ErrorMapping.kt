/*
 * Turns failed Retrofit responses and thrown exceptions into ErrorModel cases, so callers handle
 * one sealed set of errors.
 */
package dk.lanvenor.app.core.domain.error

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import retrofit2.Response

fun <T> Response<T>.toError(): ErrorModel.Http = when {
    code() == 401 -> ErrorModel.Http.Unauthorized
    code() == 403 -> ErrorModel.Http.Forbidden(errorBody()?.string())
    code() == 417 -> ErrorModel.Http.CaptchaRequired
    // A 500 status lies outside 501..599, so it becomes DotError carrying code 500.
    code() in 501..599 -> ErrorModel.Http.ServerError
    else -> ErrorModel.Http.DotError(code(), this.message(), errorBody()?.string())
}

/**
 * SocketTimeoutException and UnknownHostException are IOException subclasses, so they must precede
 * the IOException branch or they'd map to IOError.
 */
fun Throwable.toError(): ErrorModel = when (this) {
    is SocketTimeoutException -> ErrorModel.Connection.Timeout
    is UnknownHostException -> ErrorModel.Connection.UnknownHost
    is IOException -> ErrorModel.Connection.IOError
    is SerializationException -> ErrorModel.DataError.ParseError(this)
    else -> ErrorModel.Unknown(this)
}
