package prefs

/**
 * The cloud settings handed to the cloud account and the camera client. Nothing in this version
 * reads from it; it is the one instance the DI module shares between them.
 */
class SettingsStore
