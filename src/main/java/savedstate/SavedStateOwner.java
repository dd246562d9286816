package savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
    /**
     * Implementers must also be lifecycle owners and expose this registry accessor.
     */
    OrderMilestone getSavedStateRegistry();
}
