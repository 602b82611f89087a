/*
 * Header content is either a lone title or a main text with a subtitle. mainText gives the leading
 * text of either.
 */
package ui.bindings

import app.alnoro.state.UiText

sealed class HeaderText {
	data class Title(val title: UiText) : HeaderText()
	data class Subtitle(val main: UiText, val subtitle: UiText) : HeaderText()

	val mainText: UiText
		get() = when (this) {
			is Title -> title
			is Subtitle -> main
		}
}
