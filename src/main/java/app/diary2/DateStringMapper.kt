package app.diary2

import app.datetime.DateParser
import et.k_2
import java.util.Date

/** Emits the current date formatted by the given parser; emits nothing without a parser. */
object DateStringMapper : (DateParser?) -> k_2<String?> {
    /**
     * With a null parser the emitter is never called, so no date is passed on.
     */
    override fun invoke(dateParser: DateParser?): k_2<String?> {
       return k_2.p { emitter ->
            if (dateParser != null) {
                emitter.f(dateParser.format2(Date()))
            }
        }
    }
}
