package app.component

import android.app.Application
import android.content.Context
import com.evratia.android.app.SnorkelApplication
import dagger.android.AndroidInjector

interface AppComponent : AndroidInjector<SnorkelApplication> {
    interface Builder {
        /**
         * setApplication accepts null, while setContext needs a non-null context.
         */
        fun setApplication(app: Application?): Builder
        fun build(): AppComponent
        fun setContext(context: Context): Builder
    }
}
