package app.diary2

import app.datetime.DateParser
import io.reactivex.rxjava3.core.Observable
import java.util.Date

/** Emits the current date formatted by the given parser; emits nothing without a parser. */
object DateStringMapper : (DateParser?) -> Observable<String> {
    /**
     * With a null parser the emitter is never called, so no date is passed on.
     */
    override fun invoke(dateParser: DateParser?): Observable<String> {
       return Observable.create { emitter ->
            if (dateParser != null) {
                dateParser.format(Date())?.let { emitter.onNext(it) }
            }
        }
    }
}
