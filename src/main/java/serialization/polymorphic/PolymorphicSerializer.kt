package serialization.polymorphic

import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * Serializer for the subclasses of the [baseClass], chosen at runtime.
 *
 * Its descriptor has two elements: `type`, a string, and `value`, the contextual content.
 *
 * @param baseClass base class that this serializer can serialize and deserialize polymorphically.
 */
@OptIn(InternalSerializationApi::class)
class PolymorphicSerializer<T : Any>(override val baseClass: KClass<T>) :
    AbstractPolymorphicSerializer<T>() {

    /**
     * With PUBLICATION, concurrent first reads may each build a descriptor, but only one is kept
     * and returned to all callers.
     */
    override val descriptor: SerialDescriptor by lazy(PUBLICATION) {
        buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic",
            PolymorphicKind.OPEN
        ) {
            element("type", String.serializer().descriptor)
            // The value element is contextual and named after baseClass, as in
            // "kotlinx.serialization.Polymorphic<Shape>".
            element(
                "value",
                buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", CONTEXTUAL)
            )
            // subclasses is read only when the descriptor is first built, so later changes to it
            // never reach the cached descriptor.
            annotations = subclasses
        }.withContext(baseClass)
    }

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"

    private var subclasses: List<Annotation> = emptyList()
}
