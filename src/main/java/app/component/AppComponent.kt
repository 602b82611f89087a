/*
 * Declares the app's singleton-scoped Dagger root graph, built from the listed modules, which
 * injects SnorkelApplication through AndroidInjector. Its builder takes the Application and a
 * Context as bound instances before build() creates the graph, so any module can request either
 * without providing it.
 */
package app.component

import android.app.Application
import android.content.Context
import app.di.AnalyticsModule
import app.di2.AppInitModule
import app.di2.RepositoryModule
import app.di2.SharedModule
import app.di4.ActivityModule
import app.di4.AppModule
import app.di4.AuthModule
import app.di4.CoordinatorModule
import app.di4.DebugModule
import app.di4.NavigationModule
import app.di4.NetworkModule
import app.di4.OnboardingModule
import app.di4.ReviewModule
import app.di4.StartupTaskModule
import app.di4.ViewModelModule
import com.evratia.android.app.SnorkelApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class, InjectorModule::class, AppModule::class, NavigationModule::class,
        CoordinatorModule::class, ActivityModule::class, ViewModelModule::class, AuthModule::class, OnboardingModule::class,
        StartupTaskModule::class, DebugModule::class, NetworkModule::class, ReviewModule::class, AnalyticsModule::class,
        app.di3.ServiceModule::class, modules.ServiceModule::class, AppInitModule::class, RepositoryModule::class, SharedModule::class,
    ]
)
interface AppComponent : AndroidInjector<SnorkelApplication> {
    @Component.Builder
    interface Builder {
        /**
         * Both setApplication and setContext must be called before build(). Dagger's generated
         * builder throws from build() when a required bound instance is missing.
         */
        @BindsInstance fun setApplication(app: Application): Builder
        fun build(): AppComponent
        @BindsInstance fun setContext(context: Context): Builder
    }
}
