/*
 * Moshi qualifier, kept at runtime, that selects StringToIntAdapter's conversion for annotated Int
 * values.
 */
package com.evratia.android.api.core

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class StringToInt
