package data

import app.device.store.LocationStore

/**
 * The locations (camera sites) the cloud reported, kept in the database through [locationStore].
 */
class CameraStore(val locationStore: LocationStore)
