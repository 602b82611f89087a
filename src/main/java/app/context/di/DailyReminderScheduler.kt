/*
 * Schedules or cancels one delayed NotificationWorker run through WorkManager under a single
 * unique work name, so this scheduler keeps at most one reminder pending.
 */
package app.context.di

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.core.livedata.secondsUntil
import com.evratia.android.core.utils.DateTimeInfo
import com.evratia.android.dailyreminder.utils.NotificationWorker
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DailyReminderScheduler @Inject constructor(private val applicationContext: Context) {

    fun scheduleDailyReminder(info: DateTimeInfo?) {
        val workManager = WorkManager.getInstance(applicationContext)

        // A null info or a null date cancels any pending reminder instead of scheduling one.
        info?.date?.let {
            val secondsFromNow = Date().secondsUntil(it)

            val work =
                OneTimeWorkRequestBuilder<NotificationWorker>().setInitialDelay(
                    secondsFromNow,
                    TimeUnit.SECONDS
                ).build()
            // REPLACE cancels the earlier pending request under this name, so rescheduling moves
            // the reminder rather than adding a second one.
            workManager.enqueueUniqueWork(
                WORK_TAG,
                ExistingWorkPolicy.REPLACE,
                work
            )
        } ?: run {
            workManager.cancelUniqueWork(WORK_TAG)
        }
    }

    companion object {
        private const val WORK_TAG = "daily notification work"
    }

}
