/*
 * A single-action contract; StoreListingOpener implements it with a market intent.
 */
package app.lorbeto

/**
 * Opens the app's page in the store, where a newer version can be installed.
 */
interface AppStoreLauncher {
    fun open()
}
