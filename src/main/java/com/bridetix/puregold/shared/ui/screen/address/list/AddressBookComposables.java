/*
 * Builds three Compose lambdas once at class load: an address book screen with default state and
 * no-op callbacks, one address item filled with sample data, and a delete icon. Every body follows
 * the same pattern. It runs only when the composer decides to execute it, and it brackets its work
 * with trace events when tracing is on. It also caches each callback in the composition so the
 * same instance is reused across recompositions. Only the delete-icon lambda is exposed through a
 * getter.
 */
package com.bridetix.puregold.shared.ui.screen.address.list;

import androidx.compose.material3.L_2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.bridetix.puregold.cache.ShippingAddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.q_2;

import resources.DrawableResources;
import app.resources.Resources2;

/**
 * Singleton object containing composable lambdas for AddressBookScreen components
 */
public final class AddressBookComposables {

    public static final AddressBookComposables INSTANCE = new AddressBookComposables();
    /**
     * Each key here equals the key its body passes to traceEventStart, which ties trace output to
     * the lambda.
     */
    private static Function2 emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-2010593578, false, (Function2) (composer, changed) -> EmptyAddressListPreview((Composer)composer, (Integer)changed));
    private static Function2 contentLambda = ComposableLambdaKt.composableLambdaInstance(1963029972, false, (Function2) (composer, changed) -> AddressBookContent((Composer)composer, (Integer)changed));
    private static Function2 previewLambda = ComposableLambdaKt.composableLambdaInstance(-793848005, false, (Function2) (composer, changed) -> AddressBookPreview((Composer)composer, (Integer)changed));



    /**
     * Address book screen with no-op callbacks and the default state
     */
    private static final Unit AddressBookContent(Composer composer, int changed) {
        // When (changed & 3) equals 2 the inputs are reported unchanged, so the composer may skip
        // to the else branch.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1963029972, changed, -1, "com.bridetix.puregold.shared.ui.screen.address.list.ComposableSingletons$AddressBookScreenKt.lambda$1963029972.<anonymous> (AddressBookScreen.kt:300)");
            }


            // rememberedValue reads the next slot in order. On first composition it holds the
            // Empty sentinel, so a new lambda is stored; later runs reuse the stored one. The five
            // blocks below must therefore keep this order.
            Object cacheAddress = composer.rememberedValue();
            if (cacheAddress == Composer.Companion.getEmpty()) {
                cacheAddress = (Function0) (() -> AddressBookComposables.onAddAddress());
                composer.updateRememberedValue(cacheAddress);
            }
            Function0 onAddAddress = (Function0) cacheAddress;

            Object editAddressCache = composer.rememberedValue();
            if (editAddressCache == Composer.Companion.getEmpty()) {
                editAddressCache = (Function1) (given0 -> AddressBookComposables.onEditAddress((ShippingAddress) given0));
                composer.updateRememberedValue(editAddressCache);
            }
            Function1 onEditAddress = (Function1) editAddressCache;



            Object deleteAddressCache = composer.rememberedValue();
            if (deleteAddressCache == Composer.Companion.getEmpty()) {
                deleteAddressCache = (Function1) (given0 -> AddressBookComposables.onDeleteAddress((ShippingAddress) given0));
                composer.updateRememberedValue(deleteAddressCache);
            }
            Function1 onDeleteAddress = (Function1) deleteAddressCache;

            Object backCache = composer.rememberedValue();
            if (backCache == Composer.Companion.getEmpty()) {
                backCache = (Function0) (() -> AddressBookComposables.onBackClick());
                composer.updateRememberedValue(backCache);
            }
            Function0 onBackClick = (Function0) backCache;


            Object defaultCache = composer.rememberedValue();
            if (defaultCache == Composer.Companion.getEmpty()) {
                defaultCache = (Function1) (given0 -> AddressBookComposables.onSetDefaultAddress((ShippingAddress) given0));
                composer.updateRememberedValue(defaultCache);
            }
            Function1 onSetDefaultAddress = (Function1) defaultCache;

            // Wraps the five remembered callbacks into one object for the screen.
            AddressBookCallback textFilter = new AddressBookCallback(
                    onAddAddress, onEditAddress, onDeleteAddress, onBackClick, onSetDefaultAddress );

            // A freshly constructed state object on every run, which gives the screen its default
            // contents.
            AddressBookUIState textFilterState = new AddressBookUIState();
            // Default state
            AddressListScreen.AddressBookScreen(textFilter, textFilterState, composer, 0 );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }


    /**
     * This and the four callbacks below ignore their arguments and only return Unit, so actions in
     * the rendered screen change nothing.
     */
    private static final Unit onSetDefaultAddress(ShippingAddress shipping) {
        return Unit.INSTANCE;
    }

    private static final Unit onAddAddress() {
        return Unit.INSTANCE;
    }

    private static final Unit onEditAddress(ShippingAddress shipping) {
        return Unit.INSTANCE;
    }

    private static final Unit onDeleteAddress(ShippingAddress shipping) {
        return Unit.INSTANCE;
    }

    private static final Unit onBackClick() {
        return Unit.INSTANCE;
    }

    private static final Unit EmptyAddressListPreview(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2010593578, changed, -1, "com.bridetix.puregold.shared.ui.screen.address.list.ComposableSingletons$AddressBookScreenKt.lambda$-2010593578.<anonymous> (AddressBookScreen.kt:285)");
            }

            // Resolves the delete drawable through the current composer and passes it to L_2.a,
            // with the remaining arguments null or zero.
            L_2.a(q_2.r(DrawableResources.getDelete(Resources2.Drawables.INSTANCE), composer, 0),null, null,0,  composer, 48, 12 );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }


    /**
     * Preview of AddressBookItem
     */
    private static final Unit AddressBookPreview(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-793848005, changed, -1, "com.bridetix.puregold.shared.ui.screen.address.list.ComposableSingletons$AddressBookScreenKt.lambda$-793848005.<anonymous> (AddressBookScreen.kt:317)");
            }

            // The sample address is rebuilt each time this body runs, unlike the callbacks below,
            // which are remembered in the composition.
            ShippingAddress previewAddress = new ShippingAddress(1L, "1", "Barangay 661", "1", "Ermita", "John Doe", "1026", "HOME", "9123456789", "1000", "1", "Metro Manila", "Zobel Street", null);

            // Same slot-ordered caching as the screen body: the three remembered callbacks are
            // created on first composition and reused afterwards.
            Object shareAddress = composer.rememberedValue();
            if (shareAddress == Composer.Companion.getEmpty()) {
                shareAddress = (Function1) (given0 -> AddressBookComposables.onShareAddress((ShippingAddress) given0));
                composer.updateRememberedValue(shareAddress);
            }
            Function1 onShareAddress = (Function1) shareAddress;


            Object copyAddress = composer.rememberedValue();
            if (copyAddress == Composer.Companion.getEmpty()) {
                copyAddress = (Function1) (given0 -> AddressBookComposables.onCopyAddress((ShippingAddress) given0));
                composer.updateRememberedValue(copyAddress);
            }
            Function1 onCopyAddress = (Function1) copyAddress;


            Object removeAddress = composer.rememberedValue();
            if (removeAddress == Composer.Companion.getEmpty()) {
                removeAddress = (Function1) (given0 -> AddressBookComposables.onRemoveAddress((ShippingAddress) given0));
                composer.updateRememberedValue(removeAddress);
            }
            Function1 onRemoveAddress = (Function1) removeAddress;
            // The sample address and the three no-op callbacks go to the single-item composable,
            // so the item renders with fixed data and inert actions.
            AddressListScreen.AddressBookItem(previewAddress,  onShareAddress, onCopyAddress, onRemoveAddress, composer, 3504);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static final Unit onShareAddress(ShippingAddress shipping) {
        return Unit.INSTANCE;
    }

    private static final Unit onCopyAddress(ShippingAddress shipping) {
        return Unit.INSTANCE;
    }

    private static final Unit onRemoveAddress(ShippingAddress shipping) {
        return Unit.INSTANCE;
    }

    /**
     * Returns the delete-icon lambda created at class load, the same instance on every call.
     */
    public final Function2 getEmptyStateLambda() {
        return emptyStateLambda;
    }
}
