/*
 * Builds the widget list for the settings screen from repository settings data. refresh() pushes
 * into a PublishSubject, and switchMap starts a new fetch on each push while dropping the previous
 * one, so only the latest fetch's loaded settings reach the shared stream. loadItems turns each
 * settings model into widgets on the main thread, destroying the prior emission's widgets before
 * building new ones and then remembering the new list. dispose later destroys and clears that
 * list.
 */
package settings

import app.core.base.ViewModelHost
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.deeplink.DeepLinkScreen
import app.prescription.PrescriptionSummary
import app.profile.mapper.createProfileItemViewModel
import app.settings.SettingsRepository
import app.therapy3.TherapyPreferences
import app.mimevik.MimeVik
import app.viewmodel3.provideSpacerViewModel
import app.viewmodel3.provideTextCellViewModel
import com.evratia.android.api.model.profile.props.TextCellProps
import com.evratia.android.app.R
import widget.Widget
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import rx.ext.shareLatest
import viewbinding.ButtonItem2
import viewbinding.SpacerItemContent
import widget.TextCellWidget

class SettingsPresenter(
    settingsRepository: SettingsRepository,
    private val userStateModule: TherapyPreferences
) : SettingsSource {

    /**
     * A PublishSubject keeps no past events, so a refresh() sent while nothing is subscribed
     * upstream starts no fetch.
     */
    private val fetchLatestTrigger = PublishSubject.create<Unit>()

    private val settingsStream = fetchLatestTrigger.switchMap { fetchSettings(settingsRepository, it) }.shareLatest()
    /**
     * Holds the widgets from the latest build so they can be destroyed on rebuild or dispose; it
     * is null before the first emission and after dispose.
     */
    private var items: MutableList<Widget>? = null

    private fun buildItems(lifecycleOwnerInfo: ViewModelHost, settingsInfoModel: MimeVik): List<Widget> {
        // Email displayed from userStateModule
        val emailCell = TextCellWidget().provideTextCellViewModel(
            lifecycleOwnerProvider = lifecycleOwnerInfo,
            viewModelKey = "settings-email",
            textCellProps = TextCellProps(
                null,
                false,
                false,
                lifecycleOwnerInfo.context.getString(R.string.settings_email),
                null,
                userStateModule.userName
            )
        )

        // Vertical Spacer
        val spacerModel = ButtonItem2().provideSpacerViewModel(
            lifecycleViewModelProvider = lifecycleOwnerInfo,
            viewModelKey = "settings-spacer",
            spacerType = SpacerItemContent.Dimension(R.dimen.top_vertical_padding)
        )

        // Settings list
        val items =
            settingsInfoModel.configuration?.settingsContent?.items ?: emptyList()
        // The index is the item's position in the configuration list, and items for which
        // createProfileItemViewModel returns null are dropped afterwards. For example, three items
        // where the second gives null keep indices 0 and 2 in the result.
        val settingsList = items.mapIndexed { i, item ->
            item.createProfileItemViewModel(
                index = i,
                lifecycleViewModelProvider = lifecycleOwnerInfo,
                getUrl = UrlResolver(settingsInfoModel),
                profileInfoModel = PrescriptionSummary(
                    subscriptionStartDate = settingsInfoModel.subscriptionStartDate,
                    subscriptionExpirationDate = settingsInfoModel.subscriptionExpirationDate,
                    numberOfDaysToExpiration =  settingsInfoModel.numberOfDaysToExpiration,
                    isTherapyCompleted =  settingsInfoModel.isTherapyCompleted,
                    prescriptionStatus = settingsInfoModel.prescriptionStatus,
                    components = emptyList(),
                    profileConfiguration = null
                ),
                therapyVersion = settingsInfoModel.therapyVersion,
                viewModelPrefix = DeepLinkScreen.Settings.rawValue,
                p = AlwaysTrueFilter,
            )
        }.filterNotNull()

        // The final order is spacer, email cell, then the settings items, so a settings item's
        // position in the list is its surviving rank plus two.
        return mutableListOf<Widget>().apply {
            add(spacerModel)
            add(emailCell)
            addAll(settingsList)
        }
    }

    override fun loadItems(lifecycleOwnerInfo: ViewModelHost) =
        settingsStream
            .observeOn(AndroidSchedulers.mainThread())
            .map { settingsInfoModel ->
                this.items?.forEach { it.destroy() }
                buildItems(lifecycleOwnerInfo, settingsInfoModel)
            }.doOnNext { items ->
                this.items = items.toMutableList()
            }

    override fun refresh() = fetchLatestTrigger.onNext(Unit)

    /**
     * Destroys the stored widgets but does not end the stream; a later emission on a still-active
     * loadItems subscription builds and stores a fresh list.
     */
    override fun dispose() {
        items?.forEach { it.destroy() }
        items?.clear()
        items = null
    }

    companion object {

        /**
         * Only a Loaded state with non-null data yields settings. Any other state, or Loaded with
         * null data, maps to Observable.empty().
         */
        private fun fetchSettings(settingsRepository: SettingsRepository, unit: Unit) =
            settingsRepository.getSettingsInfo()
                .toObservable()
                .flatMap { state -> (state as? StateModel.Loaded<MimeVik>)?.data?.let { Observable.just(it) } ?: Observable.empty() }
    }
}
