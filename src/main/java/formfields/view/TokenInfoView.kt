/*
 * Shows the text lists of a personal model token, with each list joined by blank lines, in one
 * detail layout whose caption and action groups can be hidden.
 */
package formfields.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.AbstractDetailBinding
import app.therapy.content.ContentToken

class TokenInfoView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val inflater = LayoutInflater.from(context)
    private var binding: AbstractDetailBinding? = AbstractDetailBinding.inflate(inflater, this, true)

    /**
     * Setting this does not refresh the view; bindText must be called afterwards.
     */
    var tokenValue: ContentToken.PersonalModelToken? = null

    fun bindText() {
        binding?.actionText?.text = tokenValue?.causes?.joinToString("\n\n")
        binding?.captionText?.text = tokenValue?.stressors?.joinToString("\n\n")
        binding?.titleText?.text = tokenValue?.behaviors?.joinToString("\n\n")
        // Emotions and thoughts are nested lists, flattened and deduplicated, so repeated entries
        // appear once in order of first appearance.
        binding?.footerText?.text = tokenValue?.emotions?.flatten()?.distinct()?.joinToString("\n\n")
        binding?.footnoteText?.text = tokenValue?.thoughts?.flatten()?.distinct()?.joinToString("\n\n")
        // The groups are visible unless the token asks to hide them; a null token or flag keeps
        // them shown.
        binding?.captionGroup?.isVisible = !(tokenValue?.hideStressors ?: false)
        binding?.actionGroup?.isVisible = !(tokenValue?.hideCaues ?: false)
    }
}
