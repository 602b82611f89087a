/*
 * Publishes the configured app name as a stream driven by refresh(). Each call pushes a trigger,
 * and the mapped stream reads appConfiguration.appName again.
 */
package app.appname

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.config.AppConfig
import rx.ext.shareLatest

class TriggeredAppNameProvider(appConfiguration: AppConfig) : AppNameProvider {
    private val fetchLatestTrigger: PublishSubject<Unit> = PublishSubject.create()

    /**
     * The name is read at trigger time, not when the provider is constructed.
     */
    private val appName: Observable<String> = fetchLatestTrigger
        .map { appConfiguration.appName }
        .shareLatest()

    override fun getAppName(): Observable<String> = appName

    override fun refresh() {
        fetchLatestTrigger.onNext(Unit)
    }
}
