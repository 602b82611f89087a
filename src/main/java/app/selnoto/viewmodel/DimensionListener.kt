/*
 * Callback that receives a new integer width and height when they change.
 */
package app.selnoto.viewmodel

interface DimensionListener {

    fun onDimensionsChanged(width: Int, height: Int)
}
