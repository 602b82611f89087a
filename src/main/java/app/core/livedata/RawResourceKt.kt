package app.core.livedata

import android.content.Context

/**
 * Reads the raw resource with this ID as text and closes the stream.
 */
internal fun Int.readRawResource(context: Context): String {
    return context.resources.openRawResource(this).bufferedReader().use { it.readText() }
}
