/*
 * Builds, from an unmarshal function, a suspend step that turns a response's UnstructuredData body
 * into a typed body, or passes the response back untouched.
 */
package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.left
import arrow.core.right
import au.com.selvitor.apisdkcreator.httpclient.kotlin.GenericTypeCurriedFunction

class TypedResponseUnmarshaller(private val contentType: String) : GenericTypeCurriedFunction {
    /**
     * The outer Either carries unmarshal failures. The inner Left returns the original response
     * when hasContentType rejects contentType, and Right holds the typed copy.
     */
    operator fun <T> invoke(unmarshal: suspend (UnstructuredData) -> Either<SdkError, T>):
            suspend (HttpResponse<UnstructuredData>) -> Either<SdkError, Either<HttpResponse<UnstructuredData>, HttpResponse<T>>> = {
        either {
            val data = it.body
            if (data == null) {
                // Response with no body
                it.copyWithBody(null).right()
            }
            else {
                if (hasContentType(contentType, it)) {
                    // bind leaves the either block early with the SdkError when unmarshal fails.
                    val newBody = unmarshal(data).bind()
                    it.copyWithBody(newBody).right()
                } else {
                    it.left()
                }
            }
        }
    }
}
