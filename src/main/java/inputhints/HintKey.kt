package inputhints

/** The thought record inputs whose label depends on the assigned therapy. */
enum class HintKey {
    DoingInputHint,
    FeelingInputHint,
    ThinkingInputHint
}
