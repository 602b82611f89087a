/*
 * Maps one profile item to a widget by its concrete type. Each branch that builds a widget gives
 * it a view model from the ViewModelHost, under a key made of prefix, type tag and index. Because
 * this when is used as a value with no else, each ProfileItem subtype needs a branch here. The
 * result is null for items lacking props, for buttons without a title or action, and for every
 * TriggeredBannerItem and RxPeriodItem.
 */
package app.profile.mapper

import app.core.base.ViewModelHost
import app.prescription.PrescriptionSummary
import app.auth.SettingsDestination.Attributions
import app.alnoro.state.rawString
import app.viewmodel3.provideButtonViewModel
import app.viewmodel3.provideMenuItemViewModel
import app.viewmodel3.provideTextCellViewModel
import app.viewmodel3.provideTextViewModel
import com.evratia.android.api.model.profile.ButtonItem
import com.evratia.android.api.model.profile.DescriptionItem
import com.evratia.android.api.model.profile.MenuItem
import com.evratia.android.api.model.profile.ProfileItem
import com.evratia.android.api.model.profile.RxExpirationItem
import com.evratia.android.api.model.profile.RxPeriodItem
import com.evratia.android.api.model.profile.TextCellItem
import com.evratia.android.api.model.profile.TriggeredBannerItem
import com.evratia.android.api.model.profile.UrlEnvironmentConfig
import widget.Widget
import widget.ButtonItem2
import widget.ProfileContentItem
import widget.PrescriptionHeaderItem
import widget.TextCellWidget
import widget.TextContentWidget

/**
 * Maps a [ProfileItem] to the [Widget] that shows it, or null when the item
 * has nothing to show.
 */
fun ProfileItem.createProfileItemViewModel(
    index: Int,
    lifecycleViewModelProvider: ViewModelHost,
    getUrl: (String, String) -> String?,
    profileInfoModel: PrescriptionSummary,
    therapyVersion: String,
    viewModelPrefix: String,
    p: ((List<String>) -> Boolean)?
): Widget? = when (this) {
    is DescriptionItem -> this.props?.text?.let {
        // The key differs per index; for example, prefix profile and index 2 give
        // profile-description-2.
        TextContentWidget().provideTextViewModel(
            lifecycleViewModelProvider,
            "$viewModelPrefix-description-$index",
            it.rawString(),
            false
        )
    }
    is MenuItem ->  {
        val props = this.props ?: null
        // Menu items with no props, or whose target component type is Attributions, give null. The
        // predicate lambda passes a null path on as an empty list and answers false when p is
        // null.
        if (props == null) null else if (props.targetComponent?.type == Attributions) null else {ProfileContentItem().provideMenuItemViewModel(
            lifecycleViewModelProvider,
            "$viewModelPrefix-menuItem-$index",
            props,
            { path -> p?.invoke(path ?: emptyList()) ?: false },
        ) { deeplinkUrl ->
            // A URL that the environment doesn't resolve stays the deeplink itself.
            getUrl(deeplinkUrl, UrlEnvironmentConfig.envFromBuild) ?: deeplinkUrl
        }
        }
    }
    is TextCellItem -> this.props?.let { props ->
        TextCellWidget().provideTextCellViewModel(lifecycleViewModelProvider, "$viewModelPrefix-textCell-$index", props)
    }
    is ButtonItem -> this.props?.takeIf { props -> props.title!=null && props.action!=null }?.let { props ->
        ButtonItem2().provideButtonViewModel(lifecycleViewModelProvider,"$viewModelPrefix-button-$index",props)
    }
    is RxExpirationItem->{
        // Only this branch uses therapyVersion and profileInfoModel.
        this.props?.let { props ->
            PrescriptionHeaderItem().provideRxExpirationViewModel(lifecycleViewModelProvider,"$viewModelPrefix-rxHeader-$index",props, therapyVersion, profileInfoModel)
        }
    }
    is TriggeredBannerItem -> null
    is RxPeriodItem -> null
}
