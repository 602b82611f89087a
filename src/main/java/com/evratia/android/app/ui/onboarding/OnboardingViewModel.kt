package com.evratia.android.app.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import app.core.base.BaseAppViewModel
import app.core.result.SessionType
import app.therapy3.InfoCard
import app.therapy3.TherapyPreferences
import javax.inject.Inject

/**
 * The onboarding pages of the assigned therapy, the page shown, and the flag that marks onboarding
 * as seen (the one AppInitViewModel reads as hasSeenOnboarding).
 */
class OnboardingViewModel @Inject constructor(
    private val userState: TherapyPreferences,
    private val appConfiguration: AppConfig,
) : BaseAppViewModel() {

    private val items = MutableLiveData<List<InfoCard>>()
    val assignedTherapies: LiveData<List<InfoCard>> = items

    val progress = MutableLiveData(0)

    val therapyMode: SessionType
        get() = userState.assignedTherapy.therapyStructure

    fun startOnboarding() {
        items.value = appConfiguration.getTherapyItems(userState.assignedTherapy)
    }

    fun setProgress(page: Int) {
        progress.value = page
    }

    fun markComplete() {
        userState.isReminderEnabled = true
    }

    fun finishOnboarding(finish: Boolean) {
        markComplete()
    }
}
