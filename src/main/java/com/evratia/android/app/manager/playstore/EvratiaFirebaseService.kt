/*
 * Keeps the stored messaging token current: dependencies are injected in onCreate before
 * super.onCreate, so userState is ready when onNewToken writes each refreshed token into it.
 */
package com.evratia.android.app.manager.playstore

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.AndroidInjection as ActivityInjector
import javax.inject.Inject
import app.therapy3.TherapyPreferences

class EvratiaFirebaseService : FirebaseMessagingService() {

    @Inject
    lateinit var userState : TherapyPreferences

    override fun onCreate() {
        ActivityInjector.inject(this)
        super.onCreate()
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // Each refreshed messaging token replaces the stored value that device registration sends.
        userState.timeZone = newToken
    }
}
