package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import shared.ComponentProvider;

public final class SimpleComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Ignores the container and returns whatever ComponentProvider.getInstance supplies.
        return ComponentProvider.getInstance();
    }
}
