/*
 * Each cloud choice pairs a fixed numeric id with a root address, which is null for Custom. byId
 * maps a stored id back to its target, and an id with no target, such as 9, gives null.
 */
package accounts

/**
 * The cloud service the app talks to, chosen in Support Tools. [id] is the segment index there and
 * the value stored in "cloud_api_target"; Custom takes its root from "cloud_api_custom_target".
 */
enum class CloudTarget(val id: Int, val root: String?) {
    Production(0, "https://connect.cloud.example"),
    Staging(1, "https://staging.cloud.example"),
    Development(2, "http://test.cloud.example/TestEnv"),
    Test(3, "https://test.cloud.example/TestEnv"),
    Custom(4, null);

    companion object {
        val byId: Map<Int, CloudTarget> = values().associateBy { it.id }
    }
}
