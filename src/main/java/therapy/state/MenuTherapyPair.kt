package therapy.state

import app.alnoro.TherapySession
import com.evratia.android.api.model.profile.props.TargetMenuProps

/**
 * Holds the global therapy state together with the target menu props.
 */
internal class MenuTherapyPair(
        val therapyState: TherapySession,
        val menuProps: TargetMenuProps
)
