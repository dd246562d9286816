package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import datasource.DataSource;
import shared.Dependency;

public final class ProbeComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Each call builds a new DataSource around the container's Dependency instance.
        return new DataSource(container.get(Dependency.class));
    }
}
