/*
 * Koin module with no definitions of its own beyond what DefinitionLambda(20) adds to it.
 */
package app.di.repositories

import app.di2.DefinitionLambda
import org.koin.dsl.module

/** The database and its DAOs, DefinitionLambda case 20. */
val repositoryModule = module {
    DefinitionLambda(20).invoke(this)
}
