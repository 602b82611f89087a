/*
 * String key-value pairs used as ModalEvent parameters.
 */
package app.action

sealed class NameValueParam private constructor(
    val key: String,
    val value: String
) {
    class ModalNameParam(name: String) : NameValueParam("name", name)
}
