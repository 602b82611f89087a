/*
 * Hosts one logging or guided flow, chosen by the BelvotiaDestination request carried in the
 * launch intent. onCreate reads the request and gives every injected coordinator this activity's
 * NavController. It registers the activity as a listener on most of them, then asks the
 * coordinator that matches the request for the view model that handles the request. The activity
 * finishes on reaching the activityHostFragment destination, on a true loading signal, or when no
 * view model is produced. A back press that goes through marks the activity so onPauseContent
 * unbinds the listeners, and onPause hands the remembered controller to each coordinator's
 * clearNavController.
 */
package com.evratia.android.app.ui

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import app.coordinator.DailyActivityBelvotiaPresenter
import app.coordinator.EatingBelvotiaPresenter
import app.coordinator.EditBelvotiaCoordinator
import app.coordinator.EmotionsCoordinator2
import app.coordinator.LoadingListener
import app.coordinator.SleepBelvotiaCoordinator
import app.coordinator.SymptomsBelvotiaCoordinator
import app.coordinator.SelnoToCoordinator2
import app.destination.Destination
import app.destination.DialogRoute
import app.destination.FlowRoute
import app.destination.ScreenRoute
import app.destination.TabRoute
import app.navigation3.AlnoRoFlow
import app.navigation3.AlnoRoScreenController
import belvotia.BelvotiaType
import app.ui.main.ActivityTypeController as ActivityHostViewModel
import app.ui.main.Dismissable
import javax.inject.Inject
import app.modal.ModalItem
import app.modal.ProcessEmotionsModal
import app.modal.UnlockState
import app.review.prompt.ReviewHost
import app.screen.BelvotiaDestination

class ActivityHostActivity : BaseActivity(), LoadingListener {

    @Inject
    lateinit var selnoToCoordinator: SelnoToCoordinator2

    @Inject
    lateinit var dailyActivityBelvotiaCoordinator: DailyActivityBelvotiaPresenter

    @Inject
    lateinit var eatingBelvotiaCoordinator: EatingBelvotiaPresenter

    @Inject
    lateinit var exerciseBelvotiaCoordinator: EditBelvotiaCoordinator

    @Inject
    lateinit var sleepBelvotiaCoordinator: SleepBelvotiaCoordinator

    @Inject
    lateinit var symptomBelvotiaCoordinator: SymptomsBelvotiaCoordinator

    @Inject
    lateinit var alnoRoCoordinator: AlnoRoFlow

    @Inject lateinit var configurableAlnoRoCoordinator: AlnoRoScreenController

    @Inject
    lateinit var processEmotionsCoordinator: EmotionsCoordinator2

    @Inject
    lateinit var appReviewManager: ReviewHost

    private lateinit var navController: NavController
    private lateinit var viewModel: ActivityHostViewModel
    /**
     * Not assigned in this activity; when non-null, its canDismiss decides whether back and the
     * toolbar close button may leave the current screen.
     */
    var backPressInterceptor: Dismissable? = null
    /**
     * True once a back press has gone through; onResume clears it and onPauseContent reads it to
     * decide whether to unbind the coordinators.
     */
    private var backPressed = false

    /**
     * The request read from the launch extras in onCreate; it picks the coordinator and is then
     * passed to the view model.
     */
    lateinit var activityTypeRequest: BelvotiaDestination

    /**
     * Taken from selnoToCoordinator's navigator on the first onResumeContent after each pause;
     * null means nothing is held and onPause skips clearing.
     */
    private var savedNavController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read first so a missing request throws before any setup; readRequest raises
        // IllegalStateException when the extras or the REQUEST_ARGS entry is absent.
        activityTypeRequest = readRequest(intent.extras)
        // Applied before super.onCreate and setContentView so the layout inflates with this theme;
        // onResume sets it again.
        applyTheme()

        super.onCreate(savedInstanceState)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_icon_close)
        }

        setContentView(R.layout.activity_activity_host)

        // Called here so every coordinator holds this activity's NavController before view model
        // creation, and so navController is set before the destination listener below is added.
        onResumeContent()
        bindCoordinators()

        appReviewManager.attach(this)

        // Each request type picks its coordinator and starting state. The other branches cast with
        // as, which throws rather than yielding null, so only the Belvotia branch can reach the
        // run block that logs, finishes and returns before viewModel is used.
        when (val request = activityTypeRequest) {
            is BelvotiaDestination.AlternativeBelvotia -> {
                selnoToCoordinator.createViewModel(
                    this,
                    viewModelFactory,
                    this,
                    UnlockState.AlternativeUnlocked()
                ) as ActivityHostViewModel
            }
            is BelvotiaDestination.Belvotia -> {
                createBelvotiaViewModel(request.belvotiaType)
            }

            is BelvotiaDestination.Home -> {
                alnoRoCoordinator.createViewModel(
                    this,
                    viewModelFactory,
                    this,
                    ModalItem.ClosedModal) as ActivityHostViewModel
            }

            is BelvotiaDestination.Close -> {
                processEmotionsCoordinator.createViewModel(
                    this,
                    viewModelFactory,
                    this,
                    ProcessEmotionsModal.Root) as ActivityHostViewModel
            }
        }?.let { viewModel = it } ?: run {
            Log.w("ActivityHostActivity", "Unable to create a viewmodel. Exiting Activity.")
            finish()
            return
        }
        viewModel.handleActivityTypeRequest(activityTypeRequest)
        // Navigating to the activityHostFragment destination finishes the activity; every other
        // destination is left alone.
        navController.addOnDestinationChangedListener(
            object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?
                ) {
                if (destination.id == R.id.activityHostFragment) finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button, shown as a close icon, goes through onBackPressed so the
        // interceptor can veto it; super's result is still returned for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Each coordinator receives the remembered controller, then the field is cleared so the
        // next onResumeContent reads the navigator's controller again.
        savedNavController?.run {
            selnoToCoordinator.clearNavController(this)
            dailyActivityBelvotiaCoordinator.clearNavController(this)
            eatingBelvotiaCoordinator.clearNavController(this)
            exerciseBelvotiaCoordinator.clearNavController(this)
            sleepBelvotiaCoordinator.clearNavController(this)
            symptomBelvotiaCoordinator.clearNavController(this)
            alnoRoCoordinator.clearNavController(this)
            configurableAlnoRoCoordinator.clearNavController(this)
            processEmotionsCoordinator.clearNavController(this)

        }
        savedNavController = null
    }

    override fun onResume() {
        super.onResume()
        // A resume starts with no back press pending, so a later pause without back keeps the
        // listeners bound.
        backPressed = false
        applyTheme()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Only true finishes the activity; false has no effect.
        if (isLoading) {
            finish()
        }
    }

    override fun onPauseContent() {
        // Unbinds only after a back press that went through, so a pause for any other reason keeps
        // the bindings from bindCoordinators. configurableAlnoRoCoordinator is not bound there,
        // but its data source is cleared here.
        if (backPressed) {
            dailyActivityBelvotiaCoordinator.loadingListener = null
            eatingBelvotiaCoordinator.loadingListener = null
            exerciseBelvotiaCoordinator.presenter = null
            sleepBelvotiaCoordinator.listener = null
            symptomBelvotiaCoordinator.listener = null
            alnoRoCoordinator.view = null
            configurableAlnoRoCoordinator.setDataSource(null)
        }
    }

    override fun onDestroyContent() {
        // Pairs with the attach call in onCreate.
        appReviewManager.detach(this)
    }

    override fun onResumeContent() {
        // The cast throws if activity_host_frame is missing or is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.activity_host_frame) as NavHostFragment).navController

        // remember the thought record navigator's controller once; onPause hands it back
        // to the coordinators
        if (savedNavController == null) {
            savedNavController = selnoToCoordinator.navigator.navController
        }

        // All nine coordinators get the same controller, so each one navigates within this
        // activity's host fragment.
        selnoToCoordinator.setNavController(navController)
        dailyActivityBelvotiaCoordinator.setNavController(navController)
        eatingBelvotiaCoordinator.setNavController(navController)
        exerciseBelvotiaCoordinator.setNavController(navController)
        sleepBelvotiaCoordinator.setNavController(navController)
        symptomBelvotiaCoordinator.setNavController(navController)
        alnoRoCoordinator.setNavController(navController)
        configurableAlnoRoCoordinator.setNavController(navController)
        processEmotionsCoordinator.setNavController(navController)
    }

    private fun bindCoordinators() {
        // Registers this activity on six coordinators under their differing property names;
        // onPauseContent sets the same properties back to null.
        dailyActivityBelvotiaCoordinator.loadingListener = this
        eatingBelvotiaCoordinator.loadingListener = this
        exerciseBelvotiaCoordinator.presenter = this
        sleepBelvotiaCoordinator.listener = this
        symptomBelvotiaCoordinator.listener = this
        alnoRoCoordinator.view = this
    }

    fun applyTheme() {
        setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
    }

    override fun onBackPressed() {
        // Set only when back proceeds, so a vetoed back press leaves the coordinators bound.
        // No interceptor, or one whose canDismiss is true, lets back proceed. Only an explicit
        // false blocks it.
        if (backPressInterceptor?.canDismiss() != false) {
            backPressed = true
            super.onBackPressed()
        }
    }

    private fun createBelvotiaViewModel(belvotiaType: BelvotiaType): ActivityHostViewModel? {
        // Yields null for belvotia types not listed and, through as?, for any result that isn't
        // an ActivityHostViewModel.
        return when(belvotiaType) {
            // Each supported type starts its coordinator at a different route object; unlisted
            // types fall to else.
            BelvotiaType.SymptomsBelvotia -> {
                symptomBelvotiaCoordinator.createViewModel(
                    this, viewModelFactory, this, Destination.Closed
                )
            }
            BelvotiaType.EatingAndStressBelvotia -> {
                eatingBelvotiaCoordinator.createViewModel(
                    this, viewModelFactory, this, FlowRoute.FlowStart
                )
            }
            BelvotiaType.ExerciseBelvotia -> {
                exerciseBelvotiaCoordinator.createViewModel(
                    this, viewModelFactory, this, TabRoute.TabFirst
                )
            }
            BelvotiaType.DailyActivityBelvotia -> {
                dailyActivityBelvotiaCoordinator.createViewModel(
                    this, viewModelFactory, this, ScreenRoute.IntroScreen
                )
            }
            BelvotiaType.SleepBelvotia -> {
                sleepBelvotiaCoordinator.createViewModel(
                    this, viewModelFactory, this, DialogRoute.DialogFirst
                )
            }
            else -> null
        } as? ActivityHostViewModel
    }

    companion object RequestArgs {
        /**
         * Shared key, so toBundle and readRequest agree on where the request is stored in the
         * extras.
         */
        private const val REQUEST_ARGS = "REQUEST_ARGS"

        /**
         * Builds the launch extras; readRequest later reads the same entry from intent.extras in
         * onCreate.
         */
        fun toBundle(activityRequest: BelvotiaDestination): Bundle {
            return Bundle().apply {
                putParcelable(REQUEST_ARGS, activityRequest)
            }
        }

        private fun readRequest(arguments: Bundle?): BelvotiaDestination {
            val args = arguments?.getParcelable<BelvotiaDestination>(REQUEST_ARGS) ?: throw
            IllegalStateException("Missing activity arguments")
            return args
        }
    }

}
