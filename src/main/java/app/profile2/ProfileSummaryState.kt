/*
 * Supplies therapy content for the profile, using the profile repository's content node name as
 * the content name and a constant false for enabled. Both streams are created once at construction
 * and returned unchanged on every call.
 */
package app.profile2

import app.profile.ProfileRepository
import app.alnoro.LessonContentView
import io.reactivex.rxjava3.core.Observable
import therapy2.TherapyRepository
import therapycontent.TherapyContentProvider

class ProfileSummaryState(
        profileRepository: ProfileRepository,
        therapyRepository: TherapyRepository,
        therapyStateManager: LessonContentView
) : TherapyContentProvider(therapyRepository, therapyStateManager), ProfileContentComponent {

    private val profileIdStream = profileRepository.observeContentNodeName()
    /**
     * Emits false once and completes, so observeEnabled never reports true.
     */
    private val alwaysFalse = Observable.just(false)

    override fun observeContentName(): Observable<String> {
        return profileIdStream
    }

    override fun observeEnabled(): Observable<Boolean> {
        return alwaysFalse
    }
}
