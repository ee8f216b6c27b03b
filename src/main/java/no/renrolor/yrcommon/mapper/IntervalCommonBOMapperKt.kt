/*
 * Calendar-day checks for LocalDateTime that ignore the time of day: the two values share a date,
 * or the argument falls exactly one day later.
 */
@file:JvmName("IntervalCommonBOMapperKt")

package no.renrolor.yrcommon.mapper

import java.time.LocalDateTime

fun LocalDateTime.isSameDay(d2: LocalDateTime) = this.toLocalDate().atStartOfDay().isEqual(d2.toLocalDate().atStartOfDay())

fun LocalDateTime.isDayAfter(d2: LocalDateTime) = this.plusDays(1L).toLocalDate().atStartOfDay().isEqual(d2.toLocalDate().atStartOfDay())
