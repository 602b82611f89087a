/*
 * Names the three credential inputs: email, name and access code.
 */
package login

enum class CredentialField {
    Email,
    Name,
    AccessCode
}
