/*
 * Hosts the app's top-level screen: a drawer, a toolbar and a navigation host fragment whose
 * contents the view model selects. In onCreate the NavController is fetched first, then the view
 * model is built through the coordinator, and only then are its LiveData streams observed and
 * pushed into the toolbar and drawer. Back presses pass through an optional handler, then
 * root-screen rules, then the coordinator. Launch extras are held in pendingExtras until the first
 * fragment-type change, and they are applied only on Home or DayView. Deep links that verify a
 * user are routed into the auth screen.
 */
package com.evratia.android.app.ui

import android.content.Intent
import app.databinding2.TopLevelBinding
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import app.ui.base.BaseActivity
import app.ui.main.Backable
import app.ui.main.MainActivityViewModel
import app.ui.main.getMenuItemId
import com.evratia.android.app.R
import com.evratia.android.auth.ui.AuthenticationFragment
import app.navigation3.DashboardFlowCoordinator
import app.ui.dayview.DayViewSwitcher
import com.evratia.android.common.ui.view.ComposeProgressCircle as composeProgressCircle
import app.core.result.DeepLink
import app.core.result.DeepLinkAction
import auth.navigation.AuthDestination
import app.analytics2.AnalyticsEvent
import app.analytics2.EventParam
import javax.inject.Inject
import app.core.livedata.parseLinkTarget
import app.alnoro.model.FragmentDestination
import app.alnoro.model.Navigator
import app.alnoro.model.ToolbarConfig
import toolbar.ToolbarCustomView as ToolbarContent
import app.alnoro.model.ToolbarController
import app.therapy3.TherapyPreferences
import app.review.prompt.ReviewHost
import app.util.navOptions
import app.session.findByValue
import app.modal.SettingsScreen
import app.resources.SpacingDp
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.alnoro.state.UiText
import app.ui.utils.getThemeParams
import toolbar.JourneyMapButton
import resources.NamedItem
import app.typography.AppTypography

class MainActivity : BaseActivity(), HasAndroidInjector, Navigator {

    // View Binding
    private val binding: TopLevelBinding by lazy(LazyThreadSafetyMode.NONE) {
        TopLevelBinding.inflate(layoutInflater)
    }

    /**
     * Returned from androidInjector, which lets Dagger inject fragments hosted by this activity.
     */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Builds the view model, receives the NavController in onResumeContent, and is told which tab
     * to select when back navigation leaves a non-root screen.
     */
    @Inject
    lateinit var rootCoordinator: DashboardFlowCoordinator

    @Inject
    lateinit var eventRouter: AnalyticsTracker

    /**
     * manages review prompts
     */
    @Inject
    lateinit var playStoreReviewManager: ReviewHost

    @Inject
    lateinit var userState: TherapyPreferences

    /**
     * Assigned in onResumeContent; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    /**
     * Assigned in onCreate after onResumeContent, and setupViews must run after this assignment
     * because it observes the view model.
     */
    private lateinit var viewModel: MainActivityViewModel
    /**
     * Holds the launch intent's extras until a fragment type is known; handlePendingDestination
     * sets it to null on every path, so the extras get one attempt.
     */
    private var pendingExtras: Bundle? = null

    /**
     * gets the first chance to handle a back press
     */
    var backPressHandler: Backable? = null

    // Logger
    private val logTag: String = MainActivity::class.java.simpleName

    private var appBarEnabled = true

    //region View Management
    /*================================================================================================================*/
    // View Management
    /*================================================================================================================*/
    private fun setupViews() {
        // nav side
        with(binding) {
            mainToolbar.setNavigationIcon(R.drawable.ic_hamburger)
            mainToolbar.setNavigationOnClickListener(::onNavigationIconClicked)
            navView.setNavigationItemSelectedListener(::onDrawerItemSelected)
        }

        // View model observers
        with(viewModel) {
            // The observers are bound to this activity's lifecycle, so the toolbar and drawer only
            // update while it is active.
            getLoggedInUser().observe(this@MainActivity, ::onNavMenuChanged)
            getActivityTitle().observe(this@MainActivity, ::onTitleChanged)
            // This value is passed to setNavigationIcon as a drawable id, and
            // onNavigationIconClicked compares it with ic_back.
            getBadgeCount().observe(this@MainActivity, ::onNavigationIconChanged)
            getActivitySubtitle().observe(this@MainActivity, ::onSubtitleChanged)
            getMainFragmentType().observe(this@MainActivity, ::onFragmentTypeChanged)
            getToolbarConfig().observe(this@MainActivity, ::onToolbarContentChanged)
            getToolbarVisible().observe(this@MainActivity, ::onToolbarVisibilityChanged)
        }
    }

    private fun onFragmentTypeChanged(type: FragmentDestination) {
        // getMenuItemId returns -1 when the destination has no drawer entry, and the checked item
        // is then left unchanged.
        val menuItemId: Int = type.getMenuItemId()
        if (menuItemId != -1) {
            binding.navView.setCheckedItem(menuItemId)
        }
        // Each fragment-type change retries the stored extras, but because they are cleared after
        // the first call they apply at most once.
        pendingExtras?.let { handlePendingDestination(it) }
    }

    private fun onToolbarContentChanged(content: ToolbarContent) {
        // Every branch removes the toolbar's child views first, so custom views never stack.
        // Default only clears them and leaves the title as it is.
        when (content) {
            is ToolbarContent.Default -> with(binding.mainToolbar) {
                removeAllViews()
            }
            is ToolbarContent.Progress -> {
                with(binding.mainToolbar) {
                    removeAllViews()
                    addView(
                        createProgressView(content.progress),
                        Toolbar.LayoutParams(Gravity.END)
                    )
                }
            }
            is ToolbarContent.DayView -> {
                with(binding.mainToolbar) {
                    // The title is cleared so that only the Compose day switcher shows.
                    title = null
                    removeAllViews()
                    addView(createDayToolBarView(content.delegate))
                }
            }
        }
    }

    private fun onToolbarVisibilityChanged(visible: Boolean) {
        // GONE also frees the toolbar's layout space, which INVISIBLE would keep.
        binding.mainToolbar.setVisibility(
            if (visible) View.VISIBLE else View.GONE
        )
    }

    private fun onNavigationIconClicked(view: View) {
        // The icon itself decides the action: ic_back means back and any other id opens the
        // drawer. A null value counts as not back.
        val isNavigatingBack =
            viewModel.getBadgeCount().value == R.drawable.ic_back
        if (!isNavigatingBack) {
            eventRouter.trackEvent(
                AnalyticsEvent.NavMenuItemSelected(
                    params = listOf(
                        EventParam.MenuItemHamburgerParam()
                    ),
                )
            )
            binding.drawerLayout.openDrawer(GravityCompat.START)
        } else {
            eventRouter.trackEvent(
                AnalyticsEvent.NavMenuItemSelected(
                    params = listOf(
                        EventParam.MenuItemBackParam()
                    )
                )
            )
            onBackPressed()
        }
    }

    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        viewModel.onMenuItemSelected(item.itemId)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Returning true marks the item as handled so the drawer shows it as selected.
        return true
    }

    private fun onNavMenuChanged(menuRes: Int) {
        // inflateMenu appends to the existing menu, so clearing first prevents duplicate items
        // when the menu resource changes.
        binding.navView.menu.clear()
        binding.navView.inflateMenu(menuRes)
    }

    private fun onTitleChanged(title: UiText) {
        binding.mainToolbar.title = title.resolve(this@MainActivity)
    }

    private fun onNavigationIconChanged(icon: Int) {
        binding.mainToolbar.setNavigationIcon(icon)
    }

    private fun onSubtitleChanged(subtitle: UiText.RawString) {
        binding.mainToolbar.subtitle = subtitle.resolve(this@MainActivity)
    }

    private fun createDayToolBarView(
        dayToolBarDelegate: ToolbarController
    ): ComposeView {
        return ComposeView(this).apply {
            setContent {
                val context = LocalContext.current
                // If no theme params are available, an empty Column is emitted and the composable
                // returns early, leaving a blank toolbar view.
                val params = context.getThemeParams() ?: run {
                    Column { }
                    return@setContent
                }
                // The shapes may be null; in that case MaterialTheme falls back to its current
                // default shapes.
                val (contentColors, shapes) = params

                MaterialTheme(
                    colors = contentColors,
                    typography = AppTypography,
                    shapes = shapes ?: MaterialTheme.shapes
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // weight(1f) gives the switcher all remaining width, and the map button
                        // keeps its own size at the end.
                        Box(
                            modifier = Modifier.weight(1f)
                        ) {
                            DayViewSwitcher(dayToolBarDelegate)
                        }
                        JourneyMapButton(dayToolBarDelegate)
                    }
                }
            }
        }
    }

    private fun createProgressView(progress: Int): ComposeView {
        return ComposeView(this).apply {
            setContent {
                val context = LocalContext.current
                // Same fallback as the day view: no theme params gives an empty view.
                val params = context.getThemeParams() ?: run {
                    Column { }
                    return@setContent
                }
                val (contentColors, shapes) = params

                MaterialTheme(
                    colors = contentColors,
                    typography = AppTypography,
                    shapes = shapes ?: MaterialTheme.shapes
                ) {
                    Box(
                        modifier = Modifier.padding(SpacingDp.SmallOne.dp)
                    ) {
                        // Progress and track colours come from the resolved theme's primary and
                        // secondary colours.
                        composeProgressCircle(
                            progress,
                            progressColor = contentColors.primary,
                            backgroundColor = contentColors.secondary
                        )
                    }
                }
            }
        }
    }
    //endregion

    //region Launch Extra Handling
    /*================================================================================================================*/
    // Launch Extra Handling
    /*================================================================================================================*/

    private fun handleDeepLink(link: DeepLink) {
        // Without a stored user name every deep link is ignored.
        val email = userState.userName ?: return
        when (link) {
            is DeepLink.CustomLink -> {
                when (link.deepLink) {
                    DeepLinkAction.VerifyUser -> {
                        // getQueryParameter decodes "+" as a space, so replacing it first keeps a
                        // visible character; for example, username=a+b yields "a_b" rather than "a
                        // b".
                        val uri = link.uri.replace("+", "_").toUri()
                        // Both the username and the code are required; if either is missing, the
                        // link is dropped silently.
                        val username = uri.getQueryParameter("username") ?: return
                        val emailVerificationCode = uri.getQueryParameter("code") ?: return
                        val navHostFragment =
                            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                        // Only the first child of the nav host is checked. If it is already the
                        // auth screen, the codes go straight to its view model and no navigation
                        // happens.
                        val authFragment =
                            navHostFragment
                                ?.childFragmentManager
                                ?.fragments
                                ?.firstOrNull() as? AuthenticationFragment
                        if (authFragment != null) {
                            authFragment.authViewModel.handleDeepLink(
                                username,
                                emailVerificationCode,
                                email
                            )
                        } else {
                            // If not, the app navigates to the native auth screen, starting on the
                            // verify-waiting route and then continuing to onboarding, with the
                            // username, email and code as arguments.
                            val destinationArgs: Bundle =
                                AuthDestination.NavArgument.createArgs(
                                    email,
                                    AuthDestination.SignIn
                                ).apply {
                                    putInt("nextDestination", R.id.onboardingFragment)
                                    putInt("parentNavHost", R.id.nav_host_fragment)
                                    putString(
                                        "startScreen",
                                        AuthDestination.VerifyAccountWaiting.route
                                    )
                                    putString("username", username)
                                    putString("email", email)
                                    putString(
                                        "emailVerificationCode",
                                        emailVerificationCode
                                    )
                                }
                            navController.navigate(
                                R.id.nativeAuthFragment, destinationArgs,
                                navController.navOptions()
                            )
                        }
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    private fun handlePendingDestination(bundle: Bundle) {
        // Extras only apply when the main screen is Home or DayView. On other screens they are
        // dropped rather than kept for later.
        val shouldHandleExtras = viewModel.getMainFragmentType().value == FragmentDestination.Home ||
            viewModel.getMainFragmentType().value == FragmentDestination.DayView
        if (!shouldHandleExtras) {
            pendingExtras = null
            return
        }
        // Only bundles that carry a "destination" key are passed on to the view model.
        bundle.getString("destination")?.let {
            viewModel.handleLaunchExtras(bundle)
        }
        pendingExtras = null
    }
    //endregion

    //region Custom Navigator Interface Implementation
    /*================================================================================================================*/
    // Custom Navigator Interface Implementation
    /*================================================================================================================*/
    override fun navigateTo(mainFragmentType: FragmentDestination, toolbarConfig: ToolbarConfig) {
        // The hamburger is restored so that the next icon click opens the drawer instead of going
        // back.
        binding.mainToolbar.setNavigationIcon(R.drawable.ic_hamburger)
        viewModel.setMainFragment(mainFragmentType, toolbarConfig)
    }
    //endregion

    //region Lifecycle Overrides
    /*================================================================================================================*/
    // Lifecycle Overrides
    /*================================================================================================================*/
    override fun onBackPressed() {
        // The drawer is closed on every back press, whether or not anything else handles it.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // A registered handler gets the first chance; if canGoBack returns true, nothing else
        // runs.
        val eventHandled = backPressHandler?.canGoBack() == true
        if (!eventHandled) {
            // Home, DayView and Auth count as roots, so back from them finishes the activity
            // instead of popping.
            val canRunRootBack = viewModel.getMainFragmentType().value == FragmentDestination.Home ||
                viewModel.getMainFragmentType().value == FragmentDestination.DayView ||
                viewModel.getMainFragmentType().value == FragmentDestination.Auth
            if (canRunRootBack) {
                this.finish()
            } else {
                // The current destination's label is mapped through findByValue; if it matches,
                // the coordinator selects that tab before the default back handling pops.
                val currentDestinationId = navController.currentDestination
                    ?.label
                    ?.findByValue()
                if (currentDestinationId != null) {
                    rootCoordinator.onTabSelected(currentDestinationId)
                }
                super.onBackPressed()
            }
        }
    }

    // Instance Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are captured before the view model exists so that the first onFragmentTypeChanged
        // can apply them.
        pendingExtras = intent?.extras

        setContentView(binding.root)
        // Called directly so that navController is set before the view model is created and
        // observed.
        onResumeContent()

        //nav side
        viewModel = rootCoordinator.createViewModel(
            this@MainActivity,
            viewModelFactory,
            this@MainActivity,
            SettingsScreen.SingletonSettingsScreen
        ) as MainActivityViewModel
        setupViews()
        // Runs after setupViews, so navigation changes reach observers that are already
        // registered.
        viewModel.observeNavigation(this@MainActivity)

        // The support action bar is hidden, and its title is blanked, because the binding's
        // toolbar is drawn separately.
        supportActionBar?.let { actionBar ->
            actionBar.hide()
            actionBar.title = ""
        }

        val initBundle = intent.extras
        if (initBundle != null) {
            // launched from the notification with id 1
            if (initBundle.getInt("notification_id_key") == 1) {
                eventRouter.trackEvent(
                    NamedItem.DefaultItem()
                )
            }
        }
        // Paired with the detach call in onDestroyContent.
        playStoreReviewManager.attach(this)

        // If there is no data or parsing yields null, onCreate returns here; as this is the last
        // statement, nothing else is skipped.
        handleDeepLink(
            link = intent?.data?.toString()?.parseLinkTarget(
                appScheme = "com.mahanatx.parallel"
            ) ?: return
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the handler reference so the activity stops holding it after destruction.
        backPressHandler = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The deep link is handled before the extras; new extras are applied immediately against
        // the current screen and are never stored in pendingExtras.
        intent?.data?.toString()?.parseLinkTarget(
            appScheme = "com.mahanatx.parallel"
        )?.let { link ->
            Log.v(logTag, "onNewIntent: received deep link: $link")
            handleDeepLink(link)
        }
        intent?.extras?.let { handlePendingDestination(it) }
    }


    override fun onPauseContent() {
        // not used
    }

    override fun onDestroyContent() {
        // Releases the NavController that onResumeContent gave the coordinator.
        rootCoordinator.clearNavController(navController)
        playStoreReviewManager.detach(this@MainActivity)
    }

    override val shouldHideKeyboardOnTouch: Boolean
        get() = appBarEnabled

    override fun onResumeContent() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        rootCoordinator.setNavController(navController)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        // Dagger uses this injector through HasAndroidInjector when it injects this activity's
        // fragments.
        return fragmentInjector
    }
    //endregion

    // Companion
    companion object
}
