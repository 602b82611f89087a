package app.image

import android.graphics.Bitmap
import coil.size.Size as ImageSize

/**
 * A processing strategy for a one-way bitmap processing event.
 */
interface BitmapProcessor {
    val name: String
    /**
     * Suspending, so callers must invoke it from a coroutine.
     */
    suspend fun process(input: Bitmap, size: ImageSize): Bitmap
}
