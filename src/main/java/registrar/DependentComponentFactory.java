package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import shared.ComponentProvider;
import shared.ComponentWrapper;

public final class DependentComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Needs ComponentProvider to be available in the container; the wrapper receives that
        // instance.
        return new ComponentWrapper(container.get(ComponentProvider.class));
    }
}
