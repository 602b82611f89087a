/*
 * One radio choice, with a label to show and a key; data-class equality compares both fields.
 */
package app.ui.radiobutton

data class RadioButtonOption(val label: String, val key: String)
