/*
 * Lists form field kinds, each with a raw string; TimePickerField passes TimePicker as its
 * fieldType.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

enum class FormFieldType(val rawValue: String) {
    Text("text"),
    Slider("slider"),
    SingleSelect("singleSelect"),
    MultiSelect("multiSelect"),
    TextInput("textInput"),
    DatePicker("datePicker"),
    TimePicker("timePicker"),
    SegmentedMultiSelect("segmentedMultiSelect"),
    CheckBox("checkBox"),
    Unknown(""),
}
