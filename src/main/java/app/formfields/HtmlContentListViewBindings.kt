/*
 * Data-binding adapters that let layouts set an HtmlContentListView's two delegates through XML
 * attributes.
 */
package app.formfields

import app.content.FormFieldActions as ActionButtonDelegate
import androidx.databinding.BindingAdapter
import app.content.ContentCallback
import com.evratia.android.formfields.html.HtmlContentListView

/**
 * Handles the actionButtonDelegate attribute; a null binding value is assigned to the view as is.
 */
@BindingAdapter(value = ["actionButtonDelegate"])
@JvmName(name = "bindActionButtonDelegate")
fun bindActionButtonDelegate(
    htmlContentListView: HtmlContentListView,
    delegate: ActionButtonDelegate?
) {
    htmlContentListView.actionButtonDelegate = delegate
}

/**
 * Handles the resourceDelegate attribute the same way.
 */
@BindingAdapter(value = ["resourceDelegate"])
@JvmName(name = "bindResourceDelegate")
fun bindResourceDelegate(
    htmlContentListView: HtmlContentListView,
    localContentDelegate: ContentCallback?
) {
    htmlContentListView.resourceDelegate = localContentDelegate
}
