/*
 * Emits a non-null notification into the view model's destinationState and ignores a null one.
 */
package app.ui.main

import app.notification.NotificationData

private suspend fun MainActivityViewModel.notificationClickHandler(
    notification: NotificationData?
) {
    if (notification != null) {
        destinationState.emit(notification)
    }
}
