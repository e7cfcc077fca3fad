package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either

/**
 * Builds a request marshaller bound to contentType, defaulting to application/json.
 */
fun jsonMarshaller(
    marshaller: suspend (Any) -> Either<SdkError, UnstructuredData>,
    contentType: String = "application/json"
): suspend (HttpRequest<*>) -> Either<SdkError, HttpRequest<UnstructuredData>> {
    val marshallerT = marshallerFor(contentType)
    return marshallerT(marshaller)
}

fun <T> jsonUnmarshaller(
    jsonUnmarshaller: suspend (UnstructuredData) -> Either<SdkError, T>,
    contentType: String = "application/json"
): suspend (HttpResult<*, UnstructuredData>) -> Either<SdkError, HttpResult<*, T>> {
    // Bound to contentType, then wrapped by unmarshaller to act on whole results.
    val unmarshallerT = unmarshallerFor(contentType)
    return unmarshaller(unmarshallerT(jsonUnmarshaller))
}
