/*
 * Supplies the RemoteModelManager component for a Firebase ComponentContainer. Each create call
 * builds a new manager from the registration set that the container resolves at that moment.
 */
package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.model.RemoteModelManager;

public final class ComponentSetFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Gathers every RemoteModelManagerRegistration registered in the container into one
        // RemoteModelManager.
        return new RemoteModelManager(container.setOf(RemoteModelManager.RemoteModelManagerRegistration.class));
    }
}
