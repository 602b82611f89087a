package app.alnoro.model

import toolbar.ToolbarCustomView as CustomViewType

/**
 * Every field has a default, so ToolbarConfig() means no title override, no subtitle and a Default
 * custom view.
 */
data class ToolbarConfig(
    val overrideTitle: String? = null,
    val subTitle: String? = null,
    val customViewType: CustomViewType = CustomViewType.Default()
)
