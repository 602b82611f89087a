/*
 * Attaches a SubscriptionViewModel to a prescription header item and, through apply, returns the
 * same item so it can be chained after construction.
 */
package app.profile.mapper

import app.core.base.ViewModelHost
import app.prescription.PrescriptionSummary
import app.viewmodel4.SubscriptionViewModel
import com.evratia.android.api.model.profile.props.RxExpirationProps
import widget.PrescriptionHeaderItem

/**
 * Gives this header item a [SubscriptionViewModel] bound to the given props.
 */
fun PrescriptionHeaderItem.provideRxExpirationViewModel(lifecycleOwnerInfo: ViewModelHost, viewModelKey: String,
                                                        props: RxExpirationProps,
                                                        therapyVersion: String,
                                                        profileInfoModel: PrescriptionSummary
) =
    apply {
        // The host supplies the view model for viewModelKey and receives the block that binds
        // props, summary, therapy version and the host's own context.
        viewModel = lifecycleOwnerInfo.provideViewModel(SubscriptionViewModel::class, viewModelKey) {
            bind(props, profileInfoModel, therapyVersion, lifecycleOwnerInfo.context)
        }
    }
