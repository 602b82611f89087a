/*
 * Models a banner as either shown, carrying its text, styling, links and optional button, or
 * hidden, with the banner style read from a raw string.
 */
package app.banner

import android.text.Spannable
import app.therapy5.ViewerTab
import com.evratia.android.apiservice.model.component.Component

sealed class Banner {
    data class Show(private val uid: String, val name: String, val title: String, val message: Spannable, private val context: ViewerTab, private val iconIsVisible: Boolean, val dismissIsVisible: Boolean, val actionUrl: String?, val imageUrl: String?, val bannerStyle: BannerStyle, val buttonInfo: Component.ButtonProperty?) :
        Banner()


    object Hidden : Banner()

    enum class BannerStyle {
        Default,
        Warning
                ;

        companion object {
            /**
             * Maps only the exact lowercase strings; any other input, such as "Warning" or "info",
             * falls back to Default.
             */
            fun parse(raw: String): BannerStyle {
                return when (raw) {
                    "default" -> Default
                    "warning" -> Warning
                    else -> Default
                }
            }
        }
    }
}
