/*
 * A field-less Throwable subclass, told apart only by its type.
 */
package no.renrolor.yrcommon.oldarchitecthure.service

@Deprecated("Old architecture")
class EmptyHistoryListException : Throwable()
