/*
 * Prepares one text cell from TextCellProps: the title, the subtitle, flags saying which of them
 * exist, and link content parsed from the props' HTML. bind must run before emitSelection. It
 * records whether the HTML produced any href and picks one target. emitSelection later turns that
 * target into a UrlNavigation event carrying the title and the analytics props. Events go through
 * a PublishSubject exposed as eventStream.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import widget.Action
import app.html.render.DisplayContent2
import app.html.render.HtmlDisplayModel
import app.html.render.HtmlParser
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.api.model.events.analytics.AnalyticsProps
import com.evratia.android.api.model.profile.props.TextCellProps
import io.reactivex.rxjava3.core.Observable
import ui.events.NavigationEvent

class TextCellViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {
    /**
     * hasMatch and matchedText together gate emitSelection, and only bind sets them.
     */
    private var hasMatch: Boolean = false
    private var matchedText: String? = null
    private val title = MutableLiveData<String>()
    private var analytics: AnalyticsProps? = null

    val titleLive: LiveData<String> =
        title.asLiveData()

    private val subtitle = MutableLiveData<String>()
    val subtitleLive: LiveData<String> =
        subtitle.asLiveData()

    private val links = MutableLiveData<List<DisplayContent2>>()
    val linksLive: LiveData<List<DisplayContent2>> =
        links.asLiveData()

    private val isSelected = MutableLiveData<Boolean>()
    val isSelectedLive: LiveData<Boolean> =
        isSelected.asLiveData()

    private val isHighlighted = MutableLiveData<Boolean>()
    val isHighlightedLive: LiveData<Boolean> =
        isHighlighted.asLiveData()

    private val hasTitle = MutableLiveData<Boolean>()
    val hasTitleLive: LiveData<Boolean> =
        hasTitle.asLiveData()

    private val hasSubtitle = MutableLiveData<Boolean>()
    val hasSubtitleLive: LiveData<Boolean> =
        hasSubtitle.asLiveData()

    private val hasLinks = MutableLiveData<Boolean>()
    val hasLinksLive: LiveData<Boolean> =
        hasLinks.asLiveData()

    private var events: PublishSubject<Action> = PublishSubject.create()
    val eventStream: Observable<Action> = events

    fun bind(textCellProps: TextCellProps) {
        hasMatch = false
        this.analytics = textCellProps.analyticsProps

        isSelected.value = textCellProps.separatorAbove
        isHighlighted.value = textCellProps.separatorBelow

        title.value = textCellProps.title ?: ""
        // hasTitle tests for null, not for emptiness: an empty title still gives true, while a
        // null title shows as empty text with hasTitle false. The subtitle follows the same rule.
        hasTitle.value = textCellProps.title != null

        subtitle.value = textCellProps.subtitle ?: ""
        hasSubtitle.value = textCellProps.subtitle != null

        // parse the html text to collect its links
        val parsedText = textCellProps.htmlText ?: ""
        // When parse returns null, the code falls back to an empty model, so the cell gets no
        // links and no href.
        val model = HtmlParser().parse(parsedText, emptyList())
            ?: HtmlDisplayModel(emptyList(), emptyMap())

        model.hydrate(emptyList())

        if (model.hrefMap.isNotEmpty()) {
            // handle hrefs
            hasMatch = true

            // Picks the first hrefMap entry, in the map's iteration order, whose key appears in
            // the raw HTML. For example, if the key "Read more" appears in htmlText, its value
            // becomes the target. If no key matches, matchedText becomes null and emitSelection
            // sends nothing.
            val firstMatch = model.hrefMap.entries.firstOrNull { (linkText, _) ->
                parsedText.contains(linkText)
            }

            matchedText = firstMatch?.value
        }

        links.value = model.displayContents
        hasLinks.value = model.displayContents.isNotEmpty()
    }

    fun emitSelection() {
        val htmlHref = this.matchedText

        // Does nothing when bind found no hrefs or when no href key matched the text.
        if (hasMatch && htmlHref != null) {
            events.onNext(
                NavigationEvent.UrlNavigation(
                    title = title.value,
                    targetUrl = htmlHref,
                    analyticsProps = this.analytics,
                )
            )
        }
    }
}
