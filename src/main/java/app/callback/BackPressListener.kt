package app.callback

/** The record editor's presenter: told whether the editor closed with a saved record. */
typealias BackPressListener = CompletionListener
