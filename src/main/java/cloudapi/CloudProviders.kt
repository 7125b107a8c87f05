/*
 * Supplies one constant on demand: index 11 returns the version string, and any other index throws
 * IllegalArgumentException.
 */
package cloudapi

/**
 * Values the cloud login hands to the native client, picked by [index]. 11 is the software
 * version with its build number.
 */
class CloudProviders(private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        11 -> "3.1.2.312001"
        else -> throw IllegalArgumentException("No cloud value $index")
    }
}
