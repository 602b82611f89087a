package formfield

/** The form field widget and its result, as the AlnoRo screens name them. */
typealias FormFieldWidget = app.formfield.FormFieldBinder
typealias FormFieldResult = app.formfield.ResultFieldLookup
