package au.com.selvitor.apisdkcreator.httpclient.net

import java.io.UnsupportedEncodingException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class UrlTest {
    @Test
    fun urlEncoderFormEncodesAndThrowsOnAnUnknownEncoding() {
        assertEquals("a+b%26c%3D%C3%A9", urlEncoder("a b&c=é", "UTF-8"))
        assertFailsWith<UnsupportedEncodingException> { urlEncoder("a", "no-such-encoding") }
    }
}
