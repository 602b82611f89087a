/*
 * Checks SemanticVersion ordering. Parts compare as numbers, and missing or non-numeric parts
 * count as zero.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SemanticVersionTest {

    @Test
    fun ordersByNumericPartsNotByText() {
        assertTrue(SemanticVersion("1.10.0") > SemanticVersion("1.9.3"))
        assertTrue(SemanticVersion("2.0.0") > SemanticVersion("1.99.99"))
        assertTrue(SemanticVersion("3.9.1") > SemanticVersion("3.9.0"))
    }

    @Test
    fun missingOrNonNumericPartsCountAsZero() {
        assertEquals(0, SemanticVersion("1.0").compareTo(SemanticVersion("1.0.0")))
        assertEquals(0, SemanticVersion("2-beta.1").compareTo(SemanticVersion("0.1.0")))
        // compareTo giving 0 does not make the two versions equal.
        assertNotEquals(SemanticVersion("1.0"), SemanticVersion("1.0.0"))
    }
}
