/*
 * The out variance lets LoadingResult, an AuthUiState<Nothing>, stand for any AuthUiState<T>.
 * Because the class is sealed, a when over the four cases needs no else branch.
 */
package state

/**
 * A wallet use case's outcome as the screens read it: AuthLoading carries a success, AuthError a
 * refusal, ErrorResult a failure, and LoadingResult the wait. The payload is a [UiMessage], or a
 * state of the use case's own (the balance).
 */
sealed class AuthUiState<out T> {
    data class AuthLoading<out T>(val payload: T) : AuthUiState<T>()
    data class AuthError<out T>(val payload: T) : AuthUiState<T>()
    data class ErrorResult<out T>(val payload: T) : AuthUiState<T>()
    data object LoadingResult : AuthUiState<Nothing>()
}
