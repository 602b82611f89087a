package sp

import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoDialogData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Hands a "more info" dialog from the widget that asks for it to the screen that shows it; the latest one is replayed to a screen that opens after it. */
@Singleton
class MoreInfoModelRepository @Inject constructor() {
    private val dialogs = MutableSharedFlow<MoreInfoDialogData>(replay = 1)

    fun publish(data: MoreInfoDialogData) {
        dialogs.tryEmit(data)
    }

    fun moreInfo(): Flow<MoreInfoDialogData> = dialogs
}
