package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.sdkinternal.Cleaner;
import com.google.mlkit.common.sdkinternal.CloseGuard;

public final class DependentComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Needs Cleaner to be available in the container; the factory receives that
        // instance.
        return new CloseGuard.Factory(container.get(Cleaner.class));
    }
}
