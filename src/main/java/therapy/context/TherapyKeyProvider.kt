/*
 * Contract that supplies a key string on each getKey call.
 */
package therapy.context

interface TherapyKeyProvider {
    fun getKey(): String
}
