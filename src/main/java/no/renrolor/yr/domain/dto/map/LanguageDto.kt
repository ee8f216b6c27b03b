/*
 * Pairs a nullable name with a nullable lang value.
 */
package no.renrolor.yr.domain.dto.map

data class LanguageDto(val name: String?, val lang: String?)
