package selection

/**
 * A picked option (name and label): the same thing as the form field option.
 */
typealias SelectionItem = com.evratia.android.core.model.FormFieldOption
