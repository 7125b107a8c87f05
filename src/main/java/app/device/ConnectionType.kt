package app.device

/**
 * How a device is reached: None until a connection is made, CloudConn through the cloud.
 */
enum class ConnectionType { None, CloudConn }
