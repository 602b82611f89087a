/*
 * Holds the optional user key used to build the LaunchDarkly context.
 */
package analytics

data class UserKey (val userKey: String?)
