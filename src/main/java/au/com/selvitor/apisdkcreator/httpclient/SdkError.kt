/*
 * Describes an SDK failure by type and message, with an optional cause; toException leaves the
 * cause out.
 */
package au.com.selvitor.apisdkcreator.httpclient

data class SdkError(val type: String, val message: String, val cause: Any?) {
    constructor(type: String, message: String) : this(type, message, null)

    fun toException(): Exception {
        return Exception("$type - $message")
    }
}
