/*
 * Checks the response-side steps: an unmarshaller bound to one content type, its lifting to whole
 * results, a class-based unmarshaller and integer parsing. Unmarshaller results are nested
 * Eithers. An outer Left is a failure, an inner Left is a response whose content type isn't
 * handled, and an inner Right is the typed response.
 */
package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import au.com.selvitor.apisdkcreator.httpclient.lang.parseInt
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertEquals

class ResponseTest {
    private val seven = UnstructuredData.String("7")
    /**
     * The lower-case header name and the charset parameter check that matching ignores both.
     */
    private val json = HttpResponse<UnstructuredData>(mapOf("content-type" to "application/json; charset=utf-8"), seven)
    private val xml = HttpResponse<UnstructuredData>(mapOf("Content-Type" to "text/xml"), seven)
    /**
     * The cast means only UnstructuredData.String bodies parse, and any other subtype throws.
     */
    private val parse: suspend (UnstructuredData) -> Either<SdkError, Int> = { parseInt((it as UnstructuredData.String).data) }

    @Test
    fun typedResponseUnmarshallerUnmarshalsOnlyItsContentType() = runBlocking<Unit> {
        val unmarshal = TypedResponseUnmarshaller("application/json")(parse)
        assertEquals(json.copyWithBody(7).right().right(), unmarshal(json))
        assertEquals(xml.left().right(), unmarshal(xml))
        // A missing body passes as a typed response even under a content type that isn't handled.
        assertEquals(xml.copyWithBody<Int>(null).right().right(), unmarshal(xml.copyWithBody(null)))
        // With no Content-Type header at all, the response counts as unhandled.
        assertEquals(HttpResponse(emptyMap(), seven).left().right(), unmarshal(HttpResponse(emptyMap(), seven)))
        // A parse failure comes out as the outer Left.
        assertEquals("invalid-number-error", unmarshal(json.copyWithBody(UnstructuredData.String("x"))).swap().getOrNull()?.type)
    }

    @Test
    fun jsonUnmarshallerUnmarshalsTheResponseAndKeepsTheRequest() = runBlocking<Unit> {
        val request = HttpRequest<Any>(HttpRequestUrl.String("/count"), emptyMap(), null)
        assertEquals(HttpResult(request, json.copyWithBody(7)).right(), jsonUnmarshaller(parse)(HttpResult(request, json)))
        val other = jsonUnmarshaller(parse)(HttpResult(request, xml))
        // unmarshaller turns the inner Left for the XML response into this error.
        assertEquals("unsupported-content-type-error", other.swap().getOrNull()?.type)
    }

    @Test
    fun genericClassUnmarshallerHandsOnTheClassAndText() = runBlocking<Unit> {
        // The stub echoes the text and the class name, or fails on "x", to show that both reach
        // unmarshallString.
        val unmarshal = object : UnstructuredDataToGenericClassUnmarshaller() {
            override suspend fun <T : Any> unmarshallString(cls: KClass<T>, data: String) =
                if (data == "x") SdkError("parse-error", data).left() else cls.java.cast("$data:${cls.simpleName}").right()
        }(String::class)
        assertEquals("7:String".right(), unmarshal(seven))
        assertEquals(SdkError("parse-error", "x").left(), unmarshal(UnstructuredData.String("x")))
    }

    @Test
    fun parseIntGivesTheNumberOrAnInvalidNumberError() {
        assertEquals(-42, parseInt("-42").getOrNull())
        // An empty string, trailing letters, and 2147483648, one past Int.MAX_VALUE, all fail.
        for (value in listOf("", "4x", "2147483648")) {
            assertEquals("invalid-number-error", parseInt(value).swap().getOrNull()?.type, value)
        }
        // The exception message joins the error type and the parse failure's text with " - ".
        assertEquals("invalid-number-error - For input string: \"4x\"", parseInt("4x").swap().getOrNull()?.toException()?.message)
    }
}
