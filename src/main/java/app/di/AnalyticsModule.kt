package app.di

import android.app.Application
import analytics.AnalyticsTracker
import analytics.LaunchDarklyFeatureService
import analytics.UserKey
import app.config.AppConfig
import app.therapy3.TherapyPreferences as UserState

class AnalyticsModule {
  fun userKey(userState: UserState): UserKey {
    // userId is read only when a user is signed in; otherwise the key carries null.
    return if (userState.currentUser != null) {
      UserKey(userState.userId.toString())
    } else {
      UserKey(null)
    }
  }

  fun featureService(
    userKey: UserKey,
    appConfiguration: AppConfig,
    application: Application
  ): AnalyticsTracker = LaunchDarklyFeatureService(userKey, application, appConfiguration)
}
