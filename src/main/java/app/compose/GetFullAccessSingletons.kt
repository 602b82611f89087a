/*
 * Keeps two composable lambdas as singletons: a text hint for the access code field, and a close
 * icon tinted with the Material 3 inverseOnSurface color. The two properties at the bottom are
 * getters that return those same stored lambdas rather than building new ones.
 */
package app.compose

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evratia.android.app.R

object GetFullAccessSingletons {
    val accessCodeHintContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.auth_access_code_hint)
        )
    }
    val closeButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_icon_close),
            contentDescription = stringResource(R.string.get_full_access_close_button_tag),
            tint = MaterialTheme.colorScheme.inverseOnSurface
        )
    }

    val accessCodeHintContentProperty: @Composable () -> Unit
        get() = accessCodeHintContent
    val closeButtonContentProperty: @Composable () -> Unit
        get() = closeButtonContent
}
