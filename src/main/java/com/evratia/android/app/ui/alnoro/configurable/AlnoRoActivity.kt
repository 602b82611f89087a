package com.evratia.android.app.ui.alnoro.configurable

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoViewModel
import app.navigation3.AlnoRoScreenController
import app.databinding2.AlnoRoActivityBinding
import javax.inject.Inject
import app.modal.Status
import app.alnoro.listener.NavigationListener
import app.activity2.ActivityType
import app.activity2.ModuleType

/**
 * The activity is passed to the coordinator as the NavigationListener, so onClose
 * closes it.
 */
class AlnoRoActivity : BaseActivity(), NavigationListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { AlnoRoActivityBinding.inflate(layoutInflater) }

    @Inject
    lateinit var configurableAlnoRoCoordinator: AlnoRoScreenController

    private lateinit var viewModel: ConfigurableAlnoRoViewModel
    private lateinit var navController: NavController

    override fun onClose() {
        finish()
    }

    override fun onBackPressed() {
        // Cancel the diary flow before the default back handling can finish the activity, unless a
        // back callback (such as the navigation's back stack popping a modal) takes the press.
        if (!onBackPressedDispatcher.hasEnabledCallbacks()) {
            viewModel.cancelUpdates()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so views and window decor are created with
        // it.
        setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(binding.root)
        // Throws ClassCastException if the coordinator returns a different view model type.
        viewModel = configurableAlnoRoCoordinator.createViewModel(this, viewModelFactory, this, Status.Active) as ConfigurableAlnoRoViewModel
        // The diary's layout context is read for the variant it was opened with, whichever screen
        // opened it.
        viewModel.activityRepository.onActivitySelected(ActivityType.AlnoRo, ModuleType.fromRawValue(configurableAlnoRoCoordinator.title))
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }

    override fun onResumeContent() {
        // Looked up again on every resume and handed to the coordinator.
        navController = Navigation.findNavController(this, binding.navHost.id)
        configurableAlnoRoCoordinator.setNavController(navController)
        // Back pops the navigation's back stack first, so back (the modal's arrow too) closes the
        // modal, not the diary: this navigation library's NavHostFragment hands its controller no
        // back dispatcher, and a dialog destination is on no fragment back stack.
        (navController as NavHostController).run {
            setOnBackPressedDispatcher(this@AlnoRoActivity.onBackPressedDispatcher)
            enableOnBackPressed(true)
        }
    }

    override fun onPauseContent() {}
    override fun onDestroyContent() {}
}
