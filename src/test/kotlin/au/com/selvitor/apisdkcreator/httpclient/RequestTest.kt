package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class RequestTest {
    private val request = HttpRequest<Any>(HttpRequestUrl.String("/pets"), mapOf("Accept" to "text/plain", "X-Id" to "1"), "Rex")
    private val error = SdkError("marshal-error", "failed")
    private val marshal: suspend (Any) -> Either<SdkError, UnstructuredData> = { UnstructuredData.String("<$it>").right() }

    @Test
    fun addHeadersLetsTheFactoryWinAndReturnsItsLeft() = runBlocking<Unit> {
        val added = addHeaders { mapOf("Accept" to "application/json", "X-Key" to "k").right() }(request)
        assertEquals(mapOf("Accept" to "application/json", "X-Id" to "1", "X-Key" to "k"), added.getOrNull()?.headers)
        assertEquals(error.left(), addHeaders { error.left() }(request))
    }

    @Test
    fun resolveUrlPrefixesTheBase() = runBlocking<Unit> {
        assertEquals(HttpRequestUrl.String("https://api.test/pets"), resolveUrl("https://api.test")(request).getOrNull()?.url)
    }

    @Test
    fun jsonMarshallerMarshalsTheBodyUnderItsContentType() = runBlocking<Unit> {
        val marshalled = HttpRequest<UnstructuredData>(request.url, request.headers + ("Content-Type" to "application/json"), UnstructuredData.String("<Rex>"))
        assertEquals(marshalled.right(), jsonMarshaller(marshal)(request))
        assertEquals("text/xml", jsonMarshaller(marshal, "text/xml")(request).getOrNull()?.headers?.get("Content-Type"))
    }

    @Test
    fun jsonMarshallerReturnsTheMarshallersLeftAndLeavesNoBodyAlone() = runBlocking<Unit> {
        assertEquals(error.left(), jsonMarshaller({ error.left() })(request))
        val noBody = HttpRequest<UnstructuredData>(request.url, request.headers, null)
        assertEquals(noBody.right(), jsonMarshaller(marshal)(request.copy(body = null)))
    }
}
