package app.item;

import io.ktor.util.O;

public final class ItemBuilderImpl extends O implements ItemBuilder {

    public ItemBuilderImpl(int initialCapacity) {
        super(true, initialCapacity);
    }

    @Override
    public Parameters build() {
        return new ParametersImpl(k());
    }
}
