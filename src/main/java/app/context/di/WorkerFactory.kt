/*
 * Single-method interface that builds a ListenableWorker from a context and WorkerParameters.
 */
package app.context.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

fun interface WorkerFactory {
    fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker
}
