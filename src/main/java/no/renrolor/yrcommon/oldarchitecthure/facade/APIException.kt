/*
 * Throwable that carries an integer status code and wraps an optional cause.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

class APIException(val statusCode:Int,t:Throwable?) : Throwable(t) {
}
