/*
 * Constraint block that pins an element to its parent's start, vertically centered between the
 * parent's top and bottom.
 */
package sysaro

import androidx.constraintlayout.compose.ConstrainScope

internal object IconConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(
        scope: ConstrainScope,
    ) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
