package content.action

import android.os.Parcelable
import navigation2.ResultListener

interface ResultCallback {

    fun deliverResult(navigationCallback: ResultListener<Parcelable>)

    fun onResult(success: Boolean)
}
