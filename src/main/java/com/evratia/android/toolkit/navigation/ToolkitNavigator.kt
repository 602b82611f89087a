package com.evratia.android.toolkit.navigation

import app.activity2.ModuleType
import app.media.MediaType

/**
 * Where the toolkit's taps lead: ToolkitViewModel calls it for unlocked activities and
 * resources; the toolkit flow (app.navigation3.ToolkitFlow) implements it.
 */
interface ToolkitNavigator {
    fun openSymptomsGoals()
    fun openEatingAndStressGoals()
    fun openExerciseGoals()
    fun openDailyActivityGoals()
    fun openSleepGoals()
    fun openAlnoRo(subType: ModuleType)
    fun openZalriRex()
    fun openAlternativeThought()
    fun openProcessEmotions()
    fun openBeldeBex()
    fun openIxleLor()
    fun openMediaPlayer(url: String, transcript: String?, artworkRes: Int?, category: String, name: String, resourceType: MediaType)
}
