/*
 * Plugs injected per-class worker factories into WorkManager: createWorker resolves the requested
 * class name, finds a matching map entry, takes a factory from its Provider and delegates
 * creation. Returning null lets WorkManager fall back to its default factory.
 */
package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.context.di.WorkerFactory
import javax.inject.Provider
import androidx.work.WorkerFactory as FutureWorkerFactory

class DelegatingWorkerFactory(
  private val workerFactories: @JvmSuppressWildcards Map<Class<out ListenableWorker>, Provider<WorkerFactory>>
): FutureWorkerFactory() {
  
  
  override fun createWorker(
    appContext: Context,
    workerClassName: String,
    workerParameters: WorkerParameters
  ): ListenableWorker? {
    // Uses the first registered worker class that is the requested class or a subclass of it
    return workerFactories.entries
      .firstOrNull {
        try {
          Class.forName(workerClassName).isAssignableFrom(it.key)
        } catch (e: Exception) {
          // Unloadable names match nothing, giving null.
          false
        }
      }.let {
        it?.value?.get()
      }?.createWorker(appContext, workerParameters)
  }
}
