/*
 * Adds no members, so any LoginObserver is a LoginEventHandler under another name.
 */
package authentication

@Suppress("UNUSED")
interface LoginObserver : LoginEventHandler
