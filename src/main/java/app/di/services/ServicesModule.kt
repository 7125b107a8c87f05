/*
 * Koin module of singletons, each created once on first resolution.
 */
package app.di.services

import android.content.SharedPreferences
import app.di.ModuleDefinitions
import app.di2.DefinitionLambda
import errors.ErrorCallback
import geo.GeofenceClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The application and service singletons of DefinitionLambda case 18, with the encrypted
 * preferences (ModuleDefinitions kind 22) that the secure store reads, the error-report plugin
 * and the geofencing client that the app's start resolves.
 */
val servicesModule = module {
    DefinitionLambda(18).invoke(this)
    // The result of ModuleDefinitions(22) is cast, so anything but SharedPreferences fails with
    // ClassCastException; it forwards the definition's parameters.
    single<SharedPreferences> { ModuleDefinitions(22).invoke(this, it) as SharedPreferences }
    single { ErrorCallback(get()) }
    // androidContext() requires the Koin start to have registered the Android context.
    single { GeofenceClient(androidContext()) }
}
