/*
 * Holds one composable lambda that draws the close icon for a configurable modal, tinted with the
 * Material 2 theme's onBackground color; content is a getter that hands back that same stored
 * lambda.
 */
package app.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evratia.android.app.R

object ConfigurableModalSingletons {
    val configurableModalContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_icon_close),
            contentDescription = stringResource(R.string.get_full_access_close_button_tag),
            tint = MaterialTheme.colors.onBackground
        )
    }

    val content: @Composable () -> Unit
        get() = configurableModalContent

}
