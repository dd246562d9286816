/*
 * A component factory that resolves a Recognizer and a ComponentDependency from the container and
 * wraps them in a RecognizerPair.
 */
package textrecognition;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import sdkcore.ComponentDependency;

public final class RecognizerPairFactory implements ComponentFactory {
  @Override
  public final Object create(final ComponentContainer componentContainer) {
    return new RecognizerPair(componentContainer.get(Recognizer.class),
                              componentContainer.get(ComponentDependency.class));
  }
}
