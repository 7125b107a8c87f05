/*
 * Three states of the stored credentials, from fully kept to none.
 */
package session

/**
 * LoggedIn: username and token are kept. Expired: the username is kept but the token was dropped.
 * LoggedOut: no username.
 */
enum class LoginState {
    LoggedIn,
    Expired,
    LoggedOut
}
