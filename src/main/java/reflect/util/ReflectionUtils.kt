/*
 * Reads member properties and the primary constructor of a KClass through kotlin-reflect's
 * internal implementation classes, which are reachable only because of the file-level suppression.
 * Both public functions cast the receiver to KClassImpl, and that cast throws for any KClass not
 * backed by it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package reflect.util

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.memberProperties(): Collection<KProperty1<T, *>> {
    // Member extension properties are filtered out before the cast.
    return (this as KClassImpl<T>).data.value.allNonStaticMembers
        .filter { it.isNotExtension() && it is KProperty1<*, *> } as Collection<KProperty1<T, *>>
}

public fun <T : Any> KClass<T>.primaryConstructor(): KFunction<T>? {
    // Returns null when no constructor descriptor is marked primary.
    return (this as KClassImpl<T>).constructors.firstOrNull {
        ((it as KFunctionImpl).descriptor as ConstructorDescriptor).isPrimary
    }
}

private fun KCallableImpl<*>.isExtension(): Boolean {
    return this.descriptor.extensionReceiverParameter != null
}

private fun KCallableImpl<*>.isNotExtension(): Boolean {
    return !this.isExtension()
}
