/*
 * Holds shared top-level values for reading ID tokens: the JWT part count used by both token
 * readers, and a Moshi adapter for IdToken payloads.
 */
@file:JvmName("IDTokenJsonAdapterKt")

package no.renrolor.innlogging.library.infrastructure

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import no.renrolor.innlogging.core.tokens.Tokens
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

const val AMOUNT_OF_PARTS_IN_JWT_TOKEN = 3

/**
 * KotlinJsonAdapterFactory lets Moshi build the IdToken adapter by reflection.
 */
val builder: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
internal val jsonAdapter: JsonAdapter<Tokens.IdToken> = builder.adapter(Tokens.IdToken::class.java)
