/*
 * Builds the reminder notification channel with a localized name and description and vibration
 * enabled, then registers it with the system NotificationManager.
 */
package app.context.di

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.evratia.android.R
import javax.inject.Inject

class NotificationChannelHelper @Inject constructor(private val applicationContext: Context) {

    fun createReminderChannel() {
        val name = applicationContext.getString(R.string.notification_channel_name)
        val descriptionText = applicationContext.getString(R.string.notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // The system identifies the channel by this ID string, so changing it registers a separate
        // channel instead of altering this one.
        val channel = NotificationChannel("reminders notification channel", name, importance).apply {
            description = descriptionText
            enableVibration(true)
        }


        // Register the channel with the system
        val notificationManager =
            ContextCompat.getSystemService(applicationContext, NotificationManager::class.java) as NotificationManager
        // Registering an ID that already exists does not create a duplicate channel.
        notificationManager.createNotificationChannel(channel)
    }

}
