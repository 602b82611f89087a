/*
 * Exposes the repository's more-info dialog data to the view as LiveData, converting the
 * repository's stream once when the view model is built.
 */
package content.action

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.core.base.BaseAppViewModel
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoDialogData
import sp.MoreInfoModelRepository

class MoreInfoViewModel @javax.inject.Inject constructor(
    moreInfoModelRepository: MoreInfoModelRepository
) : BaseAppViewModel(){

    val liveData: LiveData<MoreInfoDialogData> = moreInfoModelRepository.moreInfo().asLiveData()
}
