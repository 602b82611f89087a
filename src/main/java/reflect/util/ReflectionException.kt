/*
 * Checked exception that wraps an IllegalAccessException as its cause.
 */
package reflect.util

class ReflectionException(cause: IllegalAccessException) : Exception(cause)
