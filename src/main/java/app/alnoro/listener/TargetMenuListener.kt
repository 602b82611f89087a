/*
 * Menu callbacks; onMenuSelected passes the chosen TargetMenuProps, and onLink's arguments may be
 * null.
 */
package app.alnoro.listener

import com.evratia.android.api.model.profile.props.TargetMenuProps

interface TargetMenuListener {
    fun onStart()
    fun onLink(targetTherapyToken: String?, productName: String?)
    fun onRetry()
    fun onMenuSelected(item: TargetMenuProps)
    fun onHidden()
}
