// Stand-in for Firebase Authentication's sign-in result (see FirebaseAuth.kt): the app reads nothing from it.
package com.google.firebase.auth

/**
 * The library's AuthResult gives the user, the credential and extra user info; this one gives
 * nothing.
 */
interface AuthResult
