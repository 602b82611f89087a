/*
 * Shorthand builders for UiText, as Int and String extensions and as plain functions that call
 * them.
 */
package app.alnoro.state

import java.io.Serializable

fun Int.stringResource(vararg formatArgs: Serializable): UiText = UiText.StringResource(this, *formatArgs)

fun String.rawString(): UiText = UiText.RawString(this)

/**
 * JvmName avoids a JVM signature clash with the Int extension, which compiles to the same static
 * method shape.
 */
@JvmName("stringResourceOf")
fun stringResource(resId: Int, vararg formatArgs: Serializable): UiText = resId.stringResource(*formatArgs)

@JvmName("rawStringOf")
fun rawString(string: String): UiText = string.rawString()
