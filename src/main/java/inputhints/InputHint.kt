package inputhints

/** The thought record inputs whose hint depends on the assigned therapy (therapy.getInputHintRes). */
typealias InputHint = app.hints.InputHint
