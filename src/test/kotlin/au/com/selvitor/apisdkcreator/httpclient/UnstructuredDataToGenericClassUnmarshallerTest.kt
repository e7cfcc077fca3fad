package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertEquals

class UnstructuredDataToGenericClassUnmarshallerTest {
    private val unmarshaller = object : UnstructuredDataToGenericClassUnmarshaller() {
        override suspend fun <T : Any> unmarshallString(cls: KClass<T>, data: String): Either<SdkError, T> =
            if (data == "bad") SdkError("parse-error", cls.simpleName!!).left()
            else cls.java.cast("$data as ${cls.simpleName}").right()
    }

    @Test
    fun passesTheClassAndTextAndReturnsTheEither() = runBlocking<Unit> {
        val unmarshal = unmarshaller(String::class)
        assertEquals("Rex as String".right(), unmarshal(UnstructuredData.String("Rex")))
        assertEquals(SdkError("parse-error", "String").left(), unmarshal(UnstructuredData.String("bad")))
    }

    @Test
    fun toExceptionReadsTypeThenMessage() {
        assertEquals("parse-error - failed", SdkError("parse-error", "failed", "cause").toException().message)
    }
}
