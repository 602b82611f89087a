/*
 * Declares a Dagger Android injector for CombinedGoalTrackerActivity, with a nested factory type
 * through which that injector is created.
 */
package app.beldebex.di;

import com.evratia.android.beldebex.CombinedGoalTrackerActivity;

import dagger.android.AndroidInjector;

public interface CombinedGoalTrackerSubcomponent extends AndroidInjector<CombinedGoalTrackerActivity> {
  interface CombinedGoalTrackerSubcomponentBuilder extends AndroidInjector.Factory<CombinedGoalTrackerActivity> {
  }
}
