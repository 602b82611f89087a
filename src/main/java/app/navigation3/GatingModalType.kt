/*
 * Chooses the first gating screen; only Hard also checks onboarding state.
 */
package app.navigation3

enum class GatingModalType {
    Soft,

    Hard,
}
