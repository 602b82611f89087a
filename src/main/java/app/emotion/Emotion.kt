/*
 * Pairs each emotion with a lowercase string and maps strings back to emotions.
 */
package app.emotion

/**
 * Emotion states.
 */
enum class Emotion(val rawValue: String) {
    Sad("sad"),
    Grief("grief"),
    Afraid("afraid"),
    Anxious("anxious"),
    Embarrassed("embarrassed"),
    Frustrated("frustrated"),
    Angry("angry"),
    Ashamed("ashamed"),
    Irritable("irritable"),
    Nervous("nervous");

    companion object {
        /**
         * Case-sensitive exact match; unmatched input such as "Sad" gives null.
         */
        fun fromRawValue(rawValue: String) : Emotion? =
            values().firstOrNull { statusEnum ->
                statusEnum.rawValue == rawValue
            }
    }
}
