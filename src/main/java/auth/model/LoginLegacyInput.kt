/*
 * Holds a nullable email and password with value equality: two inputs are equal only when both
 * fields are equal, and null fields hash as 0.
 */
package auth.model

class LoginLegacyInput(
  val email: String?,
  val password: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginLegacyInput) return false

    if (email != other.email) return false
    if (password != other.password) return false

    return true
  }

  override fun hashCode(): Int {
    var result = email?.hashCode() ?: 0
    result = 31 * result + (password?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LoginLegacyInput(email=$email, password=$password)"
  }
}
