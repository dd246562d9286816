/*
 * Supplies a Cleaner component for a Firebase ComponentContainer. It has no dependencies of its
 * own and delegates creation entirely to Cleaner.
 */
package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.sdkinternal.Cleaner;

public final class SimpleComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Ignores the container and returns whatever Cleaner.create supplies.
        return Cleaner.create();
    }
}
