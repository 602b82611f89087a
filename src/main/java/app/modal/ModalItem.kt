package app.modal

import android.os.Parcel
import android.os.Parcelable
import app.form.Size
import app.alnoro.model.LogEntryType
import com.evratia.android.core.utils.DateTimeInfo
import kotlinx.parcelize.Parcelize

sealed class ModalItem: Parcelable {

    @Parcelize
    data class BathroomModal(
        val type: LogEntryType,
        val inputOneValue: Int? = null,
        val inputTwoValue: Int? = null
    ): ModalItem()

    /**
     * The meal modal provides the details of logging a meal in the journal
     * @param type should only be a meal type
     * @property type is a [LogEntryType] to define the meal type being logged
     * @property mealSize on close, should report the selected size of the meal that was eaten
     * @property mealTime on close, should report the time of the meal that was eaten
     */
    @Parcelize
    data class MealModal(
        val type: LogEntryType,
        val mealSize: Size? = null,
        val mealTime: DateTimeInfo? = null
    ): ModalItem()

    /**
     * Provides a return response of nothing was input
     */
    object SkippedModal: ModalItem() {

        /**
         * The [Parcelable] creator that is looked up by name when reading from a parcel
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SkippedModal> = SkippedModalCreator

        /**
         * A [Parcelable] built-in function for handling a return parcel
         * @return always zero
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A [Parcelable] built-in function for writing the data
         * @param dest the parcel destination
         * @param flags any flags needed to determine parcel requirements
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This single int is the whole payload. createFromParcel reads exactly one int back,
            // so later values in a shared parcel stay aligned.
            dest.writeInt(1)
        }

        /**
         * A [Parcelable] built-in creator for creating the new data from a parcel
         */
        object SkippedModalCreator: Parcelable.Creator<SkippedModal> {
            /**
             * Create an instance of the [SkippedModal] from a Parcel
             * @param source the source of the parcel
             * @return the new [SkippedModal]
             */
            override fun createFromParcel(source: Parcel): SkippedModal {
                // The marker value is not checked. Only the read position matters.
                source.readInt() // Reads the marker written in writeToParcel
                // Returns the existing singleton rather than a new instance, so equality and `is`
                // checks still match after a round trip.
                return SkippedModal
            }

            /**
             * Create a new array of the defined [Parcelable]
             * @param size is the desired size of the array
             * @return the new [SkippedModal] of size
             */
            override fun newArray(size: Int): Array<out SkippedModal?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * A simple return type to indicate the close button was taped
     */
    object ClosedModal: ModalItem() {

        /**
         * The [Parcelable] creator that is looked up by name when reading from a parcel
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClosedModal> = ClosedModalCreator

        /**
         * A [Parcelable] built-in function for handling a return parcel
         * @return always zero
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A [Parcelable] built-in function for writing the data
         * @param dest the parcel destination
         * @param flags any flags needed to determine parcel requirements
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same one-int marker as SkippedModal. The read in ClosedModalCreator must stay in
            // step with it.
            dest.writeInt(1)
        }

        /**
         * A [Parcelable] built-in creator for creating the new data from a parcel
         */
        object ClosedModalCreator: Parcelable.Creator<ClosedModal> {
            /**
             * Create an instance of the [ClosedModal] from a Parcel
             * @param source the source of the parcel
             * @return the new [ClosedModal]
             */
            override fun createFromParcel(source: Parcel): ClosedModal {
                source.readInt() // Reads the marker written in writeToParcel
                // Returns the singleton, so a ClosedModal read from a parcel is the same object as
                // the one written.
                return ClosedModal
            }

            /**
             * Create a new array of the defined [Parcelable]
             * @param size is the desired size of the array
             * @return the new [ClosedModal] of size
             */
            override fun newArray(size: Int): Array<out ClosedModal?> {
                return arrayOfNulls(size)
            }
        }
    }

}
