/*
 * Builds request steps: suspend functions that take an HttpRequest and return either an SdkError
 * or a changed copy, adding factory headers or prefixing a base URL.
 */
package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import arrow.core.computations.either

typealias HeaderFactory = suspend () -> Either<SdkError, Map<String, String>>

fun addHeaders(factory: HeaderFactory): suspend (HttpRequest<*>) -> Either<SdkError, HttpRequest<*>> =
    { request ->
        either {
            val headers = factory().bind()
            // Map plus keeps the right-hand value, so factory headers replace existing ones with
            // the same name.
            request.copy(headers = request.headers + headers)
        }
    }

fun resolveUrl(base: String): suspend (HttpRequest<*>) -> Either<SdkError, HttpRequest<*>> =
    { request ->
        either {
            // Only plain string URLs can be prefixed with the base
            val url = when (request.url) {
                is HttpRequestUrl.String<*> -> Either.Right("${base}${request.url.url}")
                else -> Either.Left(SdkError("illegal-state-error", "Can't resolve a URL"))
            }.bind()
            request.copy(url = HttpRequestUrl.String(url))
        }
    }
