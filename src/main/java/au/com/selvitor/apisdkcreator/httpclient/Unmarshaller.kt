package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import arrow.core.computations.either

fun unmarshallerFor(contentType: String): TypedResponseUnmarshaller = TypedResponseUnmarshaller(contentType)

/**
 * Acts on whole results: the unmarshalled response replaces the result's, the request kept.
 */
fun <T> unmarshaller(
    responseUnmarshaller: suspend (HttpResponse<UnstructuredData>) -> Either<SdkError, Either<HttpResponse<UnstructuredData>, HttpResponse<T>>>
): suspend (HttpResult<*, UnstructuredData>) -> Either<SdkError, HttpResult<*, T>> =
    { result ->
        either {
            // The outer Left is returned as is; the inner Left, a content type not handled, becomes an error.
            val response = responseUnmarshaller(result.response).bind()
                .mapLeft { SdkError("unsupported-content-type-error", "No unmarshaller for the response's content type", it) }
                .bind()
            result.copyWithResponse(response)
        }
    }
