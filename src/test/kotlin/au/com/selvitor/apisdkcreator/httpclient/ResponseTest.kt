package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class ResponseTest {
    private val json = HttpResponse<UnstructuredData>(mapOf("content-type" to "application/json; charset=utf-8"), UnstructuredData.String("7"))
    private val xml = HttpResponse<UnstructuredData>(mapOf("Content-Type" to "text/xml"), UnstructuredData.String("7"))
    private val parse: suspend (UnstructuredData) -> Either<SdkError, Int> = { (it as UnstructuredData.String).data.toInt().right() }
    private val error = SdkError("parse-error", "failed")

    @Test
    fun typedResponseUnmarshallerUnmarshalsOnlyItsContentType() = runBlocking<Unit> {
        val unmarshal = TypedResponseUnmarshaller("application/json")(parse)
        assertEquals(json.copyWithBody(7).right().right(), unmarshal(json))
        assertEquals(xml.left().right(), unmarshal(xml))
        val noHeader = HttpResponse<UnstructuredData>(emptyMap(), UnstructuredData.String("7"))
        assertEquals(noHeader.left().right(), unmarshal(noHeader))
    }

    @Test
    fun typedResponseUnmarshallerPassesNoBodyAndReturnsTheUnmarshalsLeft() = runBlocking<Unit> {
        val noBody = xml.copyWithBody<UnstructuredData>(null)
        assertEquals(xml.copyWithBody<Int>(null).right().right(), TypedResponseUnmarshaller("application/json")(parse)(noBody))
        assertEquals(error.left(), TypedResponseUnmarshaller("application/json")<Int> { error.left() }(json))
    }

    @Test
    fun jsonUnmarshallerUnmarshalsTheResponseAndKeepsTheRequest() = runBlocking<Unit> {
        val request = HttpRequest<Any>(HttpRequestUrl.String("/count"), emptyMap(), null)
        assertEquals(HttpResult(request, json.copyWithBody(7)).right(), jsonUnmarshaller(parse)(HttpResult(request, json)))
        val other = jsonUnmarshaller(parse)(HttpResult(request, xml))
        assertEquals("unsupported-content-type-error", other.swap().getOrNull()?.type)
    }
}
