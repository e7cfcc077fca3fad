/*
 * Checks the request-side steps. Most tests build a step, apply it to the shared request and
 * compare the resulting Either, so both a step's Right value and its pass-through of a Left are
 * pinned. The steps are suspend functions, so each test runs them under runBlocking, except the
 * plain URL encoder test.
 */
package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.left
import arrow.core.right
import au.com.selvitor.apisdkcreator.httpclient.net.urlEncoder
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class RequestTest {
    private val request = HttpRequest<Any>(HttpRequestUrl.String("/pets"), mapOf("A" to "1", "B" to "2"), "Rex")
    /**
     * A shared failing result, compared by equality to show that a step hands a Left back
     * unchanged.
     */
    private val error = SdkError("marshal-error", "failed").left()

    @Test
    fun addHeadersLetsTheFactoryWinAndReturnsItsLeft() = runBlocking<Unit> {
        // The factory's "A" to "3" replaces the request's "A" to "1", "B" stays and "C" is added.
        val added = addHeaders { mapOf("A" to "3", "C" to "4").right() }(request).getOrNull()
        assertEquals(mapOf("A" to "3", "B" to "2", "C" to "4"), added?.headers)
        assertEquals(error, addHeaders { error }(request))
    }

    @Test
    fun resolveUrlPrefixesTheBase() = runBlocking<Unit> {
        assertEquals(HttpRequestUrl.String("http://a/pets"), resolveUrl("http://a")(request).getOrNull()?.url)
    }

    @Test
    fun jsonMarshallerMarshalsABodyUnderItsContentType() = runBlocking<Unit> {
        // The stub marshaller wraps the body in angle brackets, so "Rex" must come out as "<Rex>".
        val marshal = jsonMarshaller({ UnstructuredData.String("<$it>").right() })
        val headers = request.headers + ("Content-Type" to "application/json")
        assertEquals(HttpRequest<UnstructuredData>(request.url, headers, UnstructuredData.String("<Rex>")).right(), marshal(request))
        // With no body, the test expects the headers unchanged, with no Content-Type, and a null
        // body.
        assertEquals(HttpRequest<UnstructuredData>(request.url, request.headers, null).right(), marshal(request.copy(body = null)))
        assertEquals(error, jsonMarshaller({ error })(request))
        // A second argument replaces the default application/json content type.
        val xml = jsonMarshaller({ UnstructuredData.String("").right() }, "text/xml")(request)
        assertEquals("text/xml", xml.getOrNull()?.headers?.get("Content-Type"))
    }

    @Test
    fun urlEncoderFormEncodesAndThrowsOnAnUnknownEncoding() {
        // The space becomes "+" and "&" becomes "%26", as in form encoding.
        assertEquals("a+b%26c", urlEncoder("a b&c", "UTF-8"))
        assertFailsWith<java.io.UnsupportedEncodingException> { urlEncoder("a", "no-such-encoding") }
    }
}
