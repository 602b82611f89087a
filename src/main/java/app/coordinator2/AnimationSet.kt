/*
 * Defines a closed set of screen-transition presets, each a singleton holding four animation
 * resource ids for push enter, push exit, pop exit and pop enter, where null leaves that slot
 * empty. Because every preset is an object, parcelling carries no real data. writeToParcel stores
 * a single marker int, and the matching CREATOR reads that int back and returns the same
 * singleton, so reader and writer must stay in step. The private constructor limits the presets to
 * the nested objects.
 */
package app.coordinator2

import android.os.Parcel
import android.os.Parcelable

/**
 * The parameter order is push enter, push exit, pop exit, pop enter. The pop pair lists exit
 * before enter, so each preset's third argument is its pop exit animation.
 */
sealed class AnimationSet private constructor(
    val pushEnterAnim: Int?,
    val pushExitAnim: Int?,
    val popExitAnim: Int?,
    val popEnterAnim: Int?,
) : Parcelable {

    object ScaleAnimation: AnimationSet(
        app.resources.R.anim.scaleIn,
        app.resources.R.anim.hold,
        app.resources.R.anim.fadeOut,
        app.resources.R.anim.fadeOut,
    ){
        @JvmField
        val CREATOR: Parcelable.Creator<ScaleAnimation> = object : Parcelable.Creator<ScaleAnimation> {
            override fun createFromParcel(parcel: Parcel): ScaleAnimation {
                // Consumes the marker int written by writeToParcel so the parcel position stays
                // aligned for whatever follows; the value itself is ignored.
                parcel.readInt()
                return ScaleAnimation
            }

            override fun newArray(size: Int): Array<ScaleAnimation?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes exactly one int, and createFromParcel must read exactly this one value back.
            out.writeInt(1)
        }
    }

    object SlideRightAnimation :
        AnimationSet(
            app.resources.R.anim.slideInRight,
            app.resources.R.anim.hold,
            app.resources.R.anim.slideOutRight,
            app.resources.R.anim.slideOutRight,
        ) {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideRightAnimation> = object : Parcelable.Creator<SlideRightAnimation> {
            override fun createFromParcel(parcel: Parcel): SlideRightAnimation {
                parcel.readInt()
                return SlideRightAnimation
            }

            override fun newArray(size: Int): Array<SlideRightAnimation?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Push enter uses the platform's built-in fade_in, while the other three slots come from the
     * app's own resources.
     */
    object FadeAnimation: AnimationSet(
        android.R.anim.fade_in,
        app.resources.R.anim.hold,
        app.resources.R.anim.fadeOut,
        app.resources.R.anim.fadeOut,
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<FadeAnimation> = object : Parcelable.Creator<FadeAnimation> {
            override fun createFromParcel(parcel: Parcel): FadeAnimation {
                parcel.readInt()
                return FadeAnimation
            }

            override fun newArray(size: Int): Array<FadeAnimation?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * This preset's pop pair comes from a different direction than its push pair, and
     * SlideDownAnimation mirrors it with the push and pop pairs swapped.
     */
    object SlideLeftAnimation: AnimationSet(
        app.resources.R.anim.slideInLeft,
        app.resources.R.anim.slideOutLeft,
        app.resources.R.anim.slideOutDown,
        app.resources.R.anim.slideInDown,
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideLeftAnimation> = object : Parcelable.Creator<SlideLeftAnimation> {
            override fun createFromParcel(parcel: Parcel): SlideLeftAnimation {
                parcel.readInt()
                return SlideLeftAnimation
            }

            override fun newArray(size: Int): Array<SlideLeftAnimation?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object SlideDownAnimation: AnimationSet(
        app.resources.R.anim.slideInDown,
        app.resources.R.anim.slideOutDown,
        app.resources.R.anim.slideOutLeft,
        app.resources.R.anim.slideInLeft,
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideDownAnimation> = object : Parcelable.Creator<SlideDownAnimation> {
            override fun createFromParcel(parcel: Parcel): SlideDownAnimation {
                parcel.readInt()
                return SlideDownAnimation
            }

            override fun newArray(size: Int): Array<SlideDownAnimation?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }




    /**
     * popEnterAnim is null here, so any consumer of this preset must handle an empty pop enter
     * slot.
     */
    object SlideUpAnimation: AnimationSet(
        app.resources.R.anim.slideInUp,
            app.resources.R.anim.hold,
            app.resources.R.anim.slideOutUp,
        null,
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideUpAnimation> = object : Parcelable.Creator<SlideUpAnimation> {
            override fun createFromParcel(parcel: Parcel): SlideUpAnimation {
                parcel.readInt()
                return SlideUpAnimation
            }

            override fun newArray(size: Int): Array<SlideUpAnimation?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
