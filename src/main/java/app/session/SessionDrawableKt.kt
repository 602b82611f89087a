/*
 * Picks a session's illustration from the receiver index and the user's assigned therapy, where
 * index 0 maps to the first image. Each therapy has its own table, and an index outside that table
 * gives null. IbsEmTherapy gives null for every index.
 */
package app.session

import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy

/**
 * The outer when has no else, so every AssignedTherapy subtype must appear; a new therapy will not
 * compile until it gets a branch.
 */
fun Int.sessionDrawable(assignedTherapy: AssignedTherapy): Int? =
    when (assignedTherapy) {
        is AssignedTherapy.IbsTherapy, is AssignedTherapy.UnknownTherapy, is AssignedTherapy.MockTherapy -> when (
            this
        ) {
            0 -> R.drawable.woman_with_trees
            1 -> 2131231164
            2 -> 2131231159
            3 -> 2131231160
            4 -> 2131231166
            5 -> 2131231158
            6 -> 2131231165
            7 -> 2131231163
            8 -> 2131231162
            9 -> 2131231161
            else -> null
        }

        // This therapy has no session illustrations.
        is AssignedTherapy.IbsEmTherapy -> null
        is AssignedTherapy.VulvarPainTherapy -> when (this) {
            0 -> R.drawable.woman_with_trees
            1 -> R.drawable.man_resting_woods
            2 -> R.drawable.woman_heart_brain
            3 -> R.drawable.woman_in_bed
            4 -> R.drawable.man_woman_conversation
            5 -> R.drawable.woman_heels_walking
            else -> null
        }

        is AssignedTherapy.PruritisTherapy -> when (this) {
            0 -> R.drawable.pruritus_session_one
            1 -> R.drawable.pruritus_session_two
            2 -> R.drawable.pruritus_session_three
            3 -> R.drawable.pruritus_session_four
            4 -> R.drawable.pruritus_session_five
            else -> null
        }

        is AssignedTherapy.TinnitusTherapy -> when (this) {
            0 -> R.drawable.tinnitus_session_one
            1 -> R.drawable.tinnitus_session_two
            2 -> R.drawable.tinnitus_session_three
            3 -> R.drawable.tinnitus_session_four
            4 -> R.drawable.tinnitus_session_five
            else -> null
        }
    }
