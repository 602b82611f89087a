package app.model2

/** An input for upserting a device identification */
data class UpsertDeviceIdentificationInput(val registrationToken: String)
