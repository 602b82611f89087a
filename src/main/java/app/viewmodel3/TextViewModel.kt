package app.viewmodel3

import app.core.base.ViewModelHost
import app.alnoro.state.UiText
import app.viewmodel4.TextCellViewModel
import app.viewmodel4.TextContentViewModel
import com.evratia.android.api.model.profile.props.TextCellProps
import com.evratia.android.app.R
import widget.TextCellWidget
import widget.TextContentWidget

/**
 * Provides a viewModel for a [TextCellWidget].
 *
 * @param lifecycleOwnerProvider A [ViewModelHost] instance associated with the `ViewModel`.
 * @param viewModelKey key uniquely identifying the ViewModel.
 * @param textCellProps [TextCellProps] instance containing the properties of the cell.
 */
public fun TextCellWidget.provideTextCellViewModel(
    lifecycleOwnerProvider: ViewModelHost,
    viewModelKey: String,
    textCellProps: TextCellProps,
): TextCellWidget = apply {
    // Only the props reach bind, and unlike provideTextViewModel no context is passed.
    viewModel = (
        lifecycleOwnerProvider.getViewModel(TextCellViewModel::class, viewModelKey) { viewModel ->
                viewModel.bind(
                    textCellProps = textCellProps
                )
        }
    )
}

public fun TextContentWidget.provideTextViewModel(
    lifecycleOwnerProvider: ViewModelHost,
    viewModelKey: String,
    text: UiText,
    visible: Boolean = true,
    style: Int = R.font.proxima_nova_reg
): TextContentWidget = apply {
    // style is an Int font resource id that defaults to R.font.proxima_nova_reg. visible defaults
    // to true, so the text is bound visible unless a caller passes false.
    viewModel = (
        lifecycleOwnerProvider.getViewModel(TextContentViewModel::class, viewModelKey) { viewModel ->
            viewModel.bindText(
                context = lifecycleOwnerProvider.context,
                text = text,
                isVisible = visible,
                size = style
            )
        }
    )
}
