package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class SessionComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Takes nothing from the container; each call returns a new MlKitThreadPool.
        return new MlKitThreadPool();
    }
}
