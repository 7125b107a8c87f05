package util

/** A string that a coroutine can replace for its caller to read afterwards. */
class StringHolder(var value: String)
