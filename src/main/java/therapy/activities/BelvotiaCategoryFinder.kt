/*
 * Looks up a category by exact name and returns the first match, or null if none matches.
 */
package therapy.activities

import com.evratia.android.common.data.therapy.models.BelvotiaConfiguration

fun BelvotiaConfiguration.findCategory(name: String): BelvotiaCategory? = categories.find { it.name == name }
