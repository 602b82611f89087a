/*
 * Sets a Space's height from a binding value and ignores null.
 */
@file:JvmName("SpaceBindingsKt")

package viewbinding

import android.widget.Space

fun bindHeight(
    space: Space,
    height: Int?
) {
    height ?: return
    space.layoutParams.height = height
}
