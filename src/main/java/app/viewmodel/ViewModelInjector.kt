/*
 * Obtains an EntryResultViewModel from the host under the given key, passing a block that binds
 * type, content and modal; the outer with returns that instance unchanged.
 */
package app.viewmodel

import app.core.base.ViewModelHost
import app.formfield.FormFieldBinder
import app.alnoro.model.LogEntryType
import app.alnoro.state.UiText
import app.renlatec.AlnoRoModal
import app.formfield.EntryResultViewModel

fun FormFieldBinder.provideViewModel(
    lifecycleOwnerInfo: ViewModelHost,
    viewModelKey: String,
    type: LogEntryType,
    content: UiText,
    modal: AlnoRoModal?
): EntryResultViewModel = with(lifecycleOwnerInfo.provideViewModel(
    EntryResultViewModel::class,
    viewModelKey
) {
    bindResult(type, content, modal)
}) { this }
