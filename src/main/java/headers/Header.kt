package headers

/**
 * One HTTP header line.
 */
data class Header(val name: String, val value: String)
