/*
 * Shows the symptom diary as a dialog holding a scrolling list of widgets. onCreateView inflates
 * the layout, and the binding delegate attaches to that view, so the binding can only be used from
 * onViewCreated onward. There the coordinator supplies the diary view model, the header's back
 * arrow is wired up, and the view model's widget list is fed to a WidgetAdapter. When
 * bindDialogFragment returns a value, the view model observes it once the view exists and
 * refreshes on every resume.
 */
package com.evratia.android.app.ui.alnoro.configurable.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseDialogFragment
import com.evratia.android.app.R
import app.diary.DiaryViewModel
import app.navigation3.AlnoRoScreenController
import databinding.DialogSymptomDiaryConfigurableModalBinding
import app.extensions.createViewBinding
import javax.inject.Inject
import app.modal.Status
import app.session.bindDialogFragment
import app.widget.WidgetAdapter
import app.widget.DefaultBindingFactory

class ConfigurableAlnoRoModalFragment : BaseDialogFragment() {

    /**
     * Binds to the view returned by onCreateView, so touching it before onViewCreated would fail.
     */
    private val binding by createViewBinding(DialogSymptomDiaryConfigurableModalBinding::bind)

    @Inject
    lateinit var widgetMapper: DefaultBindingFactory

    @Inject
    lateinit var alnoRoCoordinator: AlnoRoScreenController

    private lateinit var viewModel: DiaryViewModel

    private val hasAnimations: Boolean = true

    override fun getWindowAnimationsRes(): Int {
        return R.style.SnorkelTheme_BottomSheetModalWindowStyle
    }

    /**
     * hasAnimations is fixed at true, so the bottom-sheet window style from getWindowAnimationsRes
     * is always applied.
     */
    override fun hasWindowAnimations(): Boolean {
        return hasAnimations
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_symptom_diary_configurable_modal, container, false)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)
            ?.supportActionBar?.title = getString(R.string.title_symptom_diary)
        // The view model refreshes only when bindDialogFragment yields a non-null value. The title
        // above is reset on every resume, whether or not that happens.
        bindDialogFragment()?.run {
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Status.Inactive is passed here, while the host activity asks the same coordinator type
        // for its own view model with Status.Active. The cast throws if the coordinator returns
        // any other view model type.
        viewModel = alnoRoCoordinator.createViewModel(
            this,
            this.viewModelFactory,
            this.viewLifecycleOwner,
            Status.Inactive
        ) as DiaryViewModel
        this.binding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ConfigurableAlnoRoModalFragment.viewModel)
            // The header arrow takes the same path as the system back press. The host activity
            // routes that press through the navigation back stack, so it closes this modal rather
            // than the diary.
            this.headerView.backButtonOnClick = View.OnClickListener {
                activity?.onBackPressed()
            }
        }
        setupWidgetList()
        bindDialogFragment()?.run {
            viewModel.observe(this)
        }
    }

    fun setupWidgetList() {
        binding.widgetList.layoutManager =
            LinearLayoutManager(
                context
            )
        // The adapter starts with an empty list, and the observer below replaces its contents each
        // time widgets emits.
        binding.widgetList.adapter =
            WidgetAdapter(
                emptyList(),
                lifecycle,
                viewLifecycleOwner,
                widgetMapper,
                R.style.SnorkelTheme_Ibs_ActivityTheme
            )
        viewModel.widgets.observe(viewLifecycleOwner) { widgets ->
            (binding.widgetList.adapter as WidgetAdapter).setWidgets(widgets)
        }
    }
}
