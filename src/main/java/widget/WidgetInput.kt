package widget

/** A value entered in an [InputWidget]. */
interface WidgetInput {
    /** The value under [key], or the whole value for a null key. */
    fun lookup(key: String?): Any?

    /** The value as stored in JSON; null when it has no JSON form. */
    fun toJson(): Any? = null
}
