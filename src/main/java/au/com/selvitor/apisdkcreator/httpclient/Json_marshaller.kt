/*
 * Builds JSON body converters for outgoing requests and incoming results, passing the caller's
 * conversion function and a default JSON content type to generic helpers.
 */
package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either

fun jsonMarshaller(
    marshaller: suspend (Any) -> Either<SdkError, UnstructuredData>,
    contentType: String = "application/json"
): suspend (HttpRequest<*>) -> Either<SdkError, HttpRequest<UnstructuredData>> {
    return marshallerFor(contentType)(marshaller)
}

fun <T> jsonUnmarshaller(
    jsonUnmarshaller: suspend (UnstructuredData) -> Either<SdkError, T>,
    contentType: String = "application/json"
): suspend (HttpResult<*, UnstructuredData>) -> Either<SdkError, HttpResult<*, T>> {
    // Binds the decoder to the content type first, then unmarshaller turns it into a function over
    // whole results.
    return unmarshaller(unmarshallerFor(contentType)(jsonUnmarshaller))
}
