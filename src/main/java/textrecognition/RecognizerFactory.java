/*
 * A component factory that builds a Recognizer, resolving its SdkContext from the component
 * container on each create call.
 */
package textrecognition;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import sdkcore.SdkContext;

public final class RecognizerFactory implements ComponentFactory {
  @Override
  public final Object create(final ComponentContainer componentContainer) {
    return new Recognizer(componentContainer.get(SdkContext.class));
  }
}
