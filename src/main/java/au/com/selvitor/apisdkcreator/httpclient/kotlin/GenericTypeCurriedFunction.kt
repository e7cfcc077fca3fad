/*
 * Declares an interface with no members, so it adds no behaviour of its own.
 */
package au.com.selvitor.apisdkcreator.httpclient.kotlin

interface GenericTypeCurriedFunction {
}
