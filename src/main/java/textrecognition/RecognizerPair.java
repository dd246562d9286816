/*
 * An immutable holder pairing a Recognizer with a ComponentDependency, built by
 * RecognizerPairFactory.
 */
package textrecognition;

import sdkcore.ComponentDependency;

public final class RecognizerPair{
  private final Recognizer component;

  private final ComponentDependency dependency;

  RecognizerPair(final Recognizer component, final ComponentDependency dependency) {
    this.component = component;
    this.dependency = dependency;
  }
}
