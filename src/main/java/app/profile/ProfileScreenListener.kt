package app.profile

import app.alnoro.listener.ProfileActionListener
import navigation2.NavigationCallback

/**
 * The profile flow as its screens see it. As the target menu's NavigationCallback it opens the
 * content node that the screen stored in ProfileRepository, as onStart does.
 */
interface ProfileScreenListener : ProfileActionListener, NavigationCallback<Unit> {
    override fun invoke() = onStart()
}
