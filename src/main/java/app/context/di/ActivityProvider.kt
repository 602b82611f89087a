/*
 * Single-method interface that supplies an Activity class and can be written as a lambda.
 */
package app.context.di

import android.app.Activity

fun interface ActivityProvider {
    fun getActivityClass(): Class<out Activity>
}
