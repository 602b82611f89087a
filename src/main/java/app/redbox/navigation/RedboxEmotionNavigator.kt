/*
 * Maps a RedboxEmotionScreen result to a destination: Edit and PageOne start
 * RedboxEmotionRecordActivity in a new task sliding up, while PageTwo, PageThree, Summary and
 * JournalExamples navigate through the held NavController. Each NavController branch picks a
 * destination id, optional arguments and an animation. The id and arguments go to navigate, and
 * the animation goes through navOptions. These moves are skipped while navController is null, and
 * screens of other types do nothing.
 */
package app.redbox.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import com.evratia.android.app.ui.emotions.redbox.RedboxEmotionRecordActivity
import app.coordinator2.AnimationSet
import app.coordinator2.JournalKey
import app.journal.JournalType
import navigation2.NavControllerOwner
import app.redbox.RedboxEmotionScreen
import androidx.navigation.NavController
import app.util.navOptions

class RedboxEmotionNavigator(applicationContext: Context) : NavControllerOwner {

    override var navController: NavController? = null
    private val context = applicationContext

    companion object {}

    override fun setResult(screen: Parcelable) {
        if (screen !is RedboxEmotionScreen)
            return
        // Destination id paired with its arguments, then with the animation. For example, PageTwo
        // gives redboxFeelingCausesFragment with null arguments and SlideDownAnimation.
        val navigation: Pair<Pair<Int, Bundle?>, AnimationSet>
        when (screen) {
            RedboxEmotionScreen.Edit ->
                return redirectToActivity(RedboxEmotionRecordActivity::class.java)

            RedboxEmotionScreen.PageOne ->
                return redirectToActivity(RedboxEmotionRecordActivity::class.java)

            RedboxEmotionScreen.PageTwo ->
                navigation = (R.id.redboxFeelingCausesFragment to null
                        ) to AnimationSet.SlideDownAnimation

            RedboxEmotionScreen.PageThree ->
                navigation = (R.id.redboxPostiveImprovementFragment to null
                        ) to AnimationSet.SlideDownAnimation

            RedboxEmotionScreen.Summary ->
                navigation = (R.id.redboxSummaryFragment to null
                        ) to AnimationSet.SlideDownAnimation

            // The only branch with arguments: the bundle carries JournalType.EmotionsRecord under
            // the journal type key, and this destination slides up rather than down.
            RedboxEmotionScreen.JournalExamples ->
                navigation = (R.id.journalExamplesActivity to
                    bundleOf(JournalKey.JournalType.getKey() to JournalType.EmotionsRecord)
                        ) to AnimationSet.SlideUpAnimation

            else -> return
        }
        val router = navController ?: return
        router.navigate(
            navigation.first.first,
            navigation.first.second,
            router.navOptions(animations = navigation.second)
        )
    }

    private fun redirectToActivity(
        clazz: Class<*>,
        animation: AnimationSet = AnimationSet.SlideUpAnimation,
    ) {
        val intent = Intent(context, clazz).apply {
            putExtras(BaseActivity.toBundle(animation))
            // Without this flag, starting an activity from a non-Activity context such as the
            // application context fails.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
