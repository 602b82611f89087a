package app.data

import kx.h_2
import kx.k_2

interface CountableSource<T> {
    val source: h_2<T>

    /**
     * A getter with no backing field, so k_2.m runs on every read.
     */
    val count: Int
        get() = k_2.m(source)
}
