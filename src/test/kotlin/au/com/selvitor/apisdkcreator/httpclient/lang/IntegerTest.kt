package au.com.selvitor.apisdkcreator.httpclient.lang

import kotlin.test.Test
import kotlin.test.assertEquals

class IntegerTest {
    @Test
    fun parseIntGivesTheNumberOrAnInvalidNumberError() {
        assertEquals(-42, parseInt("-42").getOrNull())
        for (value in listOf("", "4x", "2147483648")) {
            assertEquals("invalid-number-error", parseInt(value).swap().getOrNull()?.type, value)
        }
    }
}
