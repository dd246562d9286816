package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import shared.DefaultComponent;
import shared.ProviderWrapper;

public final class ProviderComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Passes a provider rather than an instance, so DefaultComponent is resolved only when the
        // wrapper asks for it.
        return new ProviderWrapper(container.getProvider(DefaultComponent.class));
    }
}
