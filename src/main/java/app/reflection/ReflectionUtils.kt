package app.reflection

import crashguard.CrashGuard
import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Utility singleton for safe reflection operations.
 */
object ReflectionUtils {

    /**
     * Safely finds a class by its name.
     * @param className The fully qualified name of the class.
     * @return The Class object or null if not found.
     */
    fun findClass(className: String): Class<*>? {
        // When CrashGuard has disabled this class, every method here returns null at once, so
        // callers cannot tell that from a failed lookup.
        if (CrashGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // Class.forName also runs the class's static initializer; an error thrown there is
            // reported below rather than treated as not found.
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            // A missing class is an expected outcome and is not reported.
            null
        } catch (t: Throwable) {
            CrashGuard.handleError(t, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Safely loads a class using a specific ClassLoader (usually from a Context).
     * @param context The context providing the ClassLoader.
     * @param className The fully qualified name of the class.
     * @return The Class object or null if not found.
     */
    fun loadClassFromContext(context: Context, className: String): Class<*>? {
        if (CrashGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // ClassLoader.loadClass does not initialize the class, unlike findClass.
            context.classLoader.loadClass(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashGuard.handleError(t, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Safely retrieves a declared method from a class.
     * @param clazz The class to inspect.
     * @param methodName The name of the method.
     * @param parameterTypes The types of the method's parameters.
     * @return The Method object or null if not found.
     */
    fun getDeclaredMethodSafely(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>
    ): Method? {
        if (CrashGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // Finds methods of any visibility declared on clazz itself, but not inherited ones.
            clazz.getDeclaredMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashGuard.handleError(t, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Safely retrieves a public method from a class.
     * @param clazz The class to inspect.
     * @param methodName The name of the method.
     * @param parameterTypes The types of the method's parameters.
     * @return The Method object or null if not found.
     */
    fun getPublicMethodSafely(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>
    ): Method? {
        if (CrashGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // Finds only public methods, including inherited ones.
            clazz.getMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashGuard.handleError(t, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Safely invokes a method via reflection, casting the receiver to the given class.
     */
    fun invokeMethodSafely(
        clazz: Class<*>,
        method: Method,
        receiver: Any?,
        vararg args: Any?
    ): Any? {
        if (CrashGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            val safeReceiver = if (receiver != null) {
                // A receiver that is not a clazz instance throws ClassCastException, which is
                // reported through CrashGuard; null passes through unchanged, as static methods
                // need.
                clazz.cast(receiver)
            } else {
                receiver
            }
            method.invoke(safeReceiver, *args)
        } catch (e: IllegalAccessException) {
            // Access failures and exceptions thrown inside the invoked method return null
            // unreported, the same value a method that returns null gives.
            null
        } catch (e: InvocationTargetException) {
            null
        } catch (t: Throwable) {
            CrashGuard.handleError(t, ReflectionUtils::class.java)
            null
        }
    }
}
