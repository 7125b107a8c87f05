/*
 * Lets callers that hold an untyped Function1 install it as the field's validator by casting it to
 * a String-to-Boolean function.
 */
package net.rendadex.mobile.ui.util

/**
 * Java-style setter of [ValidatedEditText.validator] for callers that pass one of the Java lambda
 * groups (a raw Function1 that takes the field's text and answers a Boolean).
 */
@Suppress("UNCHECKED_CAST")
fun ValidatedEditText.setValidator(validator: Function1<*, *>) {
    this.validator = validator as (String) -> Boolean
}
