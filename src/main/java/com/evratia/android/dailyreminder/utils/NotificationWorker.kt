/*
 * Posts the daily reminder notification when WorkManager runs this worker, then keeps rescheduling
 * the reminder from times emitted by the preferences queue. doWork builds a tap intent to the
 * activity class supplied by ActivityProvider and posts the notification. It then subscribes to
 * TherapyPreferences.syncQueue, and each emitted time string goes through applyReminderTime, which
 * hands a time dated today to DailyReminderScheduler. NotificationWorkerFactory passes its three
 * dependencies into every worker it creates.
 */
package com.evratia.android.dailyreminder.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evratia.android.R
import com.evratia.android.core.utils.DateTimeInfo
import app.session2.AppLocale
import app.therapy3.TherapyPreferences
import app.context.di.ActivityProvider
import app.context.di.DailyReminderScheduler
import app.context.di.WorkerFactory
import java.util.Calendar
import java.util.Date

class NotificationWorker(
    private val context: Context,
    params: WorkerParameters,
    private val userState: TherapyPreferences,
    private val notificationUtils: DailyReminderScheduler,
    private val activityLauncherProvider: ActivityProvider,
) : Worker(context, params) {
    companion object {
        private const val TAG = "NotificationWorker"
        private const val NOTIFICATION_ID_KEY = "notification_id_key"
        /**
         * Fixed id, so each run replaces the previous reminder notification instead of adding
         * another one; the same id is also put into the tap intent as an extra.
         */
        private const val NOTIFICATION_ID = 1
        private const val REMINDER_NOTIFICATION_CHANNEL_ID = "reminders notification channel"

        private fun logError(t: Throwable) {
            Log.e(TAG, t.stackTraceToString())
        }

        /**
         * Only the hour and minute of the parsed time are kept, and they are moved onto the
         * current date. Parsing 8:30 at 14:05:17 gives today at 08:30:17, because the seconds and
         * milliseconds stay those of now. If parsing gives null, the current time is used instead.
         */
        private fun applyReminderTime(worker: NotificationWorker, timeString: String) {
            DateTimeInfo.timeFormat.parse(timeString).let { parsedTime ->
                val calendar = Calendar.getInstance(AppLocale.locale)
                calendar.time = parsedTime ?: Date()

                Calendar.getInstance(AppLocale.locale).apply {
                    set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
                }.also { adjustedCalendar ->
                    val date = DateTimeInfo.fromDate(adjustedCalendar.time)
                    worker.notificationUtils.scheduleDailyReminder(date)
                }
            }
        }
    }

    private fun observeDailyReminderTime() {
        // Subscribed on every run after the notification is posted, and the returned subscription
        // is not kept. Errors that reach the error callback are only logged with their stack
        // trace.
        userState.syncQueue.subscribe(
            { applyReminderTime(this, it) },
            Companion::logError
        )
    }

    override fun doWork(): Result {
        val intent = Intent(context, activityLauncherProvider.getActivityClass()).apply {
            // NEW_TASK is required to start an activity from a non-activity context, and
            // CLEAR_TASK drops any existing task, so a tap opens the activity fresh.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(NOTIFICATION_ID_KEY, NOTIFICATION_ID)
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val dailyReminderText = applicationContext.getString(R.string.daily_reminder_notification_text)
        val builder =
            NotificationCompat.Builder(
                applicationContext,
                REMINDER_NOTIFICATION_CHANNEL_ID
            ).setSmallIcon(R.drawable.ic_notification)
                .setStyle(NotificationCompat.BigTextStyle().bigText(dailyReminderText))
                .setContentText(dailyReminderText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationManager.notify(NOTIFICATION_ID, builder.build())

        observeDailyReminderTime()
        return Result.success()
    }

    class NotificationWorkerFactory(
        private val userState: TherapyPreferences,
        private val notificationUtils: DailyReminderScheduler,
        private val launcherActivity: ActivityProvider
    ) : WorkerFactory {
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker = NotificationWorker(
            appContext,
            params,
            userState,
            notificationUtils,
            launcherActivity
        )
    }
}
