/*
 * Factory that a Firebase component registration calls to produce ModelFileHelper. The container
 * must be able to resolve MlKitContext, because create calls get for it every time.
 */
package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

public final class RegistryComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Each call builds a new ModelFileHelper around the container's MlKitContext.
        return new ModelFileHelper(container.get(MlKitContext.class));
    }
}
