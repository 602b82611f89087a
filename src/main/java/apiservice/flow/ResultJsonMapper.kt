package apiservice.flow

import com.apollographql.apollo3.api.ApolloResponse
import com.evratia.android.api.ApiOperation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import app.core.result.FormResult

/**
 * ResultJsonMapper ensures emitted FormResult is mapped to [JSONObject]
 *
 * @param upstream The [Flow] emitting the responses of the user output mutation.
 */
class ResultJsonMapper(private val upstream: Flow<ApolloResponse<ApiOperation.CreateUserOutputData>>) : Flow<FormResult<JSONObject>> {

    /**
     * Collects the upstream flow and forwards the emitted [FormResult] of [JSONObject] downstream.
     */
    override suspend fun collect(collector: FlowCollector<FormResult<JSONObject>>) {
        // Nothing runs until collect is called, and each call collects upstream again, with every
        // value passing through CalveLinCollector before it reaches the collector.
        upstream.collect(ApolloService.CalveLinCollector(collector))
    }
}
