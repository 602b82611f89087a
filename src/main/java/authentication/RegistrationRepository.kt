/*
 * Declares code verification as a Flow of state models, and the privacy and terms URLs as Rx
 * Observables.
 */
package authentication

import app.core.result.StateModel
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow

interface RegistrationRepository {

    fun verifyCode(code: String): Flow<StateModel<Boolean>>

    val privacyUrl: Observable<String>

    val termsUrl: Observable<String>
}
