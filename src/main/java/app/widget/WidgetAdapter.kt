/*
 * Shows a list of Widget objects in a RecyclerView, using each widget's type as its view type.
 * Type -1 gets a new ComposeView holder, and every other type gets a data binding from the
 * BindingFactory. On recycle, the adapter disposes the composition or lets the widget clean up.
 */
package app.widget

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import widget.Widget

class WidgetAdapter(
    data: List<Widget>,
    private val lifecycle: Lifecycle,
    private val lifecycleOwner: LifecycleOwner,
    private val mapper: BindingFactory,
    private val theme: Int,
    private val gravity: Int = 0
) :
    RecyclerView.Adapter<WidgetAdapter.ViewHolder>() {

    /**
     * Only setWidgets replaces this list, so every position lookup reads the latest list.
     */
    var widgets: List<Widget> = data
        private set

    override fun getItemViewType(position: Int): Int = widgets[position].type

    override fun getItemCount(): Int = widgets.size

    /**
     * Replaces the whole list and redraws every row, because no diff is computed.
     */
    fun setWidgets(widgetList: List<Widget>) {
        widgets = widgetList
        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        if (holder is ViewHolder.ComposableViewHolder) {
            holder.composeView.disposeComposition()
        } else if (holder is ViewHolder.LegacyWidgetViewHolder) {
            // bindingAdapterPosition is -1 when the holder no longer maps to an item, for example
            // after setWidgets, so the guard prevents an index error.
            val position = holder.bindingAdapterPosition
            if (position >= 0) {
                widgets[position].recycle()
            }
        }
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val widget = widgets[position]
        // Gravity is set on every bind, before the widget binds its view.
        widget.setGravity(gravity)

        // A widget of type -1 must be a ComposableWidget, or the cast throws ClassCastException.
        when (holder) {
            is ViewHolder.LegacyWidgetViewHolder -> widget.bind(holder.binding)
            is ViewHolder.ComposableViewHolder -> holder.bindWidget(widget as ComposableWidget)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type -1 marks composable widgets
        val vh: ViewHolder = if (viewType == -1) {
            val composeView = ComposeView(parent.context)
            ViewHolder.ComposableViewHolder(composeView)
        } else {
            // This throws if the factory cannot create a binding for this view type.
            val binding = mapper.createBinding(viewType, parent, theme)
            ViewHolder.LegacyWidgetViewHolder(binding)
        }

        return vh
    }

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        data class LegacyWidgetViewHolder(val binding: ViewDataBinding) :
            ViewHolder(binding.root)

        data class ComposableViewHolder(val composeView: ComposeView) :
            ViewHolder(composeView) {

            fun bindWidget(widget: ComposableWidget) {
                widget.bind(composeView)
            }
        }
    }
}
