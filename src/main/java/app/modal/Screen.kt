/*
 * Defines the sealed set of main screens that can be passed through an Android Parcel, each
 * subtype exposing a static CREATOR whose createFromParcel mirrors its writeToParcel. StyledScreen
 * carries an optional nested parcelable, AddressScreen one string, WebViewScreen a nested
 * parcelable plus a string, and the remaining subtypes only an int marker. SingletonScreen is an
 * object and comes back as the same instance, whereas the plain classes are rebuilt as new
 * instances with identity equality.
 */
package app.modal

import android.os.Parcel
import android.os.Parcelable
import app.coordinator2.AnimationSet
import app.alnoro.state.UiText

/**
 * Silences the IDE inspection about the explicit public modifiers, which are already the Kotlin
 * default.
 */
@Suppress("RedundantVisibilityModifier")
public sealed class Screen : Parcelable {

    public class StyledScreen(
        public val transitionStyle: AnimationSet? = null
    ) : Screen() {

        override fun describeContents(): Int = 0
        override fun writeToParcel(`out`: Parcel, flags: Int) {
            // A null transitionStyle is written as a null parcel entry and read back as null, so
            // the default of no style survives the round trip.
            out.writeParcelable(transitionStyle, flags)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<StyledScreen> = StyledScreenCreator()
        }

        private class StyledScreenCreator : Parcelable.Creator<StyledScreen> {

            /**
             * Uses this class's loader to resolve the nested parcelable's class by its written
             * name; the result is passed through unchecked because null is allowed.
             */
            override fun createFromParcel(parcel: Parcel): StyledScreen = StyledScreen(
                parcel.readParcelable(StyledScreen::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<StyledScreen?> = arrayOfNulls(size)
        }
    }

    public object SingletonScreen : Screen() {

        @JvmField
        public val CREATOR: Parcelable.Creator<SingletonScreen> = SingletonScreenCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The marker int keeps the write and read sides symmetric; createFromParcel reads it
            // and discards it.
            out.writeInt(1)
        }

        private class SingletonScreenCreator : Parcelable.Creator<SingletonScreen> {

            override fun createFromParcel(out: Parcel): SingletonScreen {
                // Skip the marker written by writeToParcel
                out.readInt()
                // Hands back the one object, so after unparceling SingletonScreen is still the
                // same instance under identity comparison.
                return SingletonScreen
            }

            override fun newArray(size: Int): Array<SingletonScreen?> = arrayOfNulls(size)
        }
    }

    /**
     * PlainScreenA through PlainScreenD share one shape: no data, an int marker, a new instance
     * per read, and no equals override, so equality is by identity.
     */
    public class PlainScreenA : Screen() {

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<PlainScreenA> = PlainScreenACreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        private class PlainScreenACreator : Parcelable.Creator<PlainScreenA> {

            override fun createFromParcel(parcel: Parcel): PlainScreenA {
                // Skip the marker written by writeToParcel
                parcel.readInt()
                return PlainScreenA()
            }

            override fun newArray(size: Int): Array<PlainScreenA?> = arrayOfNulls(size)
        }
    }

    public class PlainScreenB : Screen() {

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<PlainScreenB> = PlainScreenBCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        private class PlainScreenBCreator : Parcelable.Creator<PlainScreenB> {

            override fun createFromParcel(parcel: Parcel): PlainScreenB {
                // Skip the marker written by writeToParcel
                parcel.readInt()
                return PlainScreenB()
            }

            override fun newArray(size: Int): Array<PlainScreenB?> = arrayOfNulls(size)
        }
    }

    public class PlainScreenC : Screen() {

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<PlainScreenC> = PlainScreenCCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        private class PlainScreenCCreator : Parcelable.Creator<PlainScreenC> {

            override fun createFromParcel(parcel: Parcel): PlainScreenC {
                // Skip the marker written by writeToParcel
                parcel.readInt()
                return PlainScreenC()
            }

            override fun newArray(size: Int): Array<PlainScreenC?> = arrayOfNulls(size)
        }
    }

    public class PlainScreenD : Screen() {

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<PlainScreenD> = PlainScreenDCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        private class PlainScreenDCreator : Parcelable.Creator<PlainScreenD> {

            override fun createFromParcel(parcel: Parcel): PlainScreenD {
                // Skip the marker written by writeToParcel
                parcel.readInt()
                return PlainScreenD()
            }

            override fun newArray(size: Int): Array<PlainScreenD?> = arrayOfNulls(size)
        }
    }

    public class AddressScreen(public val address: String) : Screen() {

        override fun describeContents(): Int = 0
        override fun writeToParcel(`out`: Parcel, flags: Int) {
            // address is non-null, so writeString never stores a null here and the !! in the
            // creator only trips on a parcel built some other way.
            out.writeString(address)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<AddressScreen> = AddressScreenCreator()
        }

        private class AddressScreenCreator : Parcelable.Creator<AddressScreen> {

            override fun createFromParcel(parcel: Parcel): AddressScreen = AddressScreen(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AddressScreen?> = arrayOfNulls(size)
        }
    }

    public class WebViewScreen(
        val title: UiText,
        val address: String
    ) : Screen() {

        override fun describeContents(): Int = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebViewScreen) return false

            // Equality and hashing both use title then address, so equal screens get equal hash
            // codes as hash-based collections require.
            if (title != other.title) return false
            if (address != other.address) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            // Example: a title hash of 7 and an address hash of 3 give 7 * 31 + 3 = 220.
            result = 31 * result + address.hashCode()
            return result
        }

        override fun toString(): String {
            return "WebViewScreen(title=$title, address=$address)"
        }

        override fun writeToParcel(`out`: Parcel, flags: Int) {
            // Order matters: the creator reads the parcelable title first and the address string
            // second.
            out.writeParcelable(title, flags)
            out.writeString(address)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<WebViewScreen> = WebViewScreenCreator()
        }

        private class WebViewScreenCreator : Parcelable.Creator<WebViewScreen> {

            /**
             * The !! rejects a null title entry with NullPointerException, since title is declared
             * non-null.
             */
            override fun createFromParcel(parcel: Parcel): WebViewScreen = WebViewScreen(
                parcel.readParcelable<UiText>(WebViewScreen::class.java.classLoader)!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<WebViewScreen?> = arrayOfNulls(size)
        }
    }
}
