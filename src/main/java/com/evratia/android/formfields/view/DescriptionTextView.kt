/*
 * Text view whose style attribute defaults to LayoutIds.LIST_LAYOUT; @JvmOverloads generates the
 * one-, two- and three-argument constructors, including the two-argument one XML inflation calls.
 */
package com.evratia.android.formfields.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.res.resourceids.LayoutIds

class DescriptionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = LayoutIds.LIST_LAYOUT
) : AppCompatTextView(context, attrs, defStyleAttr)
