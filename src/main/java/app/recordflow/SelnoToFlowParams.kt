/*
 * Carries the activity count a SelnoTo flow run starts with.
 */
package app.recordflow

import navigation2.DialogParams

class SelnoToFlowParams(val assignedActivities: Int) : DialogParams
