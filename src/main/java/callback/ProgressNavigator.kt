package callback

import app.activity2.ModuleType
import app.callback.ProgressListener
import lesson.model.LessonItemModel

/**
 * The progress flow's navigator: opens each practice and the selected lesson. The detail screen's
 * calls (ProgressListener) land on these members.
 */
interface ProgressNavigator : ProgressListener {
    fun showAlternativeThought()
    fun showZalriRex()
    fun showProcessEmotions()
    fun showIxleLor()
    fun showAlnoRo(moduleType: ModuleType?)
    fun onLessonSelected(lessonItemModel: LessonItemModel, sessionName: String)

    override fun showIxleLorSheet() = showIxleLor()
    override fun showAlnoRoSheet(moduleType: ModuleType?) = showAlnoRo(moduleType)
    override fun showAlternativeThoughtSheet() = showAlternativeThought()
    override fun showZalriRexSheet() = showZalriRex()
    override fun showProcessEmotionsSheet() = showProcessEmotions()
    override fun openTherapyActivity(lessonItemModel: LessonItemModel, sessionName: String) =
        onLessonSelected(lessonItemModel, sessionName)
}
