/*
 * Represents a credential as a JWT string, a session token string, or no credential.
 */
package zendesk.conversationkit.android.model

sealed class AuthCredential {
    data class Jwt(val value: String): AuthCredential()
    data class SessionToken(val value: String) : AuthCredential()
    object EmptyCredential: AuthCredential()
}
