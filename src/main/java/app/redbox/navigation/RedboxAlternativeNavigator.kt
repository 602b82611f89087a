/*
 * Turns a RedboxAlternativeScreen result into navigation: two screens start
 * RedboxAlternativeSelnoToActivity as a new activity with a slide-up animation, and four others
 * move the held NavController to a fragment destination with a slide-down animation. Activity
 * launches need only the stored context. Fragment moves need navController to be assigned first,
 * and until then they are dropped without error. Anything that is not a RedboxAlternativeScreen is
 * ignored.
 */
package app.redbox.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import com.evratia.android.app.ui.selnoto.alternative.redbox.RedboxAlternativeSelnoToActivity
import app.coordinator2.AnimationSet
import navigation2.NavControllerOwner
import app.redbox.RedboxAlternativeScreen
import androidx.navigation.NavController
import app.util.navOptions

class RedboxAlternativeNavigator(applicationContext: Context) : NavControllerOwner {

    override var navController: NavController? = null
    private val context = applicationContext

    companion object {}

    override fun setResult(screen: Parcelable) {
        if (screen !is RedboxAlternativeScreen)
            return
        // Assigned in every fragment branch, while the activity branches return before it is read,
        // so it is never used unset.
        val navigation: Pair<Int, AnimationSet>
        when (screen) {
            RedboxAlternativeScreen.RecordScreen ->
                return redirectToActivity(RedboxAlternativeSelnoToActivity::class.java)

            RedboxAlternativeScreen.SelnoToScreen ->
                return redirectToActivity(RedboxAlternativeSelnoToActivity::class.java)

            RedboxAlternativeScreen.ThoughtScreen ->
                navigation = R.id.redboxAltThoughtFragment to AnimationSet.SlideDownAnimation

            RedboxAlternativeScreen.ThoughtRatingScreen ->
                navigation = R.id.redboxAltThoughtRatingFragment to AnimationSet.SlideDownAnimation

            RedboxAlternativeScreen.ThinkingRatingScreen ->
                navigation =
                    R.id.redboxAltThinkingRatingFragment to AnimationSet.SlideDownAnimation

            RedboxAlternativeScreen.SummaryScreen ->
                navigation = R.id.redboxAltSummaryFragment to AnimationSet.SlideDownAnimation

            else -> return
        }
        // A null controller silently drops the fragment navigation.
        val router = navController ?: return
        router.navigate(
            navigation.first,
            null,
            router.navOptions(animations = navigation.second)
        )
    }

    private fun redirectToActivity(
        clazz: Class<*>,
        animation: AnimationSet = AnimationSet.SlideUpAnimation,
    ) {
        val intent = Intent(context, clazz).apply {
            putExtras(BaseActivity.toBundle(animation))
            // Needed because context may be the application context, which cannot start an
            // activity without a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
