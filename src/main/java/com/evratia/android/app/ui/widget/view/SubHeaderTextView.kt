/*
 * Text view whose default style attribute is the theme's subtitleStyle, so instances take that
 * style unless another is passed.
 */
package com.evratia.android.app.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evratia.android.app.R

class SubHeaderTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.subtitleStyle)
    : AppCompatTextView(context, attrs, defStyleAttr)
