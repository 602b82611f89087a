/*
 * Accepts a TherapyContext only when its hasError flag is false.
 */
package app.ui.main

import com.evratia.android.therapycontext.model.TherapyContext

object NotExpiredPredicate : Function1<TherapyContext, Boolean> {
    override fun invoke(context: TherapyContext): Boolean = context.hasError.not()
}
