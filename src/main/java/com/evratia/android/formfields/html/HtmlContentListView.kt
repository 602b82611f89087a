/*
 * Renders a model's display-content elements as child views of this LinearLayout. bindForm removes
 * the views that it added on earlier binds, then turns each element into a native or Compose view
 * through mapDisplayElementToObservableView. Each created view is tagged with its source element,
 * and the next bind uses that tag to find and remove it while leaving other children alone.
 * Elements with an href get a click listener that sends mailto:, tel: and other links to email,
 * the dialer or a custom tab. Diagram views are placed after all other content.
 */
package com.evratia.android.formfields.html

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.actionbutton.ActionButton
import app.content.FormFieldActions as ActionButtonDelegate
import app.actionbutton.ActionButtonModel
import app.content.ContentCallback
import app.core.result.SegmentedSelectionResult
import app.html.render.DisplayContent2
import app.html.render.HtmlDisplayModel
import app.ui.TextPlayback
import app.ui.TherapyText
import app.ui.view.AppComposeView as EvratiaComposeView
import app.util.dialPhone
import app.util.dpToPx
import app.util.openUrlInCustomTab
import app.util.sendEmail
import app.therapy.content.ContentToken
import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import formfields.view.BarGraphView
import formfields.view.ComposeTokenView
import formfields.view.FormFieldListView
import formfields.view.ResourceMediaView
import formfields.view.AlnoRoCardsView
import formfields.view.TokenInfoView
import formfields.view.WeightSelectView

class HtmlContentListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private val TAG = HtmlContentListView::class.simpleName
    }

    /**
     * Set only by bindForm, and only for a non-empty list. A null model or an empty list keeps the
     * previous value.
     */
    var content: List<DisplayContent2>? = null

    /**
     * Both delegates are read while bindForm builds views, so set them before binding.
     * ResourceMediaView is bound with whatever value is current at that moment.
     */
    var resourceDelegate: ContentCallback? = null
    var actionButtonDelegate: ActionButtonDelegate? = null

    /**
     * Returns null when an element yields no view. That happens for empty text, a token type with
     * no matching case, a PersonalModelToken whose format is neither "diagram" nor "cards", or a
     * list with no FormFieldOption items.
     */
    private fun mapDisplayElementToObservableView(
        displayContentElement: DisplayContent2,
        isCentered: Boolean,
        urlValue: String?
    ): View? {
        var htmlElementView: View? = null

        if (displayContentElement is DisplayContent2.TokenContent) {
            when (val token = displayContentElement.token.value) {
                is TherapyContentModel ->
                    htmlElementView = ResourceMediaView(context).also {
                        it.bind(token, resourceDelegate)
                    }

                is ContentToken.SeparatorToken ->
                    htmlElementView = WeightSelectView(context).also {
                        it.setWeight(token.weight)
                    }

                is ContentToken.ActionButtonToken ->
                    htmlElementView = EvratiaComposeView(context).also {
                        it.setContent {
                            ActionButton(ActionButtonModel(token, actionButtonDelegate))
                        }
                    }

                is ContentToken.PreviousAnswersNote -> {
                    htmlElementView = EvratiaComposeView(context).also {
                        it.setContent {
                            // An empty note still yields a view, unlike empty TextContent, which
                            // yields null. That view is tagged and padded but draws nothing.
                            if(token.text.isNotEmpty())
                                TextPlayback(token.text)
                        }
                    }
                }

                is String ->
                    htmlElementView = EvratiaComposeView(context).also {
                        it.setContent {
                            // As with the note above, an empty string still produces an empty
                            // Compose view rather than null.
                            if (token.isNotEmpty()) {
                                TextPlayback(token)
                            }
                        }
                    }

                is SegmentedSelectionResult ->
                    htmlElementView = FormFieldListView(context).also {
                        it.selectedOptions = token.selectedOptions
                        it.categories = token.categories
                        it.optionsByCategory = token.optionsByCategory
                        it.render()
                    }

                is ContentToken.ScoreIndicatorToken ->
                    htmlElementView = BarGraphView(context).also {
                        it.scoreIndicator = token
                    }

                is ContentToken.PersonalModelToken -> {
                    // The format must match exactly. Any other string leaves the view null, so the
                    // token is skipped.
                    when (token.format) {
                        "diagram" -> {
                            htmlElementView =
                                TokenInfoView(context).also {
                                    it.tokenValue = token
                                    it.bindText()
                                }
                        }

                        "cards" -> {
                            htmlElementView =
                                ComposeTokenView(context).also {
                                    it.bind(token)
                                }
                        }

                    }
                }

                is ContentToken.AlnoRoToken -> {
                    htmlElementView =
                        AlnoRoCardsView(context).also {
                            it.bind(token)
                        }
                }

                is List<*> ->
                {
                    // Only FormFieldOption items are kept. For example, a list of two options and
                    // one String renders the two options, while a list with no options renders
                    // nothing.
                    val itemsCheck = token.filterIsInstance<FormFieldOption>()
                    if(itemsCheck.isNotEmpty()) {
                        htmlElementView =
                            FormFieldListView(context).also {
                                it.selectedOptions = itemsCheck
                                it.render()
                            }
                    }
                }
            }
        } else if (displayContentElement is DisplayContent2.TextContent) {
            if (displayContentElement.value.isNotEmpty()) {
                htmlElementView = EvratiaComposeView(context)
                htmlElementView.setContent {
                    // Only TextContent honours isCentered. StyledContent below ignores it and uses
                    // a bullet indent of 10 instead.
                    TherapyText(displayContentElement.value, urlValue, centered = isCentered)
                }
            }
        } else if (displayContentElement is DisplayContent2.StyledContent) {
            if (displayContentElement.value.isNotEmpty()) {
                htmlElementView = EvratiaComposeView(context)
                htmlElementView.setContent {
                    TherapyText(displayContentElement.value, urlValue, bulletIndent = 10)
                }
            }
        }

        // bindForm relies on this tag to tell its own views apart from other children when it
        // rebinds.
        htmlElementView?.tag = displayContentElement

        // The URL goes to TherapyText as well, but this listener makes the whole view clickable.
        if (urlValue != null) {
            htmlElementView?.let { view ->
                view.setOnClickListener {
                    handleUrlClick(urlValue, view)
                }
            }
        }

        return htmlElementView
    }

    private fun handleUrlClick(url: String, view: View) {
        // Any exception from the helpers below is logged and swallowed, so a failed click never
        // reaches the caller.
        try {
            val context = view.context
            // Only the URL's scheme is matched, so a web link whose query names mailto: stays a web link.
            val isMailto = url.startsWith("mailto:")
            val isTel = url.startsWith("tel:")

            if (isMailto) {
                context.sendEmail(url)
            } else if (isTel) {
                context.dialPhone(url)
            } else {
                context.openUrlInCustomTab(url)
            }
        } catch (e: Exception) {
            Log.e(TAG, "click listener catch: ${e.stackTraceToString()}")
        }
    }

    /**
     * Token card, Compose token and bar graph views keep their own horizontal spacing. Every other
     * view gets the 20dp side padding.
     */
    private fun needsPadding(view: View) =
        view is AlnoRoCardsView == false
            && view is ComposeTokenView == false
            && view is BarGraphView == false

    private fun isDiagramView(view: View) =
        view is TokenInfoView

    private fun addPaddedView(view: View, index: Int) {
        if (needsPadding(view)) {
            val padding = 20.dpToPx(view.context)
            // Only the left and right padding change. Top and bottom keep whatever the view
            // already had.
            view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
        }
        addView(view, index)
    }

    /**
     * A null model or an empty element list returns at once, leaving existing children and content
     * unchanged.
     */
    fun bindForm(model: HtmlDisplayModel?, isCentered: Boolean = false) {
        model?.displayContents?.let {
            if (it.isNotEmpty()) {
                content = it

                // first delete any html elements
                children.filterTo(ArrayList<View>()) { view ->
                    view.tag is DisplayContent2
                }.forEach { viewToRemove ->  removeView(viewToRemove) }

                // then render html elements
                it.mapNotNull { item ->
                    // Use the models href to determine if we display a URL or not
                    val urlValue = model.hrefFor(item)
                    // Views that map to null are dropped. groupBy keeps the original order within
                    // each group. Non-diagram views are then inserted at indices 0, 1, 2 and so
                    // on, so they come before any children this class did not add. For example,
                    // with one existing header child, two text views go to 0 and 1 and the header
                    // moves to 2.
                    mapDisplayElementToObservableView(item, isCentered, urlValue)
                }.groupBy { view ->
                    isDiagramView(view)
                }.let { groups ->
                    groups[false]?.forEachIndexed { idx, view ->
                        addPaddedView(view, idx)
                    }
                    // Diagram views are appended at childCount, after the other content and after
                    // any pre-existing children.
                    groups[true]?.forEach { view ->
                        addPaddedView(view, childCount)
                    }
                }
            }
        }
    }
}
