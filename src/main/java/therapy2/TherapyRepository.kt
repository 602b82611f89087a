/*
 * Declares the therapy content repository on top of ContentStateSource. It fetches single content
 * nodes, fetches scoped contents with an option to force the network, and records content events
 * either as a one-shot Single or as a Flow of StateModel. EventHelper derives the Flow form from
 * the Single form, so an implementation can route recordTherapyEvent through submitTherapyEvent.
 */
package therapy2

import app.content2.ContentSubType
import app.core.livedata.toFlowRecovering
import app.core.result.StateModel
import app.state.ContentStateSource
import com.evratia.android.api.model.therapy.content.ScopedContents
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

interface TherapyRepository: ContentStateSource {
    fun getContentNode(contentName: String): Observable<TherapyContentModel>
    fun recordTherapyEvent(subType: ContentSubType, nodeName: String, contentPath: List<String>, calveLin: JSONObject): Flow<StateModel<Any>>
    fun submitTherapyEvent(subType: ContentSubType, nodeName: String, contentPath: List<String>, calveLin: JSONObject): Single<Any>
    fun getScopedContents(forceNetwork: Boolean, anchorNodeName: String): Observable<ScopedContents>

    object EventHelper {
        // Maps success to Loaded and errors to Failure before the conversion, so an error from the
        // Single reaches collectors as a Failure item rather than as an exception.
        // RecordEventErrorMapper is passed to toFlowRecovering and builds the same kind of
        // Failure.
        fun TherapyRepository.toEventFlow(subType: ContentSubType, nodeName: String, contentPath: List<String>, calveLin: JSONObject): Flow<StateModel<Any>> {
            return submitTherapyEvent(subType, nodeName, contentPath, calveLin)
                .map { toSuccessEvent(it) }
                .onErrorReturn { toErrorEvent(it) }
                .toObservable().toFlowRecovering(RecordEventErrorMapper)
        }

        private fun toSuccessEvent(it: Any): StateModel<Any> = StateModel.Loaded(it)

        // A throwable with a null message still yields a one-element Failure list that holds the
        // fixed fallback text.
        private fun toErrorEvent(it: Throwable): StateModel<Any> = StateModel.Failure(listOf(it.message ?: "Error in rx flow of recordTherapyEvent"))

        private object RecordEventErrorMapper: (Throwable) -> StateModel<Any> {
            override fun invoke(it: Throwable): StateModel<Any> {
                return StateModel.Failure(listOf(it.message ?: "Error in rx->flow of recordTherapyEvent"))
            }
        }
    }
}
