package app.hints

/**
 * The thought record inputs whose hint text depends on the assigned therapy
 * (therapy.getInputHintRes).
 */
enum class InputHint {
    AltThoughtInputHint,
    DoingInputHint,
    FeelingInputHint,
    ThinkingInputHint
}
