package app.therapy4

import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference

/**
 * The content node that TherapyContentController.loadContent loads.
 */
data class TherapyContentInput(val reference: ContentReference?)
