package serialization.polymorphic

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlinx.serialization.internal.compiledSerializerImpl
import kotlinx.serialization.internal.serializerNotRegistered
import kotlinx.serialization.serializerOrNull

/**
 * Retrieves the [KSerializer] for the instances of the specified class,
 * throws if no serializer is found.
 */
@InternalSerializationApi
@PublishedApi
internal fun KClass<Any>.findPolymorphicSerializerOrThrow(): KSerializer<Any> =
    serializerOrNull() ?: serializerNotRegistered()

/**
 * The compiled serializer takes precedence, and the builtin one is tried only if it is absent.
 * Unlike findPolymorphicSerializerOrThrow, this returns null rather than throwing.
 */
fun KClass<*>.compiledOrBuiltinSerializerOrNull(): KSerializer<*>? =
    compiledSerializerImpl() ?: builtinSerializerOrNull()
