/*
 * Marks profile content as a therapy content source without adding any members.
 */
package app.profile2

import therapycontent.TherapyContentSource

interface ProfileContentComponent : TherapyContentSource
