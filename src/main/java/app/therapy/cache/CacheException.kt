/*
 * Throwable carrying only a message, which CompositeTherapyCache raises when no provider matches a
 * type.
 */
package app.therapy.cache

class CacheException(msg: String) : Throwable(msg)
