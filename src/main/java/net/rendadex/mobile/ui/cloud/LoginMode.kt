/*
 * Maps the form's integer mode attribute to a mode; byValue gives null for any value other than 0
 * or 1.
 */
package net.rendadex.mobile.ui.cloud

/**
 * The CloudLoginForm's styleable `mode`: the sign-in screen (0) or Cloud Settings (1).
 */
enum class LoginMode(val value: Int) {
    Login(0),
    Settings(1);

    companion object {
        val byValue: Map<Int, LoginMode> = values().associateBy { it.value }
    }
}
