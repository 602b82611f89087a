/*
 * Draws a full-width card with rounded corners on the theme's surface color, with a title and a
 * description stacked on the left and an illustration on the right. The text, style and picture
 * all come from resources and the theme, and the card holds no state and takes no callbacks.
 */
package app.goals.compose

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.goals.R
import app.resources.SpacingDp
import app.resources.CornerRadius
import app.typography.primary

@Composable
fun AddGoalTutorialCard() {
    // Every child has a weight, so the weights share out all the width and SpaceEvenly has no
    // spare room left to place.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CornerRadius.TOPIC_CARD.int.dp))
            .background(MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 3 and 1 give this column 3/(3+1) = 75% of the row's width, and the image
        // gets the other 25%. The column's padding is then taken from inside that share.
        Column(
            modifier = Modifier
                .weight(3f)
                .padding(
                    horizontal = SpacingDp.MediumTwo.dp,
                    vertical = SpacingDp.SmallOne.dp
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.add_goal_tutorial_title),
                modifier = Modifier
                    .padding(vertical = SpacingDp.XtraSmall.dp),
                style = MaterialTheme.typography.titleMedium
            )
            // The description starts from bodySmall, passes through primary(), and is then copied
            // with a Normal font weight, so it ends up with normal weight whatever weight those
            // earlier steps set.
            Text(
                text = stringResource(R.string.add_goal_tutorial_description),
                modifier = Modifier
                    .padding(vertical = SpacingDp.XtraSmall.dp),
                style = MaterialTheme.typography.bodySmall.primary().copy(
                    fontWeight = FontWeight.Normal
                )
            )
        }
        Image(
            painter = painterResource(R.drawable.add_goal_tutorial_illustration),
            contentDescription = "",
            modifier = Modifier.weight(1f)
        )
    }
}
