/*
 * Binds SimpleTherapyCoordinator over a bare DuckNavigator; CoordinatorModule's ProfileCoordinator
 * provider takes that coordinator.
 */
package app.di4

import app.navigation.DuckNavigator
import app.navigation3.SimpleTherapyCoordinator
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DebugModule {
    @Provides
    @Singleton
    fun provideDebugCoordinator(navigator: DuckNavigator): SimpleTherapyCoordinator {
        return SimpleTherapyCoordinator(navigator)
    }

    @Provides
    @Singleton
    fun provideDebugNavigator(): DuckNavigator {
        return DuckNavigator()
    }
}
