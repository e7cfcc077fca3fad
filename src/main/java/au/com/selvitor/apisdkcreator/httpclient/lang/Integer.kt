/*
 * Parses text into an Int and returns any failure as an SdkError on the left of an Either instead
 * of throwing it.
 */
package au.com.selvitor.apisdkcreator.httpclient.lang

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import au.com.selvitor.apisdkcreator.httpclient.SdkError

/**
 * A null exception message becomes an empty string, and the throwable itself is kept as the
 * error's cause.
 */
private fun toInvalidNumberError(message: String?, cause: Any): SdkError = SdkError(
    "invalid-number-error", message.orEmpty(), cause
)

/**
 * For example, "42" gives Right(42), while "4x" or "" fails toInt and gives Left.
 */
fun parseInt(value: String): Either<SdkError, Int> =
    try {
        value.toInt().right()
    } catch (t: Throwable) {
        // Fatal errors are rethrown; everything else becomes an invalid number error
        val error = t.nonFatalOrThrow()
        toInvalidNumberError(error.message, error).left()
    }
