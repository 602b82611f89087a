package scoredata

/**
 * The field groups of a multi-score assessment: a field belongs to the category that its path starts with
 * ("hrqol.q1" counts toward "hrqol").
 */
object ScoreFieldGroups {
    fun hrqolFields() = FieldGroup("hrqol")

    fun emotionalImpactFields() = FieldGroup("emotionalImpact")

    fun painEfficacyFields() = FieldGroup("painEfficacy")

    class FieldGroup(val category: String) {
        operator fun contains(path: String): Boolean = path == category || path.startsWith("$category.")
    }
}
