/*
 * An instance cache subclass holding the SdkContext it receives from RecognizerFactory.
 */
package textrecognition;

import sdkcore.InstanceCache;
import sdkcore.SdkContext;

public final class Recognizer extends InstanceCache{
  private final SdkContext delegate;

  public Recognizer(final SdkContext delegate) {
    super();
    this.delegate = delegate;
  }

  @Override
  protected final Object create(Object key) {
    android.support.v4.media.a_2.a(key);
    throw null;
  }
}
