package app.therapy.input

import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo

/** A content state to save for a therapy. */
data class ContentStateInput(
    val therapyName: String,
    val therapyVersion: String,
    val contentState: ContentStateInfo,
)
