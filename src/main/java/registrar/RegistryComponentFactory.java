package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import registry.RegistryImpl;
import shared.Dependency;

public final class RegistryComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Each call builds a new RegistryImpl around the container's Dependency instance.
        return new RegistryImpl(container.get(Dependency.class));
    }
}
