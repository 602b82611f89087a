/*
 * Builds an immutable activity model from three kinds of API results: the all-activities query,
 * the unlock mutation and the update mutation, each through its own factory in the companion. Each
 * factory throws ApiFailureException on a null result, maps type and subType through the activity2
 * enums, and keeps payload only when it arrives as a String. The updated method then derives
 * changed copies locally, such as a new lock state or new entry counts, and never touches title,
 * type, subType, session context or description.
 */
package app.activity

import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.ModuleType
import app.errors.ApiFailureException
import com.evratia.android.api.GetAllActivitiesQuery
import com.evratia.android.api.UnlockActivityMutation
import com.evratia.android.api.UpdateActivityMutation

data class ActivityModel(
		val title: String,
		val type: ActivityType,
		val subType: ModuleType,
		val description: String,
		val sessionContext: ActivitySessionContextModel,
		val isLocked: Boolean,
		val numberOfEntriesAssigned: Int,
		val numberOfEntriesCompleted: Int,
		val numberOfEntries: Int,
		val payload: String?
) : ActivityInfoModel {
	// Thought patterns report their progress as the total number of entries
	val progress: Int
		get() =
			if (type == ActivityType.ZalriRex)
				/**
				 * E.g. 3 entries with 1 completed gives progress 3 for ZalriRex, 1
				 * otherwise.
				 */
				numberOfEntries
			else
				numberOfEntriesCompleted

	/**
	 * Returns a new model in which each non-null argument replaces the current value and each null
	 * keeps it; for example updated(isLocked = false) on a locked model yields an otherwise equal
	 * model that is unlocked. Because null means keep, this method cannot set payload back to
	 * null.
	 */
	fun updated(
			isLocked: Boolean? = null,
			payload: String? = null,
			numberOfEntriesAssigned: Int? = null,
			numberOfEntries: Int? = null,
			numberOfEntriesCompleted: Int? = null
	): ActivityModel {
		return ActivityModel(
				type = type,
				title = title,
				subType = subType,
				sessionContext = sessionContext,
				payload = payload ?: this.payload,
				isLocked = isLocked ?: this.isLocked,
				numberOfEntriesAssigned = numberOfEntriesAssigned ?: this.numberOfEntriesAssigned,
				numberOfEntries = numberOfEntries ?: this.numberOfEntries,
				numberOfEntriesCompleted = numberOfEntriesCompleted ?: this.numberOfEntriesCompleted,
				description = description
		)
	}


	companion object Factory {

		/**
		 * Query results may lack counts and a description, so missing counts become 0 and a
		 * missing description becomes an empty string; the session context goes through
		 * ActivitySessionContextModel.parse, and a null result from it throws.
		 */
		fun fromActivityDto(activity: GetAllActivitiesQuery.Activity?): ActivityModel {
			if (activity == null)
				throw ApiFailureException("Unable to parse ActivityModel.unlockActivityData is null")

			return ActivityModel(
					type = ActivityType.fromActivityTypeEnum(activity.type),
					title = activity.title,
					payload = activity.payload as? String,
					subType = ModuleType.fromRawValue(activity.name),
					sessionContext = ActivitySessionContextModel.parse(activity.sessionContext)
							?: throw ApiFailureException("Unable to parse ActivityModel.context is null"),
					isLocked = activity.isLocked,
					numberOfEntriesAssigned = activity.numberOfEntriesAssigned ?: 0,
					numberOfEntriesCompleted = activity.numberOfEntriesCompleted ?: 0,
					numberOfEntries = activity.numberOfEntries ?: 0,
					description = activity.description ?: ""
			)
		}

		/**
		 * Unlike the query factory, the unlock result's counts are used as given and the session
		 * context is built straight from its name and index; description is set to an empty string
		 * here.
		 */
		fun fromUnlockActivity(unlockActivityData: UnlockActivityMutation.UnlockActivity?): ActivityModel {
			if (unlockActivityData == null)
				throw ApiFailureException("Unable to parse ActivityModel.UnlockActivity is null")

			return ActivityModel(
					type = ActivityType.fromActivityTypeEnum(unlockActivityData.type),
					title = unlockActivityData.title,
					payload = unlockActivityData.payload as? String,
					sessionContext = ActivitySessionContextModel(
							name = unlockActivityData.sessionContext.name,
							index = unlockActivityData.sessionContext.index),
					isLocked = unlockActivityData.isLocked,
					subType = ModuleType.fromRawValue(unlockActivityData.subType),
					numberOfEntries = unlockActivityData.numberOfEntries,
					numberOfEntriesAssigned = unlockActivityData.numberOfEntriesAssigned,
					numberOfEntriesCompleted = unlockActivityData.numberOfEntriesCompleted,
					description = ""
			)
		}

		/**
		 * Same mapping as fromUnlockActivity, applied to the update mutation's result, with
		 * isLocked read through isLocked().
		 */
		fun fromUpdateActivity(updateActivityData: UpdateActivityMutation.UpdatedActivity?) : ActivityModel {

			if (updateActivityData == null)
				throw ApiFailureException("Unable to parse ActivityModel.unlockActivityData is null")

			return ActivityModel(
					type = ActivityType.fromActivityTypeEnum(updateActivityData.type),
					title = updateActivityData.title,
					payload = updateActivityData.payload as? String,
					sessionContext = ActivitySessionContextModel(
							name = updateActivityData.sessionContext.name,
							index = updateActivityData.sessionContext.index),
					isLocked = updateActivityData.isLocked(),
					subType = ModuleType.fromRawValue(updateActivityData.subType),
					numberOfEntries = updateActivityData.numberOfEntries,
					numberOfEntriesCompleted = updateActivityData.numberOfEntriesCompleted,
					numberOfEntriesAssigned = updateActivityData.numberOfEntriesAssigned,
					description = ""
			)

		}


	}

}
