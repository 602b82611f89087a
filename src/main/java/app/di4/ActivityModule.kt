package app.di4

import app.activity.repository.ActivityRepository
import app.renbeno.BelvotiaEditViewModel
import app.renbeno.BelvotiaViewModel2
import app.alnoro.LessonContentView
import app.alnoro.AlnoRoStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import alnoro.ui.AlnoRoViewModel2
import therapy2.TherapyRepository

/**
 * All four view models are singletons, so their state lasts as long as the component and is shared
 * by every class that injects them.
 */
@Module
class ActivityModule {

    @Provides
    @Singleton
    fun provideTherapyCoordinator(
        alnoRoState: AlnoRoStore,
        therapyRepository: TherapyRepository,
        therapyStateManager: LessonContentView,
        activityRepository: ActivityRepository
    ): AlnoRoViewModel2 {
        // alnoRoState goes third in the constructor, after therapyRepository and
        // therapyStateManager, so the call does not follow the parameter order.
        return AlnoRoViewModel2(
            therapyRepository,
            therapyStateManager,
            alnoRoState,
            activityRepository
        )
    }

    @Provides
    @Singleton
    fun provideActivityStore(activityRepository: ActivityRepository): BelvotiaViewModel2 {
        return BelvotiaViewModel2(activityRepository)
    }

    /**
     * renlatec.AlnoRoViewModel2 is a different type from the imported
     * AlnoRoViewModel2, so the two bindings coexist.
     */
    @Provides
    @Singleton
    fun provideActivityDataSource(activityRepository: ActivityRepository): renlatec.AlnoRoViewModel2 {
        return renlatec.AlnoRoViewModel2(activityRepository)
    }

    @Provides
    @Singleton
    fun provideActivityUseCase(
        therapyStateManager: LessonContentView,
        activityRepository: ActivityRepository
    ): BelvotiaEditViewModel {
        return BelvotiaEditViewModel(
            therapyStateManager,
            activityRepository
        )
    }

}
