/*
 * Returns TherapyContext.empty() on every call, as a zero-argument function.
 */
package app.ui.main

import com.evratia.android.therapycontext.model.TherapyContext

object DefaultContextProvider : Function0<TherapyContext> {
    override fun invoke(): TherapyContext = TherapyContext.empty()
}
