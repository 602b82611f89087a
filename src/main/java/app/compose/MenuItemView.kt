/*
 * Renders one profile menu entry as a clickable column: an optional divider above, the title text
 * and an optional divider below. A tap becomes a MenuItemClickEvent passed to onClick, but only
 * when the item has a target URL key.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.help.ClickEvent
import app.resources.SpacingDp
import com.evratia.android.api.model.profile.MenuItem

@Composable
fun MenuItemView(
    item: MenuItem,
    onClick: (ClickEvent) -> Unit
) {
    Column(
        modifier = Modifier.clickable {
            // let runs even when props or the key is null, so the null check inside is what drops
            // taps on items without a target; no event is sent for them.
            item.props?.targetUrlKey.let { url ->
                if (url != null) {
                    onClick(
                        ClickEvent.MenuItemClickEvent(
                            title = item.props?.title,
                            targetUrlKey = url,
                            analyticsProps = item.props?.analyticsProps
                        )
                    )
                }
            }
        }
    ) {
        // Missing props or a null flag counts as false, so no divider is drawn.
        if (item.props?.separatorAbove == true) {
            Divider(
                color = MaterialTheme.colorScheme.outlineVariant,
                thickness = SpacingDp.One.dp
            )
        }

        Text(
            text = item.props?.title.orEmpty(),
            modifier = Modifier
                .padding(vertical = SpacingDp.MediumFour.dp),
            style = MaterialTheme.typography.titleMedium,
        )

        if (item.props?.separatorBelow == true) {
            Divider(
                color = MaterialTheme.colorScheme.outlineVariant,
                thickness = SpacingDp.One.dp
            )
        }
    }
}
