package app.callback

import app.activity2.ModuleType
import lesson.model.LessonItemModel

/**
 * What the progress detail screen asks of its navigator: the practice sheets and the lesson viewer.
 */
interface ProgressListener {
    fun showIxleLorSheet()
    fun showAlnoRoSheet(moduleType: ModuleType?)
    fun showAlternativeThoughtSheet()
    fun showSymptomsBelvotia()
    fun showDailyActivityBelvotia()
    fun showSleepBelvotia()
    fun showEatingAndStressBelvotia()
    fun showExerciseBelvotia()
    fun showZalriRexSheet()
    fun showProcessEmotionsSheet()
    fun openTherapyActivity(lessonItemModel: LessonItemModel, sessionName: String)
}
