/*
 * Ktor values builder whose true flag makes names case-insensitive; build wraps the collected
 * values in a ParametersImpl.
 */
package app.item;

import io.ktor.http.Parameters;
import io.ktor.http.ParametersImpl;
import io.ktor.util.StringValuesBuilderImpl;

public final class ItemBuilderImpl extends StringValuesBuilderImpl implements ItemBuilder {

    public ItemBuilderImpl(int initialCapacity) {
        super(true, initialCapacity);
    }

    @Override
    public Parameters build() {
        return new ParametersImpl(getValues());
    }
}
