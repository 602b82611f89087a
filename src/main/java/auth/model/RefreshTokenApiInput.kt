/*
 * Holds a nullable refresh token and sub with value equality over both; hashCode is 31 times the
 * token's hash plus the sub's hash, with nulls counting as 0.
 */
package auth.model

class RefreshTokenApiInput(
  val refreshToken: String?,
  val sub: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshTokenApiInput) return false

    if (refreshToken != other.refreshToken) return false
    if (sub != other.sub) return false

    return true
  }

  override fun hashCode(): Int {
    var result = refreshToken?.hashCode() ?: 0
    result = 31 * result + (sub?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "RefreshTokenApiInput(refreshToken=$refreshToken, sub=$sub)"
  }
}
