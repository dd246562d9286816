package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class ProbeComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Each call builds a new custom model manager around the container's MlKitContext.
        return new zzg(container.get(MlKitContext.class));
    }
}
