/*
 * Shows a fixed array of strings in a RecyclerView, one cell per string, inflating each cell from
 * the layout id it is given.
 */
package app.diary2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class StringGridAdapter(
    private val layoutId: Int,
    private val dataSet: Array<String>
) :
    RecyclerView.Adapter<StringGridAdapter.TextViewHolder>() {

    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated layout's root must itself be a TextView, or this cast throws.
         */
        val textView: TextView = view as TextView

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TextViewHolder {

        val adapterLayout = LayoutInflater.from(viewGroup.context)
            .inflate(layoutId, viewGroup, false)

        return TextViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(viewHolder: TextViewHolder, position: Int) {
        // Position maps one-to-one to an array index, so empty strings, such as the padding
        // populateGrid adds, show as blank cells.
        val item = dataSet[position]
        viewHolder.textView.text = item
    }

    override fun getItemCount() = dataSet.size
}
