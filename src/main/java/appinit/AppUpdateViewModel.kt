/*
 * Backs the forced-update screen. showUpdateMessage builds a localized message from the app name
 * supplied by AppNameProvider and posts it to errorMessage, while refresh asks the provider to
 * reload. openStore sends the user to the market or web URL from appConfig.
 */
package appinit

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appname.AppNameProvider
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.util.openMarketOrWeb
import com.evratia.android.app.R
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import javax.inject.Inject

class AppUpdateViewModel @Inject constructor(
    private val contentProvider: AppNameProvider,
    val application: Application,
) : BaseAppViewModel() {

    val errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> = errorMessage.asLiveData()

    fun refresh() {
        contentProvider.refresh()
    }

    fun showUpdateMessage() {
        // Each emitted name replaces the message; errors are only logged, so errorMessage keeps
        // its previous value. The subscription ends with the view model's lifecycle.
        contentProvider.getAppName().subscribeObservable({
            errorMessage.setValue(application.resources.getString(R.string.force_update_message, it))
        }, {
            Log.e(TAG, it.stackTraceToString())
        }
        ).addToLifecycle(selection)

    }

    fun openStore() {
        application.openMarketOrWeb(appConfig.marketUrl, appConfig.webUrl)
    }

    companion object {
        private val TAG = AppUpdateViewModel::class.simpleName
    }
}
