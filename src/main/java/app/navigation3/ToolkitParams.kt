/*
 * Supplies an optional AnimationSet as the toolkit flow's start params, null by default.
 */
package app.navigation3

import app.coordinator2.AnimationSet
import navigation2.NavParams

class ToolkitParams : NavParams {
   override var startParams: AnimationSet? = null

}
