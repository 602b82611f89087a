package com.evratia.android.app.ui.belvotia.edit

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.coordinator.BelvotiaCoordinator
import app.destination.ActivityRoute
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import app.databinding2.ActivityEditBelvotiaBinding
import belvotia.BelvotiaType
import javax.inject.Inject
import app.alnoro.listener.NavigationListener
import renbeno.ui.UnsavedChangesDialogHelper

class EditBelvotiaActivity : BaseActivity(), NavigationListener {

    @Inject
    lateinit var editBelvotiaCoordinator: BelvotiaCoordinator

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditBelvotiaBinding.inflate(layoutInflater)
    }

    private lateinit var navController: NavController
    private lateinit var viewModel: UnsavedChangesDialogHelper

    //region Companion

    companion object {

        private const val ARG_BELVOTIA_TYPE = "BELVOTIA_TYPE"

        //region Public Interface

        fun toBundle(belvotiaActivityType: BelvotiaType): Bundle {
            return Bundle().apply {
                putSerializable(ARG_BELVOTIA_TYPE, belvotiaActivityType)
            }
        }

        /**
         * Throws IllegalStateException when the extras are null, lack the key, or hold something
         * other than a BelvotiaType.
         */
        fun fromBundle(arguments: Bundle?): BelvotiaType {
            return (arguments?.getSerializable(ARG_BELVOTIA_TYPE) as? BelvotiaType)
                ?: error("Missing activity arguments")
        }

        //endregion

    }

    //endregion

    //region Overrides

    override fun onClose() {
        finish()
    }

    // The coordinator leaves the editor through onBack once the goals are saved.
    override fun onBack() {
        finish()
    }

    //endregion

    //region Overrides(BaseActivity)

    override fun onCreate(savedInstanceState: Bundle?) {

        // Read before super.onCreate, so a launch without a belvotia type fails before any view
        // or view model is built.
        val belvotiaType = fromBundle(
            arguments = intent.extras
        )

        // Must come before super.onCreate so the theme applies to everything inflated afterwards.
        setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            hide()
        }
        setContentView(R.layout.activity_edit_belvotia)

        val fragment = supportFragmentManager.findFragmentById(R.id.edit_goals) as NavHostFragment
        // The activity extras become the graph's start arguments, which lets the start fragment
        // read the same BelvotiaType through fromBundle.
        fragment.findNavController().setGraph(R.navigation.mobile_activity_edit_thought_belvotia, intent.extras)

        viewModel = editBelvotiaCoordinator.createViewModel(
            viewModelStoreOwner = this,
            viewModelFactory = viewModelFactory,
            lifecycleOwner = this,
            screen = ActivityRoute.ActivityInit(
                belvotiaActivityType = belvotiaType
            )
        ) as UnsavedChangesDialogHelper

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPauseContent() {
        editBelvotiaCoordinator.listener = null
    }

    override fun onDestroyContent() {
    }

    override fun onResumeContent() {
        // The nav controller is looked up again on every resume. The coordinator gets this
        // listener only while resumed, and onPauseContent removes it, so onClose is reached
        // only while the screen is in the foreground.
        navController = findNavController(R.id.edit_goals)
        editBelvotiaCoordinator.setNavController(navController)
        editBelvotiaCoordinator.listener = this
    }

    //endregion

}
