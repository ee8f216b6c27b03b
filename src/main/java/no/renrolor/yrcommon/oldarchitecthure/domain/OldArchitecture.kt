package no.renrolor.yrcommon.oldarchitecthure.domain

/**
 * Annotation to flag old architecture code and related types.
 *
 * The reason for migrating off the old code is part of the value of the annotation.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CONSTRUCTOR,
)
/**
 * SOURCE retention drops the annotation at compile time, so reflection and compiled classes never
 * see it.
 */
annotation class OldArchitecture(val reason: String = "Part of the old architecture. Should be migrated.")
