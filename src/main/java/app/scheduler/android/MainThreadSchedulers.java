/*
 * Supplies one shared scheduler bound to the main Looper with asynchronous messages. The holder
 * class builds it lazily on first use, and RxAndroidPlugins hooks may replace it both at
 * initialization and on each mainThread() call.
 */
package app.scheduler.android;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;

import io.reactivex.rxjava3.core.Scheduler;

public final class MainThreadSchedulers {
  private static final Scheduler mainThreadScheduler =
      RxAndroidPlugins.initMainThreadScheduler(() -> createMainScheduler());

  private static Scheduler createMainScheduler() {
    return MainHolder.instance;
  }

  /** A {@link Scheduler} which executes actions on Android's main thread. */
  public static Scheduler mainThread() {
    return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
  }

  private static final class MainHolder {
    static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
  }
}
