/*
 * Builds the display values of a subscription summary from a prescription profile, expiration
 * props and a therapy version string. bind sets every LiveData at once from its arguments, with
 * the expiry line formatted through formatExpiry against the current time.
 */
package app.viewmodel4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.datetime.DateStyle
import app.prescription.PrescriptionSummary
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import authentication.AuthenticationRepository
import com.evratia.android.api.model.profile.props.RxExpirationProps
import com.evratia.android.app.R
import java.util.Date

class SubscriptionViewModel @javax.inject.Inject constructor(
    private val authRepository: AuthenticationRepository
) : BaseAppViewModel() {

    /**
     * Starts as an empty raw string so observers see a value before bind runs.
     */
    private val mutableVersion = MutableLiveData<UiText>("".rawString())
    val version: LiveData<UiText> = mutableVersion.asLiveData()

    private val mutableExpiry = MutableLiveData<String>()
    val expiry: LiveData<String> = mutableExpiry.asLiveData()

    private val mutableTherapyVersion = MutableLiveData<UiText>()
    val therapyVersion: LiveData<UiText> = mutableTherapyVersion.asLiveData()

    private val mutableUserId = MutableLiveData<String>()
    val userId: LiveData<String> = mutableUserId.asLiveData()

    private val mutableActive = MutableLiveData<Boolean>()
    val active: LiveData<Boolean> = mutableActive.asLiveData()

    /**
     * Returns an empty string for a null date; otherwise a date strictly after the moment of the
     * call picks expiry_date_past_string and any other date picks expiry_date_future_string, each
     * formatted with the product name and the long date style.
     */
    private fun formatExpiry(subscriptionExpirationDate: Date?, productName: String, context: Context): String {
        subscriptionExpirationDate ?: return ""

        val dateViewFormat = DateStyle.Long.format(subscriptionExpirationDate)

        return if(subscriptionExpirationDate.after(Date())) {
            context.getString(R.string.expiry_date_past_string, productName, dateViewFormat)
        }else{
            context.getString(R.string.expiry_date_future_string, productName, dateViewFormat)
        }
    }

    fun bind(props: RxExpirationProps, profileInfo: PrescriptionSummary, therapyVersion: String, context: Context) {
        mutableActive.value = profileInfo.prescriptionStatus.isFilledOrExpired()
        // userId receives the day count as text, so 12 days becomes "12".
        mutableUserId.value = profileInfo.numberOfDaysToExpiration.toString()
        mutableVersion.value = "Version 3.9.0 (104)".rawString()
        mutableExpiry.value = formatExpiry(profileInfo.subscriptionExpirationDate, props.productName, context)
        mutableTherapyVersion.value = "Therapy Version $therapyVersion".rawString()
    }

    private companion object {
        private val TAG = SubscriptionViewModel::class.simpleName
    }
}
