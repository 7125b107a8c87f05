package integration

/**
 * The configuration a host integration hands to a site through Site.setConfig.
 */
interface IntegrationConfig
