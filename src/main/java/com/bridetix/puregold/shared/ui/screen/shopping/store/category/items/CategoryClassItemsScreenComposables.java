/*
 * Holds two shared composable lambdas. The items lambda renders the category items content from a
 * callback of nine handlers and a freshly built CategoryClassItemsUiState. The header lambda draws
 * a tinted icon from the loan drawable. The items lambda reads each handler from the composer's
 * remembered slots in a fixed sequence, and the composer matches those slots by position, so that
 * sequence has to stay the same on every run. Each handler forwards to a private static method
 * that returns Unit without acting.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.items;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.q_2;

import resources.DrawableResources;
import app.resources.Resources2;

public final class CategoryClassItemsScreenComposables {
    public static final CategoryClassItemsScreenComposables INSTANCE = new CategoryClassItemsScreenComposables();

    /**
     * Built once at class load and stored statically, so every composition shares this lambda
     * object, while its remembered handlers live in each composition's own slots.
     */
    private static Function2 itemsComposable = ComposableLambdaKt.composableLambdaInstance(-1784955493, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // The composer decides from the changed value whether this body must run; when it need
        // not, the else branch skips the whole group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1784955493, changed, -1, "com.bridetix.puregold.shared.ui.screen.shopping.store.category.items.ComposableSingletons$CategoryClassItemsScreenKt.lambda$-1784955493.<anonymous> (CategoryClassItemsScreen.kt:243)");
            }

            // Raw slot values; each holds whatever the composer returns and is replaced by a new
            // handler only when it equals the Empty marker.
            Object cachedOnBackClick;
            Object cachedOnItemLongClick;
            Object cachedOnSearchClick;
            Object cachedOnFilterClick;
            Object cachedOnSortClick;
            Object cachedOnItemIncrement;
            Object cachedOnItemClick;
            Object cachedOnItemDecrement;
            Object cachedOnItemRemove;

            // Typed views of the slots: Function0 for handlers that take no argument, Function1
            // for handlers that receive a ProductItem.
            Function0 onBackClick;
            Function1 onItemLongClick;
            Function0 onSearchClick;
            Function0 onFilterClick;
            Function0 onSortClick;
            Function1 onItemIncrement;
            Function1 onItemClick;
            Function1 onItemDecrement;
            Function1 onItemRemove;

            CategoryClassItemsCallback callback;

            CategoryClassItemsUiState state;

            // Each no-op callback is created once and remembered across recompositions
            cachedOnBackClick = composer.rememberedValue();

            // getEmpty returns the marker the composer hands back for a slot where nothing has
            // been remembered yet; this one reference serves all nine checks.
            Composer.Companion companion0 = Composer.Companion;
            // A value other than Empty means an earlier composition stored the handler, so
            // creating and storing it are skipped and the callback keeps the same handler
            // identity.
            if (cachedOnBackClick == companion0.getEmpty()) {
                cachedOnBackClick = (Function0) () -> onBackClick();
                composer.updateRememberedValue(cachedOnBackClick);
            }

            onBackClick = (Function0) cachedOnBackClick;

            cachedOnItemLongClick = composer.rememberedValue();
            if (cachedOnItemLongClick == companion0.getEmpty()) {
                // The Function1 gets an untyped argument and casts it to ProductItem before
                // forwarding; a non-null value of another type would throw ClassCastException.
                cachedOnItemLongClick = (Function1) (it) -> onItemLongClick((ProductItem) it);
                composer.updateRememberedValue(cachedOnItemLongClick);
            }

            onItemLongClick = (Function1) cachedOnItemLongClick;

            // Each remaining handler repeats the read, check, create and store sequence; moving or
            // removing one would shift the slots that the later reads land on.
            cachedOnSearchClick = composer.rememberedValue();
            if (cachedOnSearchClick == companion0.getEmpty()) {
                cachedOnSearchClick = (Function0) () -> onSearchClick();
                composer.updateRememberedValue(cachedOnSearchClick);
            }

            onSearchClick = (Function0) cachedOnSearchClick;

            cachedOnFilterClick = composer.rememberedValue();
            if (cachedOnFilterClick == companion0.getEmpty()) {
                cachedOnFilterClick = (Function0) () -> onFilterClick();
                composer.updateRememberedValue(cachedOnFilterClick);
            }

            onFilterClick = (Function0) cachedOnFilterClick;

            cachedOnSortClick = composer.rememberedValue();
            if (cachedOnSortClick == companion0.getEmpty()) {
                cachedOnSortClick = (Function0) () -> onSortClick();
                composer.updateRememberedValue(cachedOnSortClick);
            }

            onSortClick = (Function0) cachedOnSortClick;

            cachedOnItemIncrement = composer.rememberedValue();
            if (cachedOnItemIncrement == companion0.getEmpty()) {
                cachedOnItemIncrement = (Function1) (it) -> onItemIncrement((ProductItem) it);
                composer.updateRememberedValue(cachedOnItemIncrement);
            }

            onItemIncrement = (Function1) cachedOnItemIncrement;

            cachedOnItemClick = composer.rememberedValue();
            if (cachedOnItemClick == companion0.getEmpty()) {
                cachedOnItemClick = (Function1) (it) -> onItemClick((ProductItem) it);
                composer.updateRememberedValue(cachedOnItemClick);
            }

            onItemClick = (Function1) cachedOnItemClick;

            cachedOnItemDecrement = composer.rememberedValue();
            if (cachedOnItemDecrement == companion0.getEmpty()) {
                cachedOnItemDecrement = (Function1) (it) -> onItemDecrement((ProductItem) it);
                composer.updateRememberedValue(cachedOnItemDecrement);
            }

            onItemDecrement = (Function1) cachedOnItemDecrement;

            cachedOnItemRemove = composer.rememberedValue();
            if (cachedOnItemRemove == companion0.getEmpty()) {
                cachedOnItemRemove = (Function1) (it) -> onItemRemove((ProductItem) it);
                composer.updateRememberedValue(cachedOnItemRemove);
            }

            onItemRemove = (Function1) cachedOnItemRemove;

            // The nine handlers are stable remembered instances, but the callback object wrapping
            // them is new on each run of this body.
            callback = new CategoryClassItemsCallback(
                    onBackClick,
                    onItemLongClick,
                    onSearchClick,
                    onFilterClick,
                    onSortClick,
                    onItemIncrement,
                    onItemClick,
                    onItemDecrement,
                    onItemRemove
            );

            // The state is rebuilt on each run from nulls, false flags and a fixed integer, so it
            // carries no data from outside this lambda.
            state = new CategoryClassItemsUiState(
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    8191,
                    null
            );

            // The callback and state go to renderItemsContent with the current composer, so the
            // content is composed inside this lambda's group.
            CategoryClassItemsKt.renderItemsContent(callback, state, composer, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the content composed earlier and its remembered handlers in place.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    });

    /**
     * Draws a single icon from the loan drawable with no content description.
     */
    private static Function2 headerComposable = ComposableLambdaKt.composableLambdaInstance(-515888185, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-515888185, changed, -1, "com.bridetix.puregold.shared.ui.screen.shopping.store.category.items.ComposableSingletons$CategoryClassItemsScreenKt.lambda$-515888185.<anonymous> (CategoryClassItemsScreen.kt:158)");
            }

            // The tint is read, through the z() accessor, from the MaterialTheme color scheme in
            // effect where this lambda composes.
            IconKt.Icon(q_2.r(DrawableResources.getLoan(Resources2.Drawables.INSTANCE), composer, 0), null, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).z(), composer, 0x30, 4);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    });

    /**
     * Each of the nine handler targets below ignores its input and returns Unit.INSTANCE. The
     * remembered lambdas call these methods when they are invoked, so a change here changes what
     * every handler does.
     */
    private static final Unit onSortClick() {
        return Unit.INSTANCE;
    }

    private static final Unit onItemIncrement(ProductItem item) {
        return Unit.INSTANCE;
    }

    private static final Unit onItemClick(ProductItem item) {
        return Unit.INSTANCE;
    }

    private static final Unit onItemDecrement(ProductItem item) {
        return Unit.INSTANCE;
    }

    private static final Unit onItemRemove(ProductItem item) {
        return Unit.INSTANCE;
    }

    private static final Unit onBackClick() {
        return Unit.INSTANCE;
    }

    private static final Unit onItemLongClick(ProductItem item) {
        return Unit.INSTANCE;
    }

    private static final Unit onSearchClick() {
        return Unit.INSTANCE;
    }

    private static final Unit onFilterClick() {
        return Unit.INSTANCE;
    }

    /**
     * Returns the same static header lambda to every caller.
     */
    public final Function2 getHeaderComposable() {
        return headerComposable;
    }
}
