/*
 * Answers true once any short interval has a non-null UV index value; an empty list, or one where
 * none has it, gives false.
 */
@file:JvmName("ForecastDtoKt")

package no.renrolor.yr.domain.dto

fun ForecastDto.hasValidUVData(): Boolean{
    shortIntervals.forEach {
        if(it.uvIndex?.value != null){
            return true
        }
    }
    return false
}
