package app.services

/**
 * The singleton that DefinitionLambda case 18 registers with ModuleDefinitions kind 28. Nothing in
 * the app resolves it or calls a member of it.
 */
class ServiceRegistry
