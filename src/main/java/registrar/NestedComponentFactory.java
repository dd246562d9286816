package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import componentset.ComponentSet;
import componentset.ComponentType;
import datasource.DataSource;

public final class NestedComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Registers DataSource lazily under the ComponentType key. ComponentSetFactory gathers
        // entries of this kind.
        return new ComponentSet.ComponentRegistration(ComponentType.class, container.getProvider(DataSource.class));
    }
}
