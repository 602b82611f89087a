/*
 * Configures Moshi with polymorphic adapters chosen by JSON discriminator fields, and uses it to
 * parse JSON strings into therapy content or requirement lists. buildProfileMoshi registers the
 * type-specific factories ahead of the reflective Kotlin factory. Both parse functions build a
 * fresh Moshi on every call, and turn a null result or an IOException into an empty list.
 */
package app.rx

import android.util.Log
import app.auth.SettingsDestination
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
import com.evratia.android.therapycontext.model.hydrate.formfield.*
import java.io.IOException
import java.lang.reflect.ParameterizedType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Log tag for parseRequirementList.
 */
private const val MOSHI_EXTENSIONS = "MoshiExtensions"

// The JSON "fieldType" picks the FormField subclass, labelled with FormFieldType raw values.
internal val formFieldAdapterFactory: JsonAdapter.Factory = PolymorphicJsonAdapterFactory.of(FormField::class.java, "fieldType")
    .withSubtype(TextField::class.java, FormFieldType.Text.rawValue)
    .withSubtype(SliderField::class.java, FormFieldType.Slider.rawValue)
    .withSubtype(SingleSelectField::class.java, FormFieldType.SingleSelect.rawValue)
    .withSubtype(MultiSelectField::class.java, FormFieldType.MultiSelect.rawValue)
    .withSubtype(TextInputField::class.java, FormFieldType.TextInput.rawValue)
    .withSubtype(DatePickerField::class.java, FormFieldType.DatePicker.rawValue)
    .withSubtype(TimePickerField::class.java, FormFieldType.TimePicker.rawValue)
    .withSubtype(SegmentedMultiSelectField::class.java, FormFieldType.SegmentedMultiSelect.rawValue)
    .withSubtype(CheckBoxField::class.java, FormFieldType.CheckBox.rawValue)

/**
 * Registers the polymorphic adapters for profile items, target component props and form fields on
 * this builder and builds the result.
 */
internal fun Moshi.Builder.buildProfileMoshi(): Moshi {
    // The "type" field selects the ProfileItem subclass by ComponentType raw value. With no
    // default set, a missing or unknown label raises JsonDataException.
    val profileItemAdapter = PolymorphicJsonAdapterFactory.of(
        ProfileItem::class.java, "type"
    ).withSubtype(RxPeriodItem::class.java, ComponentType.RxPeriod.rawValue)
        .withSubtype(TriggeredBannerItem::class.java, ComponentType.TriggeredBanner.rawValue)
        .withSubtype(DescriptionItem::class.java, ComponentType.Description.rawValue)
        .withSubtype(MenuItem::class.java, ComponentType.MenuItem.rawValue)
        .withSubtype(RxExpirationItem::class.java, ComponentType.RxExpiration.rawValue)
        .withSubtype(TextCellItem::class.java, ComponentType.TextCell.rawValue)
        .withSubtype(ButtonItem::class.java, ComponentType.Button.rawValue)

    // Here the discriminator is "name", matched against SettingsDestination raw values for the
    // three settings targets.
    val targetComponentPropsAdapter =
        PolymorphicJsonAdapterFactory.of(TargetComponentProps::class.java, "name").withSubtype(
            DailyReminderComponent::class.java, SettingsDestination.DailyReminder.rawValue
        ).withSubtype(ManageAccountComponent::class.java, SettingsDestination.ManageAccount.rawValue)
            .withSubtype(AttributionsComponent::class.java, SettingsDestination.Attributions.rawValue)

    val formFieldAdapter = formFieldAdapterFactory

    // Moshi consults added factories in the order added. The polymorphic factories and
    // DataToStringAdapter therefore claim their types before KotlinJsonAdapterFactory, which would
    // otherwise handle any Kotlin class reflectively.
    return add(profileItemAdapter).add(targetComponentPropsAdapter).add(formFieldAdapter)
        .add(DataToStringAdapter())
        .add(KotlinJsonAdapterFactory()).build()
}

/**
 * For example, the input "null" makes fromJson return null, which becomes emptyList(). The input
 * "" throws EOFException, an IOException, which also becomes emptyList().
 */
fun String.parseTherapyContentList(): List<TherapyContentModel> = try {
    // Builds the runtime type MutableList<TherapyContentModel>. Moshi gives it a list adapter that
    // decodes each element through the registered factories.
    val newActionListType: ParameterizedType = Types.newParameterizedType(
        MutableList::class.java, TherapyContentModel::class.java
    )
    val adapter: JsonAdapter<MutableList<TherapyContentModel>> =
        Moshi.Builder().buildProfileMoshi().adapter(newActionListType)
    // The cast is unchecked because generics are erased. The elvis operator maps a JSON null to an
    // empty list.
    adapter.fromJson(
        this
    ) as MutableList<TherapyContentModel>? ?: emptyList()
} catch (e: IOException) {
    // Malformed JSON (JsonEncodingException, a subclass of IOException) ends here.
    // JsonDataException, raised for example by an unknown polymorphic label, is a RuntimeException
    // and propagates to the caller.
    emptyList()
}

/**
 * Same steps as parseTherapyContentList but with Requirement elements. It also logs at verbose
 * level before returning an empty list on IOException.
 */
fun String.parseRequirementList(): List<Requirement> = try {
    val newActionListType: ParameterizedType = Types.newParameterizedType(
        MutableList::class.java, Requirement::class.java
    )
    val adapter: JsonAdapter<MutableList<Requirement>> =
        Moshi.Builder().buildProfileMoshi().adapter(newActionListType)
    adapter.fromJson(
        this
    ) as MutableList<Requirement>? ?: emptyList()
} catch (e: IOException) {
    Log.v(MOSHI_EXTENSIONS, "getRequirementList failed due to IOException")
    emptyList()
}
