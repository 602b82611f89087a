/*
 * Defines the sealed set of external destinations, each of which can cross an Android Parcel and
 * be rebuilt by the static CREATOR that Android looks up by reflection. Subtypes without data
 * write a single int marker that their creator reads back, so the parcel position stays aligned
 * with whatever follows; objects come back as the same instance, plain classes as new ones.
 * EmailScreen and WebViewExternalScreen write their fields in a fixed order that their creators
 * repeat, and define value equality and hashing over those fields.
 */
package app.modal

import android.os.Parcel
import android.os.Parcelable
import app.alnoro.state.UiText

sealed class ExternalScreen : Parcelable {

    /**
     * There is no equals override, so two PlainExternalScreenA instances, including one rebuilt
     * from a parcel, are equal only if they are the same object.
     */
    class PlainExternalScreenA : ExternalScreen() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PlainExternalScreenA> = PlainExternalScreenACreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value 1 carries no data; it only gives the parcel something to hold, and the
            // creator must consume exactly this one int.
            dest.writeInt(1)
        }

        private class PlainExternalScreenACreator : Parcelable.Creator<PlainExternalScreenA> {

            override fun createFromParcel(
                source: Parcel
            ): PlainExternalScreenA {
                // Skip the marker written by writeToParcel
                source.readInt()
                return PlainExternalScreenA()
            }

            override fun newArray(size: Int): Array<PlainExternalScreenA?> = arrayOfNulls(size)
        }
    }


    class EmailScreen(
        val address: String,
        val subject: String,
        val body: String,
    ) : ExternalScreen() {

        override fun describeContents(): Int = 0

        /**
         * Field-by-field comparison, so two EmailScreen instances with the same address, subject
         * and body are equal even when one was read back from a parcel.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmailScreen) return false

            if (address != other.address) return false
            if (subject != other.subject) return false
            if (body != other.body) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the three string hashes with the multiplier 31: for field hashes a, s and b
            // the result is (a*31 + s)*31 + b, with Int overflow wrapping silently.
            var result = address.hashCode()
            result = 31 * result + subject.hashCode()
            result = 31 * result + body.hashCode()
            return result
        }

        override fun toString(): String {
            return "EmailClient(address=$address, subject=$subject, body=$body)"
        }

        /**
         * The order address, subject, body is the wire format; createFromParcel reads the strings
         * back in this same order, so reordering only one side swaps the fields.
         */
        override fun writeToParcel(`out`: Parcel, flags: Int) {
            out.writeString(address)
            out.writeString(subject)
            out.writeString(body)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EmailScreen> = EmailScreenCreator()
        }

        private class EmailScreenCreator : Parcelable.Creator<EmailScreen> {

            /**
             * Each !! throws NullPointerException if a string entry is null, which a parcel
             * written by writeToParcel above never contains since all three fields are non-null.
             */
            override fun createFromParcel(parcel: Parcel): EmailScreen = EmailScreen(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<EmailScreen?> = arrayOfNulls(size)
        }
    }

    object SingletonExternalScreenC : ExternalScreen() {

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonExternalScreenC> = SingletonExternalScreenCCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class SingletonExternalScreenCCreator : Parcelable.Creator<SingletonExternalScreenC> {

            override fun createFromParcel(
                source: Parcel
            ): SingletonExternalScreenC {
                // Skip the marker written by writeToParcel
                source.readInt()
                // Returning the existing object rather than constructing one keeps this type a
                // single instance after unparceling, so identity checks keep working.
                return SingletonExternalScreenC
            }

            override fun newArray(size: Int): Array<SingletonExternalScreenC?> = arrayOfNulls(size)
        }
    }

    object SingletonExternalScreenD : ExternalScreen() {

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonExternalScreenD> = SingletonExternalScreenDCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class SingletonExternalScreenDCreator : Parcelable.Creator<SingletonExternalScreenD> {

            override fun createFromParcel(
                source: Parcel
            ): SingletonExternalScreenD {
                // Skip the marker written by writeToParcel
                source.readInt()
                return SingletonExternalScreenD
            }

            override fun newArray(size: Int): Array<SingletonExternalScreenD?> = arrayOfNulls(size)
        }
    }

    class PlainExternalScreenE : ExternalScreen() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PlainExternalScreenE> = PlainExternalScreenECreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class PlainExternalScreenECreator : Parcelable.Creator<PlainExternalScreenE> {

            override fun createFromParcel(
                source: Parcel
            ): PlainExternalScreenE {
                // Skip the marker written by writeToParcel
                source.readInt()
                // A fresh instance is built for every read, since this is a class rather than an
                // object.
                return PlainExternalScreenE()
            }

            override fun newArray(size: Int): Array<PlainExternalScreenE?> = arrayOfNulls(size)
        }
    }

    object SingletonExternalScreen : ExternalScreen() {

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonExternalScreen> = SingletonExternalScreenCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class SingletonExternalScreenCreator : Parcelable.Creator<SingletonExternalScreen> {

            override fun createFromParcel(
                source: Parcel
            ): SingletonExternalScreen {
                // Skip the marker written by writeToParcel
                source.readInt()
                return SingletonExternalScreen
            }

            override fun newArray(size: Int): Array<SingletonExternalScreen?> = arrayOfNulls(size)
        }
    }

    class WebViewExternalScreen(
        val title: UiText,
        val address: String
    ) : ExternalScreen() {

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebViewExternalScreen) return false

            // title is compared with its own equals, so value equality of this screen depends on
            // how UiText defines it.
            if (title != other.title) return false
            if (address != other.address) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + address.hashCode()
            return result
        }

        override fun toString(): String {
            return "WebViewScreen(title=$title, address=$address)"
        }

        override fun writeToParcel(`out`: Parcel, flags: Int) {
            // title goes in as a nested parcelable with its class name, then address as a string;
            // the creator reads them in that order.
            out.writeParcelable(title, flags)
            out.writeString(address)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WebViewExternalScreen> = WebViewExternalScreenCreator()
        }

        private class WebViewExternalScreenCreator : Parcelable.Creator<WebViewExternalScreen> {

            /**
             * readParcelable needs a class loader to find the nested type by name; the !! makes a
             * null title entry fail with NullPointerException instead of yielding a screen without
             * a title.
             */
            override fun createFromParcel(parcel: Parcel): WebViewExternalScreen = WebViewExternalScreen(
                parcel.readParcelable<UiText>(WebViewExternalScreen::class.java.classLoader)!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<WebViewExternalScreen?> = arrayOfNulls(size)
        }
    }
}
