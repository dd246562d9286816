/*
 * Adapts a Compose TextActionModeCallback to the platform ActionMode.Callback2 so the framework
 * can drive a floating action mode through it. Each callback is forwarded to the delegate, and
 * onGetContentRect copies the delegate's Compose rectangle into the platform Rect the framework
 * passes in.
 */
package app.actionmode;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.ui.platform.actionmodecallback.TextActionModeCallback;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {

    private final TextActionModeCallback delegate;

    public ActionModeCallbackWrapper(TextActionModeCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning the delegate's boolean unchanged lets it decide whether the click was handled.
        return delegate.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return delegate.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The mode argument is dropped because the delegate's destroy method takes no parameters.
        delegate.onDestroyActionMode();
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // rect is read before the null check on outRect, so delegate.getRect() is called
        // either way. The float edges are truncated toward zero by the int casts.
        androidx.compose.ui.geometry.Rect rect = delegate.getRect();
        if (outRect != null) {
            outRect.set((int) rect.getLeft(),
                    (int) rect.getTop(),
                    (int) rect.getRight(),
                    (int) rect.getBottom());
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return delegate.onPrepareActionMode(mode, menu);
    }
}
