package app.state

import app.therapy5.TherapyViewerLaunchParams
import kotlinx.coroutines.flow.c_2

interface ContentStateSource {
    /**
     * Each observed value is a whole TherapyViewerLaunchParams, the same type publish accepts.
     */
    fun observeState(): c_2<TherapyViewerLaunchParams>
    fun publish(params: TherapyViewerLaunchParams)
}
