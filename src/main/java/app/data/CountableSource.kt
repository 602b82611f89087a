package app.data

interface CountableSource<T> {
    val source: Sequence<T>

    /**
     * A getter with no backing field, so count() runs on every read.
     */
    val count: Int
        get() = source.count()
}
