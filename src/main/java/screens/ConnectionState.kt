/*
 * Four states of the reconnect choice made once per launch; their declared order fixes their
 * ordinals.
 */
package screens

/**
 * Whether MainActivity reconnects to the last location: None before the first start, CanConnect
 * when the option is on and no link or alert opened the app, DidConnect once it reconnected.
 */
enum class ConnectionState {
    None,
    CanConnect,
    DidConnect,
    CannotConnect
}
