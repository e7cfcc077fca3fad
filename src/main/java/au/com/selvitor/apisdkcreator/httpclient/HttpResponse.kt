package au.com.selvitor.apisdkcreator.httpclient

/**
 * T is the type of the body.
 */
data class HttpResponse<out T>(val headers: Map<String, String>, val body: T?) {
    /**
     * Keeps the headers; the new body may have another type.
     */
    fun <U> copyWithBody(body: U?): HttpResponse<U> = HttpResponse(headers, body)
}

/**
 * Header names are matched without regard to case; parameters after ";", such as a charset, don't count.
 */
fun hasContentType(contentType: String, response: HttpResponse<*>): Boolean =
    response.headers.entries
        .firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }
        ?.value?.substringBefore(';')?.trim()
        ?.equals(contentType, ignoreCase = true) ?: false
