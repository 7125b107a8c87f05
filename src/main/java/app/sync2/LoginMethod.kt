/*
 * The chosen value decides which CloudAccount login call a retried sign-in makes.
 */
package app.sync2

/** How the login form signs in: with the user's password, or with a token an identity provider gave. */
enum class LoginMethod {
    Basic,
    Token
}
