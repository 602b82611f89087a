/*
 * Builds a DailyReminderScheduler directly from an Android Context by calling its constructor,
 * without a module method, so no null check is applied.
 */
package app.context.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<DailyReminderScheduler> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static DailyReminderScheduler newInstance(Context context) {
    return new DailyReminderScheduler(context);
  }

  @Override
  public DailyReminderScheduler get() {
    // The Context is fetched per call, and each call returns a new scheduler.
    return newInstance(contextProvider.get());
  }
}
