/*
 * Supplies the feature tracker through Dagger as a LaunchDarklyFeatureService singleton, built
 * from a user key derived from stored user state.
 */
package app.di

import android.app.Application
import analytics.AnalyticsTracker
import analytics.LaunchDarklyFeatureService
import analytics.UserKey
import app.config.AppConfig
import com.evratia.android.core.model.LoggedInUserInfo
import dagger.Module
import dagger.Provides
import app.therapy3.TherapyPreferences as UserState

@Module
class AnalyticsModule {
  @Provides
  fun userKey(userState: UserState): UserKey {
    // The user ID is used only when logged-in info can be built; otherwise the key holds null.
    return if (LoggedInUserInfo.fromUserState(userState) != null) {
      UserKey(userState.userId.toString())
    } else {
      UserKey(null)
    }
  }

  /**
   * As a singleton, it keeps the UserKey that was current when it was first built.
   */
  @javax.inject.Singleton
  @Provides
  fun featureService(
    userKey: UserKey,
    appConfiguration: AppConfig,
    application: Application
  ): AnalyticsTracker = LaunchDarklyFeatureService(userKey, application, appConfiguration)
}
