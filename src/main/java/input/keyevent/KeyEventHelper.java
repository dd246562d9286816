/*
 * Static adapters from an Android KeyEvent to plain values: a key code packed into a long by
 * KeyCodeConverter, an event type from the action, and direct modifier and character queries.
 */
package input.keyevent;

import android.view.KeyEvent;

public abstract class KeyEventHelper {
    public static final long getKey(KeyEvent event) {
        return KeyCodeConverter.fromKeyCode(event.getKeyCode());
    }

    public static final int getKeyEventType(KeyEvent event) {
        int keyEventType;
        // Action 0 is KeyEvent.ACTION_DOWN and 1 is ACTION_UP; any other action maps to the
        // unrecognized type.
        switch (event.getAction()) {
            case 0:
                keyEventType = KeyEventType.Companion.keyDown();
                break;
            case 1:
                keyEventType = KeyEventType.Companion.keyUp();
                break;
            default:
                keyEventType = KeyEventType.Companion.unrecognized();
        }
        return keyEventType;
    }

    public static final boolean isAltPressed(KeyEvent event) {
        return event.isAltPressed();
    }

    public static final boolean isCtrlPressed(KeyEvent event) {
        return event.isCtrlPressed();
    }

    public static final boolean isShiftPressed(KeyEvent event) {
        return event.isShiftPressed();
    }

    public static final int getUnicodeChar(KeyEvent event) {
        return event.getUnicodeChar();
    }
}
