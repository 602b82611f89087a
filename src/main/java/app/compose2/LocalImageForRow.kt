package app.compose2

import androidx.compose.runtime.Composable

import app.resources.SpacingDp

import d1.c0_2
import d1.e0_2

import v.x_2

import y.h_2
import y.s0_2

@Composable
fun app.compose2.LocalImageForRow(
    resId: Int,
    isLocked: Boolean,
    contentDescription: String,
) {
    // Locked images are drawn fully desaturated.
    val colorFilter = if (isLocked) {
        c0_2.b.a(e0_2.b().apply { e0_2.d(this, 0f) })
    } else {
        // Unlocked images get no color filter, so only the lock state changes how the image is
        // drawn.
        null
    }
    // The same content description is used whether the image is locked or not.
    x_2.a(
        painter = w1.c_2.d(resId),
        contentDescription = contentDescription,
        modifier = s0_2.o(
            c(
                a1.d_2.a(y0.g_2.n, d0.i_2.c(SpacingDp.MediumTwo.value)),
                y0.b_2.a.e(),
            ),
            n2.g_2.n(112f),
        ),
        contentScale = r1.f_2.a.d(),
        colorFilter = colorFilter,
    )
}
