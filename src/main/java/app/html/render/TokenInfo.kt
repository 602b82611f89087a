package app.html.render

data class TokenInfo(val range: IntRange, val name: String) {
    companion object {
        /**
         * range covers the delimiters and name drops them: "{ab}" at 3 gives 3..6 and "ab". A
         * one-character match throws.
         */
        fun fromMatchResult(matchResult: MatchResult): TokenInfo {
            val range = matchResult.range
            // Drop the delimiter character on each side of the matched token
            val name = matchResult.value.substring(1, matchResult.value.length - 1)
            return TokenInfo(range, name)
        }
    }
}
