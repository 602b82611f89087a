/*
 * Helpers that push an optional session detail or icon id into a header view, leaving the view
 * untouched when the value is null.
 */
package app.progress.detail

import com.evratia.android.common.ui.view.progress.ProgressSessionDetailHeaderView

import app.progress3.SessionDetailModel

fun bindSession(header: ProgressSessionDetailHeaderView, sessionDetail: SessionDetailModel?) {
    if (sessionDetail == null) return
    header.bindSessionDetail(sessionDetail)
}

fun bindImage(header: ProgressSessionDetailHeaderView, imageId: Int?) {
    if (imageId == null) return
    header.setIcon(imageId)
}
