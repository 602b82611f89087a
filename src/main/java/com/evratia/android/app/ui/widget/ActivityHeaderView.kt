/*
 * Builds a header row from an inflated layout and keeps three private style values (navigation
 * icon, action button, title) whose setters push each change straight into the bound views. XML
 * attributes are read once in the constructor, in the order title, back button, action button,
 * background color, and seed those styles. Afterwards, code changes them through updateTitle, the
 * action button setters and the two click listener properties. Each listener property assigns its
 * style to itself so that the style setter runs again and attaches the new listener to the view
 * currently shown.
 */
package com.evratia.android.app.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.evratia.android.app.R
import databinding.ActivityHeaderViewBinding
import header.ActionButtonStyle
import ui.bindings.HeaderText
import ui.bindings.NavIcon
import app.theme2.StyleableAttrIds
import app.alnoro.state.UiText
import app.alnoro.state.rawString

/**
 * Composite header with a back button, a title (optionally with a subtitle) and an optional action
 * button showing either text or an image. It can be set up from XML attributes and updated in code.
 */
class ActivityHeaderView : LinearLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToRoot true adds the layout under this LinearLayout, and it has to
        // happen first because the attribute setup below writes into the binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_header_view, this, true)

        // When the view is built in code without attributes, every style stays null, and
        // updateTitle then keeps the title null because it only switches between existing styles.
        if (attrs != null) {
            setupWithAttributes(attrs)
        }
    }

    private val binding: ActivityHeaderViewBinding

    /**
     * The icon changes only for a non-null style, but the click listener is re-attached on every
     * assignment, including null.
     */
    private var backButtonStyle: NavIcon? = null
        set(value) {
            field = value
            if ( value != null ) {
                binding.backButton.setImageResource(value.iconRes)
            }
            binding.backButton.setOnClickListener(backButtonOnClick)
        }
    var backButtonOnClick: View.OnClickListener? = null
        set(value) {
            field = value
            backButtonStyle = backButtonStyle
        }

    /**
     * For Text and Image, exactly one of the text button and image button is visible, and the
     * hidden one loses its listener so only the shown view reacts. Hidden hides both without
     * touching their listeners, and null leaves the views as they were.
     */
    private var actionButtonStyle: ActionButtonStyle? = null
        set(value) {
            field = value
            when(value) {
                null -> {
                    Log.v("ActivityHeaderView", "ignoring null")
                }
                is ActionButtonStyle.Hidden -> {
                    binding.actionButton.isVisible = false
                    binding.imageButton.isVisible = false
                }
                is ActionButtonStyle.Text -> {
                    binding.imageButton.isVisible = false
                    binding.imageButton.setOnClickListener(null)
                    binding.actionButton.isVisible = true
                    binding.actionButton.text = value.textRes.resolve(context = context)
                    binding.actionButton.setOnClickListener(actionButtonOnClick)
                }
                is ActionButtonStyle.Image -> {
                    binding.actionButton.isVisible = false
                    binding.actionButton.setOnClickListener(null)
                    binding.imageButton.isVisible = true
                    binding.imageButton.setImageResource(value.imageRes)
                    binding.imageButton.setOnClickListener(actionButtonOnClick)
                }
            }
        }
    var actionButtonOnClick: View.OnClickListener? = null
        set(value) {
            field = value
            // The listener lands on whichever action view the current style shows; with a null or
            // Hidden style it is stored but not attached anywhere.
            actionButtonStyle = actionButtonStyle
        }

    /**
     * Title shows a single label, while Subtitle hides it and shows the paired main and subtitle
     * labels instead.
     */
    private var titleStyle: HeaderText? = null
        set(value) {
            field = value

            // Show exactly one of the three possible states of the header
            when(value) {
                null -> {
                    Log.v("ActivityHeaderView", "ignoring $value")
                }
                is HeaderText.Title -> {
                    binding.subTitleTitleLabel.isVisible = false
                    binding.subtitleLabel.isVisible = false
                    binding.titleLabel.isVisible = true
                    binding.titleLabel.text = value.title.resolve(context = context)
                }
                is HeaderText.Subtitle -> {
                    binding.subTitleTitleLabel.isVisible = true
                    binding.subtitleLabel.isVisible = true
                    binding.titleLabel.isVisible = false
                    binding.subTitleTitleLabel.text = value.main.resolve(context = context)
                    binding.subtitleLabel.text = value.subtitle.resolve(context = context)
                }
            }
        }

    /**
     * Builds the next style from the current one: a non-null subtitle gives a Subtitle, a null
     * subtitle gives a Title, and the current main text is kept. For example, with a Title showing
     * Inbox, updateTitle(subtitle = 3 new) yields Subtitle(Inbox, 3 new), and a later
     * updateTitle() turns it back into Title(Inbox).
     */
    fun updateTitle(title: UiText? = null, subtitle: UiText? = null) {
        val currentTitle = titleStyle?.mainText ?: "".rawString()

        titleStyle = when(val currentStyle = titleStyle) {
            is HeaderText.Title -> {
                if (subtitle != null) {
                    HeaderText.Subtitle(main = currentTitle, subtitle = subtitle)
                } else {
                    HeaderText.Title(title = title ?: currentTitle)
                }
            }

            is HeaderText.Subtitle -> {
                if (subtitle == null) {
                    HeaderText.Title(title = currentTitle)
                } else {
                    HeaderText.Subtitle(main = currentTitle, subtitle = subtitle)
                }
            }

            else -> null
        }
    }

    fun setActionButtonImage(@DrawableRes imageRes: Int) {
        actionButtonStyle = ActionButtonStyle.Image(imageRes = imageRes)
    }

    fun setActionButtonText(text: UiText) {
        actionButtonStyle = ActionButtonStyle.Text(textRes = text)
    }

    /**
     * The TypedArray is recycled in finally, so it is returned even when the back button check
     * throws.
     */
    private fun setupWithAttributes(attrs: AttributeSet) {
        val attrSet = context.obtainStyledAttributes(attrs, StyleableAttrIds.ActivityHeaderView, 0, 0)
        try {
            setupTitleWithAttributes(attrSet)
            setupBackButtonWithAttributes(attrSet)
            setupActionButtonWithAttributes(attrSet)
            binding.containerLayout.setBackgroundColor(
                    resources.getColor(attrSet.getResourceId(2, 0))
            )
        } finally {
            attrSet.recycle()
        }
    }

    private fun setupActionButtonWithAttributes(attrSet: TypedArray) {
        // Resources.getText returns the empty default for id 0, so an unset text attribute reads
        // as empty. Text takes priority over an image, and with neither text nor image id the
        // button is Hidden.
        val actionButtonText = resources.getText(attrSet.getResourceId(1, 0), "").toString()
        val newActionButtonStyle = if (actionButtonText.isEmpty()) {
            val actionButtonImage = attrSet.getResourceId(0, 0)
            if (actionButtonImage == 0) ActionButtonStyle.Hidden() else ActionButtonStyle.Image(imageRes = actionButtonImage)
        } else {
            ActionButtonStyle.Text(textRes = actionButtonText.rawString())
        }
        actionButtonStyle = newActionButtonStyle
    }

    private fun setupBackButtonWithAttributes(attrSet: TypedArray) {
        val hasClose = attrSet.getBoolean(4, false)
        val hasBack = attrSet.getBoolean(3, false)
        // Back and close are mutually exclusive, and setting both fails inflation; with neither
        // set, the back icon is used and a warning is logged.
        if(hasBack && hasClose) {
            throw IllegalArgumentException("Can't show both back and close at the same time")
        }
        if(!(hasBack || hasClose)) {
            Log.w("Warning", "setupWithAttributes: showing back button by default")
        }
        backButtonStyle = when {
            hasClose -> NavIcon.Close
            else -> NavIcon.Back
        }
    }

    private fun setupTitleWithAttributes(attrSet: TypedArray) {
        val title = resources.getText(attrSet.getResourceId(6, 0), "").toString()
        val subtitle = resources.getText(attrSet.getResourceId(5, 0), "").toString()
        // A blank or missing subtitle gives a single-label Title; any other subtitle gives
        // Subtitle with the title as main text, which may itself be empty.
        titleStyle = if (subtitle.isNotBlank()) {
            HeaderText.Subtitle(main = title.rawString(), subtitle = subtitle.rawString())
        } else {
            HeaderText.Title(title = title.rawString())
        }
    }
}
