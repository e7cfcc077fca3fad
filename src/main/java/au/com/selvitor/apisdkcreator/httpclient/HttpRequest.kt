package au.com.selvitor.apisdkcreator.httpclient

/**
 * T is the type of the body; the URL's type argument is fixed so that HttpRequestUrl.String(url) infers it.
 */
data class HttpRequest<T>(val url: HttpRequestUrl<Any>, val headers: Map<String, String>, val body: T?)

sealed class HttpRequestUrl<T> {
    /**
     * Inside this class String names this subtype, so the URL text needs kotlin.String.
     */
    data class String<T>(val url: kotlin.String) : HttpRequestUrl<T>()
}
