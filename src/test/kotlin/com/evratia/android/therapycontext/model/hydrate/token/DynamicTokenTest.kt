/*
 * Tests that a getScoreIndicator dynamic token built over an assessment with no score data emits
 * one ScoreIndicatorToken whose four fields are all null. The content source is a stub that serves
 * a single assessment model.
 */
package com.evratia.android.therapycontext.model.hydrate.token

import app.datetime.DateParser
import app.journal.JournalEntrySource
import app.therapy.content.ContentDataSource
import app.therapy.content.ContentToken
import com.evratia.android.core.model.LoggedInUserInfo
import com.evratia.android.therapycontext.model.activity.ActivityRecordFetchInfo
import com.evratia.android.therapycontext.model.assessment.MultiScoreAssessmentInfo
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.TherapyContentProperty
import com.evratia.android.therapycontext.model.hydrate.UserOutputPath
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class DynamicTokenTest {

    /**
     * The stream's test() observer records every emission, so comparing against a one-item list
     * requires exactly one indicator, with all fields null.
     */
    @Test
    fun aMultiScoreIndicatorWhoseScoreIsEmptyShowsNoScore() {
        // Both maxEntries and scoreInfoList are null; this is the empty score that the test name
        // refers to.
        val props = TherapyContentProperty(null, null, MultiScoreAssessmentInfo(maxEntries = null, scoreInfoList = null), null, contentSummary = null, gating = null, style = null)
        val assessment = TherapyContentModel("check", "assessment", "Check", null, props)
        // Only fetchResource and fetchTherapyContent return streams. Every other fetch throws
        // through error() as soon as it is called, so reaching any of them fails the test.
        val source = object : ContentDataSource {
            override fun fetchPersonalModel(): (String, Boolean, Boolean, Any?) -> Observable<ContentToken.PersonalModelToken> = error("unused")
            override fun fetchLabelContent(): (String) -> Observable<TherapyContentModel> = error("unused")
            override fun fetchLoggedInUser(): Observable<LoggedInUserInfo> = error("unused")
            override fun fetchResource(): (String) -> Observable<Any> = { Observable.just("") }
            // Whatever content name is asked for, this lambda returns the same assessment model.
            override fun fetchTherapyContent(): (String) -> Observable<TherapyContentModel> = { Observable.just(assessment) }
            override fun fetchJsonArray(): (String) -> Observable<JSONArray> = error("unused")
            override fun fetchJsonObject(): (String) -> Observable<JSONObject> = error("unused")
            override fun fetchAssessmentMessage(): (DateParser?) -> Observable<String> = error("unused")
            override fun fetchActivityRecord(): (ActivityRecordFetchInfo) -> Observable<JournalEntrySource> = error("unused")
        }
        // The assessment name "check" is the same string given to the model above, and the score
        // is read from the user output path "scores.check".
        val token = DynamicToken("indicator", command = "getScoreIndicator", params = DynamicTokenParam(assessmentName = "check", scoreRef = UserOutputPath("scores.check")))

        // The score indicator shows no score; before, the cast to Int ended the stream with an error.
        assertEquals(listOf(ContentToken.ScoreIndicatorToken(null, null, null, null)), token.fetchValue(source)!!.test().values())
    }
}
