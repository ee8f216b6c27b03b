/*
 * Declares an argument-less Exception subtype that callers can throw and catch by type.
 */
package no.renrolor.yrcommon.datasource.accesstoken

class InvalidAccessTokenException : Exception()
