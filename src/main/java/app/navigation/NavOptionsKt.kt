/*
 * Builds NavigationOptions by running the given block on a fresh builder, then calling build.
 */
package app.navigation

inline fun navOptions(optionsBuilder: (NavigationOptionsBuilder) -> Unit): NavigationOptions {
    val builder = NavigationOptionsBuilder()
    optionsBuilder.invoke(builder)
    return builder.build()
}
