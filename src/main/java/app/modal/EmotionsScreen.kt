package app.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screens of the emotion record flow: its three pages, the summary, the record and closing.
 */
sealed class EmotionsScreen : Parcelable {
    @Parcelize
    object PageOne : EmotionsScreen()

    @Parcelize
    object PageTwo : EmotionsScreen()

    @Parcelize
    object PageThree : EmotionsScreen()

    @Parcelize
    object Summary : EmotionsScreen()

    @Parcelize
    object Record : EmotionsScreen()

    @Parcelize
    object Close : EmotionsScreen()
}
