package com.evratia.android.core.json

import com.squareup.moshi.JsonQualifier

/** Annotation for custom JSON serialization and deserialization when treating data as strings. */
@Retention(AnnotationRetention.RUNTIME) @JsonQualifier annotation class DataToString
