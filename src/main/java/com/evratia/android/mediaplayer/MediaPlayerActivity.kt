package com.evratia.android.mediaplayer

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import mediaplayer.MediaRoute
import mediaplayer.mediaDestination
import app.ui.utils.getThemeParams
import app.typography.AppTypography

class MediaPlayerActivity : ComponentActivity(), HasAndroidInjector {
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    /**
     * Guards that only the first screen reached is added as a lifecycle observer, and only once.
     */
    private var eventSent = false
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun androidInjector(): AndroidInjector<Any> {
        return this.fragmentInjector
    }

    @Composable
    fun NavComponent(navController: NavHostController, args: Bundle) {
        NavHost(navController, startDestination = MediaRoute.Media.key) {
            mediaDestination(
                args = args,finishActivity = {
                    finish()
                }, viewModelFactory = this@MediaPlayerActivity.viewModelFactory,updateLifecycleListener = {
                    // Only the first screen is registered as lifecycle observer
                    if (!eventSent) {
                        // This ties the screen to the Activity lifecycle, so it receives its
                        // events until the Activity is destroyed.
                        lifecycle.addObserver(it)
                        eventSent = true
                    }
                })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate, because setContent below reads
        // viewModelFactory and restored fragments may request injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this Activity's window is shown, so playback is not cut
        // off by screen timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContent {
            val params = LocalContext.current.getThemeParams()
            // When no theme params are available, the NavHost is never built and only the empty
            // Column below is shown.
            if (params != null) {
                // A null shapes value falls back to the current MaterialTheme shapes.
                MaterialTheme(colors = params.first, typography = AppTypography(), shapes = params.second ?: MaterialTheme.shapes) {
                    val navController = rememberNavController()
                    // Missing intent extras become an empty Bundle, so destinations always get
                    // non-null arguments.
                    NavComponent(
                        navController, this.intent.extras ?: Bundle()
                    )
                }
                // Skips the fallback Column once the themed content is set.
                return@setContent
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            }
        }
    }
}
