/*
 * Contract to observe launch params as a Flow and publish new ones.
 */
package app.state

import app.therapy5.TherapyViewerLaunchParams
import kotlinx.coroutines.flow.Flow

interface ContentStateSource {
    fun observeState(): Flow<TherapyViewerLaunchParams>
    fun publish(params: TherapyViewerLaunchParams)
}
