/*
 * Builds the fixed list of five dashboard tabs once, at class load. Each entry is a
 * DashboardScreenRoute that pairs a label, a drawable resource and a navigation route object.
 * getTabs returns that same list on every call, so callers see the tabs in the order built here:
 * Home, Inbox, Activity, Orders, Account.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard;

import com.bridetix.puregold.shared.ui.navigation.RouteAccountScreen;
import com.bridetix.puregold.shared.ui.navigation.RouteActivityScreen;
import com.bridetix.puregold.shared.ui.navigation.RouteHomeScreen;
import com.bridetix.puregold.shared.ui.navigation.RouteInboxScreen;
import com.bridetix.puregold.shared.ui.navigation.RouteOrdersList;

import java.util.List;

import kotlin.collections.CollectionsKt;

import resources.Drawables;
import resources.DrawableResources;
import app.resources.Resources2;

public abstract class DashboardTabs {

    /**
     * Raw List type; every element built below is a DashboardScreenRoute.
     */
    private static final List tabs;

    static {
        // Drawables come from two helper classes, Drawables and DrawableResources, each given the
        // Resources2.Drawables singleton. Adding, removing or reordering entries here directly
        // changes the tabs callers get, because getTabs returns this list as is.
        tabs = CollectionsKt.listOf(
                new DashboardScreenRoute(
                        "Home",
                        DrawableResources.getHomeFilled(Resources2.Drawables.INSTANCE),
                        RouteHomeScreen.INSTANCE
                ),
                new DashboardScreenRoute(
                        "Inbox",
                        DrawableResources.getImage(Resources2.Drawables.INSTANCE),
                        RouteInboxScreen.INSTANCE
                ),
                new DashboardScreenRoute(
                        "Activity",
                        Drawables.getIcTransactionFilled(Resources2.Drawables.INSTANCE),
                        RouteActivityScreen.INSTANCE
                ),
                new DashboardScreenRoute(
                        "Orders",
                        DrawableResources.getOrderIcon(Resources2.Drawables.INSTANCE),
                        RouteOrdersList.INSTANCE
                ),
                new DashboardScreenRoute(
                        "Account",
                        DrawableResources.getAccountFilled(Resources2.Drawables.INSTANCE),
                        RouteAccountScreen.INSTANCE
                )
        );
    }

    public static final List getTabs() {
        return tabs;
    }
}
