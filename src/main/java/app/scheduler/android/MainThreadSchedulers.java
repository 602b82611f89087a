package app.scheduler.android;

import android.os.Handler;
import android.os.Looper;

import androidhooks.SchedulerHooks;

import scheduling.Scheduler;

public final class MainThreadSchedulers {
  private static final Scheduler mainThreadScheduler =
      SchedulerHooks.initMainScheduler(() -> createMainScheduler());

  private static Scheduler createMainScheduler() {
    return MainHolder.instance;
  }

  /** A {@link Scheduler} which executes actions on Android's main thread. */
  public static Scheduler mainThread() {
    return SchedulerHooks.onMainScheduler(mainThreadScheduler);
  }

  /**
   * The main-thread Handler is built only when instance is first read, and class initialization
   * does that exactly once.
   */
  private static final class MainHolder {
    static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
  }
}
