/*
 * Holds one named on/off flag as a value compared by both name and value.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
