package content.action

import android.os.Parcelable
import navigation2.ResultListener

interface ResultCallback {

    fun deliverResult(navigationCallback: ResultListener<Parcelable>)

    /** A summary's completion; coordinators that host a summary override it. */
    fun onResult(success: Boolean) {}
}
