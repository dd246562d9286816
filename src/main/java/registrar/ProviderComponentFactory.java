package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class ProviderComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Passes a provider rather than an instance, so MlKitThreadPool is resolved only when the
        // selector asks for it.
        return new ExecutorSelector(container.getProvider(MlKitThreadPool.class));
    }
}
