/*
 * Represents a generic type assembled at run time from a raw type, an optional owner and its
 * arguments, for use wherever reflection expects a ParameterizedType.
 */
package reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Objects

/**
 * 运行时构造的泛型类型，如 BaseResult<T>
 */
class ParameterizedTypeImpl(
    private val ownerType: Type?,
    private val rawType: Type,
    vararg typeArguments: Type
) : ParameterizedType {

    /**
     * Spreading the varargs copies them, and the getter returns a clone, so callers can't change
     * this type's arguments.
     */
    private val typeArguments: Array<Type> = arrayOf(*typeArguments)

    override fun getActualTypeArguments(): Array<Type> = typeArguments.clone()

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = ownerType

    override fun equals(other: Any?): Boolean {
        // Accepts any ParameterizedType implementation, comparing raw type, owner and argument
        // arrays.
        return other is ParameterizedType
                && rawType == other.rawType
                && ownerType == other.ownerType
                && Arrays.equals(typeArguments, other.actualTypeArguments)
    }

    override fun hashCode(): Int = Arrays.hashCode(typeArguments) xor rawType.hashCode() xor Objects.hashCode(ownerType)

    override fun toString(): String {
        // Example: raw List with argument String gives "java.util.List<java.lang.String>".
        val name = (rawType as? Class<*>)?.name ?: rawType.toString()
        return if (typeArguments.isEmpty()) name
        else typeArguments.joinToString(", ", "$name<", ">") { it.typeName }
    }
}
