package testing

import android.Manifest
import android.os.Handler
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.work.impl.WorkManagerImpl
import com.segment.analytics.Analytics
import androidx.test.platform.app.InstrumentationRegistry
import com.evratia.android.app.SnorkelApplication
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycle
import org.robolectric.shadows.ShadowInstrumentation
import java.lang.reflect.Method
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric for the app's own start: the mock backend (app.environment=MOCK) and the keystore that the
 * start needs. Test classes that start the app carry @LazyApplication(LazyApplication.LazyLoad.ON) and call
 * [startApp], which grants the manifest's permissions first, as an install does.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        System.setProperty("app.environment", "MOCK")
        AndroidKeyStoreProvider.install()
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = SegmentStoppingLifecycle::class.java
}

/** Stops the test's Segment client when the test ends, before the next test's setup runs the main looper. */
class SegmentStoppingLifecycle : DefaultTestLifecycle() {
    override fun afterTest(method: Method) {
        stopSegment()
        super.afterTest(method)
    }
}

private fun stopSegment() {
    // Segment refuses a second client under the same key, and a second singleton, in one process.
    (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    val singleton = Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }
    // The client keeps posting its events to Segment's static main-thread handler, where the next test's
    // setup would run them on a client that never finished starting: stop it, drop its posts.
    (singleton.get(null) as Analytics?)?.let { old ->
        (Analytics::class.java.getDeclaredField("analyticsExecutor").apply { isAccessible = true }.get(old) as ExecutorService)
            .apply { shutdownNow() }.awaitTermination(5, TimeUnit.SECONDS)
    }
    (Analytics::class.java.getDeclaredField("HANDLER").apply { isAccessible = true }.get(null) as Handler).removeCallbacksAndMessages(null)
    singleton.set(null, null)
}

fun startApp(): SnorkelApplication {
    // The app initializes WorkManager itself, and WorkManager's singletons outlive each test's application: while the
    // default instance stays, initialize hands it on again, with the last test's context and worker factory.
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    // Compose's main dispatcher is one per process: a frame or a run it asked for when the last test ended never
    // came (the looper was reset), and it asks for none while it waits for that one, so no animation would run.
    // The last test's windows' frames go; its queued runs stay (Compose's snapshot notifier is among them).
    val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    synchronized(AndroidUiDispatcher::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(compose)) {
        (AndroidUiDispatcher::class.java.getDeclaredField("toRunOnFrame").apply { isAccessible = true }.get(compose) as MutableList<*>).clear()
        for (flag in listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(compose, false)
        }
    }
    // ShadowInstrumentation keeps this grant package-private; the app doesn't exist yet to grant through it.
    ShadowInstrumentation::class.java.getDeclaredMethod("grantPermissions", Array<String>::class.java)
        .apply { isAccessible = true }
        .invoke(
            shadowOf(InstrumentationRegistry.getInstrumentation()),
            arrayOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WAKE_LOCK),
        )
    return RuntimeEnvironment.getApplication() as SnorkelApplication
}
