package app.practice

/**
 * A sealed class that represents a parameter associated with a practice event.
 *
 * @property key The key of the practice parameter.
 * @property value The value of the practice parameter.
 */
sealed class PracticeParam(val key: String, val value: Any) {
    /**
     * All three share the key practice_type; only the value tells the practices apart.
     */
    class PainManagementParam : PracticeParam("practice_type", "painManagement")
    class SexualFunctioningParam : PracticeParam("practice_type", "sexualFunctioning")
    class RelaxationParam : PracticeParam("practice_type", "relaxation")
}
