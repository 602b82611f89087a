/*
 * Hosts the notification settings screen, where a switch turns the daily reminder on or off with a
 * runtime permission request in between. onCreate registers a permission launcher. onViewCreated
 * builds the reminder view model through the settings flow and gets the activity view model, then
 * binds the layout. onResume refreshes the displayed time and reports this screen to the activity.
 * Turning the switch on goes through requestNotificationPermission, whose outcome reaches
 * updateNotificationsEnabled, while turning it off disables notifications directly.
 */
package com.evratia.android.app.ui.profile.settings.notifications

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.base2.BaseFragment
import com.evratia.android.app.R
import app.databinding2.FragmentNotificationListBinding
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import javax.inject.Inject
import app.ui.main.MainActivityViewModel
import app.navigation3.SettingsFlow
import app.modal.ExternalScreen
import app.util.getLifecycleViewModel
import app.util.requestPermissionOrRun
import app.extensions.createViewBinding as viewBinding
import dailyreminder.ui.ReminderSettingsViewModel

class NotificationListFragment : BaseFragment() {

    @Inject
    lateinit var settingsCoordinator: SettingsFlow

    private val binding by viewBinding(FragmentNotificationListBinding::bind)
    private lateinit var viewModel: ReminderSettingsViewModel
    private lateinit var activityViewModel: MainActivityViewModel

    /**
     * Assigned in onCreate and handed to requestPermissionOrRun; its callback feeds the granted
     * flag into updateNotificationsEnabled.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The theme is set on the inflater's context before inflating, so the inflated views
        // resolve their attributes against this style.
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs)
        (activity as AppCompatActivity).supportActionBar?.apply {
            setTitle(getString(R.string.settings_notifications))
        }
        return inflater.inflate(R.layout.fragment_notification_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration has to happen before the fragment reaches the started state, which onCreate
        // satisfies; registering a launcher later throws IllegalStateException.
        requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                updateNotificationsEnabled(isGranted)
            }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // viewModel and activityViewModel are lateinit fields assigned in onViewCreated, which
        // runs before onResume, so both are ready here.
        viewModel.refreshTimeToDisplay()
        activityViewModel.setMainFragment(FragmentDestination.NotificationList, ToolbarConfig())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = settingsCoordinator.createViewModel(
            this,
            viewModelFactory,
            viewLifecycleOwner,
            ExternalScreen.SingletonExternalScreenD
        ) as ReminderSettingsViewModel
        activityViewModel = viewModelFactory.getLifecycleViewModel(
            requireActivity(),
            requireActivity().lifecycle,
            MainActivityViewModel::class.java
        )
        viewModel.bindStreams()
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The initial state is applied before setupSwitchListener attaches the listener, so
        // opening the screen with reminders already on does not trigger a permission request.
        binding.reminderSwitch.isChecked = viewModel.isInitiallyEnabled()
        setupSwitchListener()
    }

    private fun updateNotificationsEnabled(isGranted: Boolean) {
        if (isGranted) {
            viewModel.setNotificationEnabled(true)
        } else {
            // The listener is attached by now, so unchecking here fires it with false, which also
            // calls setNotificationEnabled(false).
            binding.reminderSwitch.isChecked = false
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.notification_permission_error_message)
                .setPositiveButton(R.string.check_settings) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package URI built from this app's package name opens the app's own
                        // details page, where the user can change the permission.
                        data = Uri.fromParts("package", requireContext().packageName, null)
                    }
                    startActivity(intent)
                }
                .setNegativeButton(R.string.ok) { _, _ -> }
                .create()
                .apply {
                    show()
                }
        }
    }

    fun requestNotificationPermission() {
        // On API 33 (TIRAMISU) and above, POST_NOTIFICATIONS is passed, since that runtime
        // permission only exists from that level; on older releases null is passed instead. The
        // trailing block enables notifications through updateNotificationsEnabled(true).
        requireContext().requestPermissionOrRun(
            permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.POST_NOTIFICATIONS
            } else {
                null
            },

            requestPermissionLauncher = requestPermissionLauncher
        ) {
            updateNotificationsEnabled(true)
        }
    }

    fun setupSwitchListener() {
        // Checking the switch goes through the permission path, while unchecking disables
        // notifications immediately without any permission check.
        binding.reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requestNotificationPermission()
            } else {
                viewModel.setNotificationEnabled(false)
            }
        }
    }
}
