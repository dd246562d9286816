/*
 * Declares an abstract base with no members; it can be instantiated only through subclasses.
 */
package com.bridetix.puregold.shared.ui.screen.registration.result;

public abstract class RegistrationResult {
}
