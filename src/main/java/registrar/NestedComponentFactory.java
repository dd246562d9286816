package registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;

import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.model.CustomRemoteModel;
import com.google.mlkit.common.model.RemoteModelManager;

public final class NestedComponentFactory implements ComponentFactory {

    @Override
    public final Object create(ComponentContainer container) {
        // Registers the custom model manager lazily under the CustomRemoteModel key.
        // ComponentSetFactory gathers entries of this kind.
        return new RemoteModelManager.RemoteModelManagerRegistration(CustomRemoteModel.class, (Provider) container.getProvider(zzg.class));
    }
}
