package app.rx

import android.util.Log
import app.auth.SettingsDestination
import app.json.buildWithPolymorphicAdapter
import app.prescription.ComponentType
import com.evratia.android.api.model.profile.ButtonItem
import com.evratia.android.api.model.profile.DescriptionItem
import com.evratia.android.api.model.profile.MenuItem
import com.evratia.android.api.model.profile.ProfileItem
import com.evratia.android.api.model.profile.RxExpirationItem
import com.evratia.android.api.model.profile.RxPeriodItem
import com.evratia.android.api.model.profile.TextCellItem
import com.evratia.android.api.model.profile.TriggeredBannerItem
import com.evratia.android.api.model.profile.props.AttributionsComponent
import com.evratia.android.api.model.profile.props.DailyReminderComponent
import com.evratia.android.api.model.profile.props.ManageAccountComponent
import com.evratia.android.api.model.profile.props.TargetComponentProps
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.core.json.DataToStringAdapter
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import java.io.IOException
import java.lang.reflect.ParameterizedType
import ns.h_2
import ns.u_2
import ns.y_2
import os.a_2

private const val MOSHI_EXTENSIONS = "MoshiExtensions"

/**
 * Registers the polymorphic adapters for profile items and target component props on this
 * builder and builds the result.
 */
internal fun u_2.a_2.buildProfileMoshi(): u_2 {
    // The JSON "type" field picks the ProfileItem subclass. Labels are the ComponentType raw
    // values, so changing a rawValue changes which items decode.
    val profileItemAdapter = a_2.b(
        ProfileItem::class.java, "type"
    ).c(RxPeriodItem::class.java, ComponentType.RxPeriod.rawValue)
        .c(TriggeredBannerItem::class.java, ComponentType.TriggeredBanner.rawValue)
        .c(DescriptionItem::class.java, ComponentType.Description.rawValue)
        .c(MenuItem::class.java, ComponentType.MenuItem.rawValue)
        .c(RxExpirationItem::class.java, ComponentType.RxExpiration.rawValue)
        .c(TextCellItem::class.java, ComponentType.TextCell.rawValue)
        .c(ButtonItem::class.java, ComponentType.Button.rawValue)

    // Props are told apart by their "name" field, labelled with SettingsDestination raw values.
    val targetComponentPropsAdapter =
        a_2.b(TargetComponentProps::class.java, "name").c(
            DailyReminderComponent::class.java, SettingsDestination.DailyReminder.rawValue
        ).c(ManageAccountComponent::class.java, SettingsDestination.ManageAccount.rawValue)
            .c(AttributionsComponent::class.java, SettingsDestination.Attributions.rawValue)

    return b(profileItemAdapter).b(targetComponentPropsAdapter)
        .a(DataToStringAdapter())
        .b(qs.b_2()).c()
}

/**
 * Any IOException yields an empty list, so callers cannot tell malformed input from an empty list.
 */
fun String.parseTherapyContentList(): List<TherapyContentModel> = try {
    // The adapter is built for the runtime type MutableList<TherapyContentModel>, not for a single
    // element.
    val newActionListType: ParameterizedType = y_2.j(
        MutableList::class.java, TherapyContentModel::class.java
    )
    val adapter: h_2<MutableList<TherapyContentModel>> =
        u_2.a_2().buildWithPolymorphicAdapter().d(newActionListType)
    adapter.a(
        this
    ) as MutableList<TherapyContentModel>
} catch (e: IOException) {
    emptyList()
}

fun String.parseRequirementList(): List<Requirement> = try {
    val newActionListType: ParameterizedType = y_2.j(
        MutableList::class.java, Requirement::class.java
    )
    val adapter: h_2<MutableList<Requirement>> =
        u_2.a_2().buildWithPolymorphicAdapter().d(newActionListType)
    // A null result from the adapter also becomes an empty list.
    adapter.a(
        this
    ) as MutableList<Requirement>? ?: emptyList()
} catch (e: IOException) {
    // Only a verbose message is logged; the exception itself is dropped.
    Log.v(MOSHI_EXTENSIONS, "getRequirementList failed due to IOException")
    emptyList()
}
