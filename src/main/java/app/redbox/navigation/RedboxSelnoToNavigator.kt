/*
 * Routes RedboxSelnoToScreen results: Intro and PageOne open RedboxSelnoToActivity as a new task
 * with a slide-up animation, while PageTwo, PageThree and Summary move the held NavController to
 * the thinking, feeling and summary fragments with a slide-down animation. Fragment navigation
 * only happens once navController is assigned, and before that those results are discarded.
 * Results of any other type return at once.
 */
package app.redbox.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import com.evratia.android.app.ui.selnoto.redbox.RedboxSelnoToActivity
import app.coordinator2.AnimationSet
import navigation2.NavControllerOwner
import app.redbox.RedboxSelnoToScreen
import androidx.navigation.NavController
import app.util.navOptions

class RedboxSelnoToNavigator(applicationContext: Context) : NavControllerOwner {

    override var navController: NavController? = null
    private val context = applicationContext

    companion object {}

    override fun setResult(screen: Parcelable) {
        if (screen !is RedboxSelnoToScreen)
            return
        val navigation: Pair<Int, AnimationSet>
        when (screen) {
            RedboxSelnoToScreen.Intro ->
                return redirectToActivity(RedboxSelnoToActivity::class.java)

            RedboxSelnoToScreen.PageOne ->
                return redirectToActivity(RedboxSelnoToActivity::class.java)

            RedboxSelnoToScreen.PageTwo ->
                navigation = R.id.redboxThinkingFragment to AnimationSet.SlideDownAnimation

            RedboxSelnoToScreen.PageThree ->
                navigation = R.id.redboxFeelingFragment to AnimationSet.SlideDownAnimation

            RedboxSelnoToScreen.Summary ->
                navigation = R.id.redboxSummaryFragment to AnimationSet.SlideDownAnimation

            else -> return
        }
        // The activity branches have already returned, so only fragment results reach this null
        // check.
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
            // Required because the stored context may be the application context rather than an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
