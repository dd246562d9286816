/*
 * Builds the two store tabs, Store and Categories, once at class load, each as a label plus a
 * drawable. getTabs returns that same list on every call.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store;

import java.util.List;

import kotlin.collections.CollectionsKt;

import resources.Drawables;
import resources.DrawableResources;
import app.resources.Resources2;

public abstract class StoreTabs {


    private static final List<StoreDashboardScreenRoute> tabs;

    static {
        // Unlike the dashboard tabs, StoreDashboardScreenRoute takes only a label and a drawable,
        // with no navigation route object.
        tabs = CollectionsKt.listOf(new StoreDashboardScreenRoute(
                "Store",
                Drawables.getIcStore(Resources2.Drawables.INSTANCE)
        ), new StoreDashboardScreenRoute(
                "Categories",
                DrawableResources.getCategories(Resources2.Drawables.INSTANCE))
        );
    }


    public static final List<StoreDashboardScreenRoute> getTabs() {
        return tabs;
    }
}
