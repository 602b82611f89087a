/*
 * Sealed set of analytics events, each binding one AnalyticsEvent2 name to a fixed or
 * caller-supplied list of EventProperty values. The base class receives those values as a
 * key-to-value map.
 */
package analytics3

import analytics2.AnalyticsEvent2

sealed class AnalyticsEvent(name: AnalyticsEvent2,
                            properties: List<EventProperty> =  emptyList(),
): analytics2.BaseAnalyticsEvent(name, properties.map { it.key to it.value }.toMap()) {

    class BareEvent: AnalyticsEvent(AnalyticsEvent2.RegistrationStartEvent)

    class CustomParamsEvent(params: List<EventProperty>): AnalyticsEvent(
        AnalyticsEvent2.RegistrationButtonClickedEvent, params)

    class ParamListEvent(params: List<EventProperty>): AnalyticsEvent(
        AnalyticsEvent2.LoginVerifiedSuccessEvent, params)

    class ParamsEvent(params: List<EventProperty>): AnalyticsEvent(
        AnalyticsEvent2.RegistrationResendEmailEvent, params)

    class UserSignIn: AnalyticsEvent(AnalyticsEvent2.UserSignInEvent)
    class HcpHideAccessCodeClicked: AnalyticsEvent(AnalyticsEvent2.HcpHideAccessCodeClickedEvent)
    class HcpAccessCodeClicked: AnalyticsEvent(AnalyticsEvent2.HcpAccessCodeClickedEvent)
    class LoginInitiated: AnalyticsEvent(AnalyticsEvent2.LoginInitiatedEvent)
    class BackdoorLoginTriggered: AnalyticsEvent(AnalyticsEvent2.BackdoorLoginTriggeredEvent)

    // Always sends screen_name "create-account" along with the given text under the key
    // error-message.
    class CreateAccountErrorEvent(error: String) : AnalyticsEvent(
        AnalyticsEvent2.RegistrationPageErrorEvent,
        listOf(
            EventProperty.ScreenNameProperty("create-account"),
            EventProperty.ErrorMessageProperty(error)))
    // Sends the text under the key "error", not under the "error-message" key that
    // CreateAccountErrorEvent uses.
    class ErrorMessageEvent(errorMessage: String) : AnalyticsEvent(
        AnalyticsEvent2.LoginErrorEvent,
        listOf(EventProperty.ErrorProperty(errorMessage)))
    class RegistrationEmailVerification : AnalyticsEvent(AnalyticsEvent2.RegistrationEmailVerificationEvent)
    class RegistrationWelcome : AnalyticsEvent(AnalyticsEvent2.RegistrationWelcomeEvent)
}
