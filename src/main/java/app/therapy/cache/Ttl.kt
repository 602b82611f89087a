package app.therapy.cache

sealed class Ttl(private val timeout: Long) {
    object Always : Ttl(Long.MAX_VALUE)
    object Never : Ttl(Long.MIN_VALUE)
    data class WithValue(val timeToLive: Long) : Ttl(timeToLive)

    companion object {
        /**
         * In milliseconds: 1000 × 60 × 5 = 300000.
         */
        const val FIVE_MIN_TTL: Long = 1000 * 60 * 5
        /**
         * This is a fraction of timeToLive, not a duration.
         */
        const val EXPIRY_WINDOW = (0.25) // remaining ttl window over which we consider data stale
    }
}
