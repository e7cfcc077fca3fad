/*
 * Wraps java.net.URLEncoder form encoding; an unknown charset name in enc makes it throw rather
 * than return an Either.
 */
package au.com.selvitor.apisdkcreator.httpclient.net

import java.net.URLEncoder

fun urlEncoder(value: String, enc: String): String = URLEncoder.encode(value, enc)
