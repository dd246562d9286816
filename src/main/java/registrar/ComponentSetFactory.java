package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import componentset.ComponentSet;

public final class ComponentSetFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Gathers every ComponentRegistration registered in the container into one ComponentSet.
        return new ComponentSet(container.setOf(ComponentSet.ComponentRegistration.class));
    }
}
