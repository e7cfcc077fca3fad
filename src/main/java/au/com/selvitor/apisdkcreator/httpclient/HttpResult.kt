/*
 * Pairs a request with its response, and lets the response's body type change while keeping the
 * same request.
 */
package au.com.selvitor.apisdkcreator.httpclient

data class HttpResult<A, B>(val request: HttpRequest<A>, val response: HttpResponse<B>) {
    fun <C> copyWithResponse(response: HttpResponse<C>): HttpResult<A, C> = HttpResult(request, response)
}
