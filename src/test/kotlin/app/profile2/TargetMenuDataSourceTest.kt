/*
 * Builds menu rows from two static MenuItems through TargetMenuDataSourceImpl.buildMenuItems and
 * checks each row's view model. The repository and content view are proxies that throw on any
 * call. The host throws from each of its properties. So the test fails if buildMenuItems reaches
 * anything besides the host's getViewModel.
 */
package app.profile2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.alnoro.LessonContentView
import app.alnoro.TherapySession
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.profile.ProfileRepository
import app.viewmodel4.MenuItemViewModel
import com.evratia.android.api.model.profile.MenuItem
import com.evratia.android.api.model.profile.props.MenuItemProps
import com.evratia.android.therapycontext.model.TherapyContext
import java.lang.reflect.Proxy
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widget.ProfileContentItem

// No user path reaches a target menu with the mock's profile: the class alone, under a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TargetMenuDataSourceTest {

    // buildMenuItems asks neither the repository nor the state manager.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    /**
     * getViewModel ignores clazz and scopedUniqueId. Each call returns a new MenuItemViewModel
     * with setup already run on it.
     */
    private val host = object : ViewModelHost {
        override val viewModelStoreOwner: ViewModelStoreOwner get() = error("unused")
        override val context: Context get() = error("unused")
        override val lifecycleOwner: LifecycleOwner get() = error("unused")
        // The cast is unchecked, so a request for any other view model type fails only where the
        // result is used.
        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseAppViewModel> getViewModel(clazz: KClass<T>, scopedUniqueId: String, setup: (T) -> Unit): T =
            (MenuItemViewModel() as T).also(setup)
    }

    @Test
    fun aStaticMenusFirstItemOpensItsContentAndAloneShowsTheSeparatorAbove() {
        val items = listOf("First", "Second").map {
            // Each item has no prerequisites or other targets, only targetContentName set to its
            // title.
            MenuItem(MenuItemProps(null, title = it, prerequisites = null, targetContentName = it, targetMenu = null, targetUrlKey = null, targetComponent = null))
        }
        val session = TherapySession(mutableListOf(), TherapyContext("t", "t", "", "1", constants = "{}", calveLin = "{}"))
        val rows = TargetMenuDataSourceImpl(unused<ProfileRepository>(), unused<LessonContentView>())
            .buildMenuItems(host, items, null, session).map { (it as ProfileContentItem).viewModel }

        // Neither row is locked, and visible is true for the first row only.
        assertEquals(listOf(false, false), rows.map { it.locked.value })
        assertEquals(listOf(true, false), rows.map { it.visible.value })
        // The TestObserver subscribes before the click, so it catches the single emission that one
        // onClick sends.
        val taps = rows[0].clickSubject.test()
        rows[0].onClick()
        taps.assertValueCount(1)
    }
}
