package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import arrow.core.computations.either

/**
 * Binds a request marshaller to contentType. A request with no body comes back with no Content-Type.
 */
fun marshallerFor(contentType: String):
        (suspend (Any) -> Either<SdkError, UnstructuredData>) -> suspend (HttpRequest<*>) -> Either<SdkError, HttpRequest<UnstructuredData>> =
    { marshaller ->
        { request ->
            either {
                when (val body = request.body) {
                    null -> HttpRequest(request.url, request.headers, null)
                    // A Left from the marshaller is returned as is.
                    else -> HttpRequest(
                        request.url,
                        request.headers + ("Content-Type" to contentType),
                        marshaller(body).bind()
                    )
                }
            }
        }
    }
