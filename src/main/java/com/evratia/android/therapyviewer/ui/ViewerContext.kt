package com.evratia.android.therapyviewer.ui

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import app.ui.base2.BaseFragment
import viewmodel.LifecycleOwnerInfo

/**
 * The lifecycle context that a content page hands to the view models of its widgets, as
 * app.extensions.buildLifecycleContext builds it for bottom sheets. Null when the fragment has no
 * context; must run after the view exists.
 */
fun BaseFragment.buildViewerLifecycleContext(): LifecycleOwnerInfo? {
    val ctx = context ?: return null
    return LifecycleOwnerInfo(this, viewModelFactory, ctx, lifecycle, viewLifecycleOwner)
}

/**
 * The colour that the theme attribute [attr] of [context] holds. When the theme has none, [message]
 * is logged and the colour is transparent.
 */
fun color(context: Context?, attr: Int, message: String): Int {
    val value = TypedValue()
    if (context?.theme?.resolveAttribute(attr, value, true) == true) {
        return value.data
    }
    Log.e("ViewerContext", message)
    return Color.TRANSPARENT
}
