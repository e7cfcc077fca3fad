/*
 * Sealed wrapper for raw response bodies, with one string variant.
 */
package au.com.selvitor.apisdkcreator.httpclient

sealed class UnstructuredData {
    data class String(val data: kotlin.String) : UnstructuredData()
}
