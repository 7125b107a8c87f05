package app.sync

/** The location repository (joined: AccountSyncService = data.CameraStore, ModuleDefinitions kind 8). */
typealias AccountSyncService = data.CameraStore
