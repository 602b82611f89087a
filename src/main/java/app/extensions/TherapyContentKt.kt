/*
 * Reads a raw resource by ID and parses it into therapy content models, returning an empty list
 * when parsing yields null.
 */
package app.extensions

import android.content.Context
import androidx.annotation.RawRes
import app.core.livedata.readRawResource
import app.rx.parseTherapyContentList
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

internal fun Context.loadTherapyContent(@RawRes fileId: Int): List<TherapyContentModel> {
    return fileId.readRawResource(this).parseTherapyContentList() ?: emptyList()
}
