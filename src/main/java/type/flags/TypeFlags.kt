/*
 * Holds nullability, mutability, dynamic and star-projection flags for a type, plus optional
 * replacement flag sets for each variance position. selectVariance returns the replacement for a
 * given Variance, or the receiver itself. The companion presets are built from DEFAULT and
 * STAR_PROJECTED, so those two must stay declared first.
 */
package type.flags

import org.jetbrains.kotlin.types.Variance

/**
 * inVariance and invariant default to outVariance, so passing only outVariance makes one flag set
 * apply to every variance.
 */
class TypeFlags(
    val nullable: Boolean = true,
    val mutable: Boolean = true,
    val dynamicFlag: Boolean = false,
    private val definitelyNotNull: Boolean = false,
    private val markedNullable: Boolean = false,
    private val outVariance : TypeFlags? = null,
    val variancePreserving: Boolean = true,
    private val inVariance : TypeFlags? = outVariance,
    private val invariant : TypeFlags? = outVariance,
    val starProjected : Boolean = false,
) {
    companion object {
        @JvmField val DEFAULT = TypeFlags()
        @JvmField val STAR_PROJECTED = TypeFlags(starProjected = true)
        @JvmField val DEFAULT_MUTABLE = TypeFlags(mutable = true)
        @JvmField val OUT_VARIANCE = TypeFlags(nullable = false, mutable = false, outVariance = TypeFlags.DEFAULT)
        @JvmField val OUT_STAR_PROJECTED = TypeFlags(nullable = false, mutable = false, outVariance = TypeFlags.STAR_PROJECTED, starProjected = true)
        @JvmField val OUT_MUTABLE = TypeFlags(nullable = false, mutable = true, outVariance = TypeFlags.DEFAULT)
        @JvmField val DEFINITELY_NOT_NULL = TypeFlags(definitelyNotNull = true, outVariance = TypeFlags.DEFAULT)
        @JvmField val DEFINITELY_NOT_NULL_NOT_PRESERVED = TypeFlags(definitelyNotNull = true, outVariance = TypeFlags.DEFAULT, variancePreserving = false)
        @JvmField val DYNAMIC = TypeFlags(nullable = false, mutable = false, dynamicFlag = true, outVariance = TypeFlags.DEFAULT)
    }

    /**
     * Returns the flags set for [effectiveVariance], or these flags when none is set
     * or when [checkDynamic] is requested on dynamic flags.
     */
    fun selectVariance(effectiveVariance: Variance, checkDynamic: Boolean) : TypeFlags {
        // With checkDynamic set, dynamic flags are returned unchanged whatever the variance.
        return if (!checkDynamic || !this.dynamicFlag) {
            // IN_VARIANCE and INVARIANT pick their own sets, and any other variance picks
            // outVariance. For example, OUT_VARIANCE.selectVariance(INVARIANT, false) returns
            // DEFAULT, because invariant defaulted to outVariance.
            val d = when(effectiveVariance) {
                Variance.IN_VARIANCE -> this.inVariance
                Variance.INVARIANT -> this.invariant
                else -> this.outVariance
            }
            if(d != null) {
                d
            }
            else {
                this
            }
        }
        else {
            this
        }
    }

    fun asFlexible() : TypeFlags {
        // Copies every flag but forces mutable to true and starProjected to false; the variance
        // sets are carried over as they are.
        return TypeFlags(this.nullable, true, this.dynamicFlag, this.definitelyNotNull, this.markedNullable, this.outVariance, this.variancePreserving, this.inVariance, this.invariant, false)
    }
}
