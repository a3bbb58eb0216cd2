/*
 * Looks up the serializer for a polymorphic subtype and throws instead of returning null. One
 * function serves decoding by class name, the other serves encoding by a runtime value, and each
 * checks against the serializer's base class.
 */
package serialization.polymorphic

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

@InternalSerializationApi
public fun AbstractPolymorphicSerializer<*>.findPolymorphicSerializer(decoder: Decoder, klassName: String?): DeserializationStrategy<out Any> {
    // When decoding, klassName may be null. If the lookup finds nothing, the error reports that
    // name together with baseClass.
    return findPolymorphicSerializerOrNull(decoder, klassName) ?: throwSubtypeNotRegistered(klassName, baseClass)
}

@InternalSerializationApi
public fun AbstractPolymorphicSerializer<*>.findPolymorphicEncoder(encoder: Encoder, value: Any): SerializationStrategy<Any> {
    // When encoding, the key is value::class, so the concrete runtime type is what must be
    // registered.
    return findPolymorphicEncoderOrNull(encoder, value) ?: throwSubtypeNotRegistered(value::class, baseClass)
}
