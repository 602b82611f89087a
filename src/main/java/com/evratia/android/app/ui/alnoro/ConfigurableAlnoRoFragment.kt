/*
 * Shows a screen's widgets in a list under a header, with a title that gives way to a finish image
 * once the record is done. The view model is first made in onCreate, then replaced in
 * onViewCreated by the one the injected screen controller builds. That one is bound to the
 * data-binding layout and observed by the view lifecycle, and onResume resets it. Each entry-state
 * emission rebinds the list and updates the title or finish image; status emissions update only
 * that indicator. Both injected fields are lateinit, so injection must finish before
 * onViewCreated.
 */
package com.evratia.android.app.ui.alnoro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.evratia.android.app.R
import app.databinding2.FragmentConfigurableAlnoRoBinding
import app.extensions.createViewBinding
import javax.inject.Inject
import app.modal.Status
import app.navigation3.AlnoRoScreenController
import app.activity.ActivityRecordStatus
import app.screen.AnimatedListFragment
import app.session.bindActivity
import app.util.getLifecycleViewModel
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter

class ConfigurableAlnoRoFragment : AnimatedListFragment() {
    private val binding by createViewBinding(FragmentConfigurableAlnoRoBinding::bind)

    @Inject
    lateinit var alnoRoCoordinator: AlnoRoScreenController

    @Inject lateinit var widgetMapper: DefaultBindingFactory

    private lateinit var viewModel: ConfigurableAlnoRoViewModel
    private lateinit var slideEnterFromLeft: Animation
    private lateinit var slideEnterFromRight: Animation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme is set on the inflater's context before inflating, so the layout's theme
        // attributes resolve against it.
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        return inflater.inflate(R.layout.fragment_configurable_symptom_diary, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This overwrites the view model assigned in onCreate, so the layout, observers and
        // subscription below all use the controller's instance.
        viewModel = alnoRoCoordinator.createViewModel(
            this,
            viewModelFactory,
            viewLifecycleOwner,
            Status.Active,
        ) as ConfigurableAlnoRoViewModel
        binding.viewModel = viewModel

        val slideFromLeftLayoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_from_left)
        this.slideFromLeftLayoutAnimation = slideFromLeftLayoutAnimation
        val slideFromRightLayoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_from_right)
        this.slideFromRightLayoutAnimation = slideFromRightLayoutAnimation
        slideEnterFromLeft = AnimationUtils.loadAnimation(context, R.anim.slide_enter_from_left)
        slideEnterFromRight = AnimationUtils.loadAnimation(context, R.anim.slide_enter_from_right)

        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            // bindActivity() may return null here, as the null-safe call further down shows.
            setState(bindActivity())

            // Registering the view model on the view lifecycle, not the fragment's, ties its
            // callbacks to the view's creation and destruction.
            viewLifecycleOwner.lifecycle.addObserver(this@ConfigurableAlnoRoFragment.viewModel)
            header.backButtonOnClick = View.OnClickListener { activity?.onBackPressed() }
        }

        setupWidgetList()

        // The view model subscribes only when bindActivity() yields a value; otherwise nothing is
        // subscribed.
        bindActivity()?.also {
            viewModel.subscribe(it)
        }
    }

    fun setupWidgetList() {
        with(binding.widgetList) {
            layoutManager = LinearLayoutManager(this@ConfigurableAlnoRoFragment.context)
            // The adapter starts with an empty list; rows arrive only through the entry-state
            // observer below.
            adapter =
                WidgetAdapter(
                    data = listOf(),
                    lifecycle = lifecycle,
                    lifecycleOwner = viewLifecycleOwner,
                    mapper = widgetMapper,
                    theme = R.style.SnorkelTheme_Ibs_ActivityTheme,
                )
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is never touched after that.
        viewModel.entryState.observe(
            viewLifecycleOwner,
            Observer { update ->
                val entries = update.widgets
                val isWeekChanged = update.weekChanged
                val movementDirection = update.movementDirection

                val list = binding.widgetList
                bindWidgets(entries, isWeekChanged, movementDirection, list)

                updateLoadState(update.state)
            },
        )

        // Both this observer and the entry-state one call updateLoadState, so whichever emits last
        // sets the visible indicator.
        viewModel.status.observe(
            viewLifecycleOwner,
            Observer {
                updateLoadState(it)
            },
        )
    }

    private fun updateLoadState(status: ActivityRecordStatus?) {
        // Only Done shows the finish image; any other status, including null, shows the title
        // instead.
        when (status) {
            ActivityRecordStatus.Done -> {
                binding.run {
                    titleText.visibility = View.GONE
                    diaryEntryFinishImage.visibility = View.VISIBLE
                }
            }

            else -> {
                with(binding) {
                    diaryEntryFinishImage.visibility = View.GONE
                    titleText.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated and onResume, so viewModel is initialized before
        // either can read it.
        viewModel = viewModelFactory.getLifecycleViewModel(this, lifecycle, ConfigurableAlnoRoViewModel::class.java)
    }
}
