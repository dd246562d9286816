package input.keyevent;

public abstract class KeyCodeConverter {
    public static final int toKeyCode(long key) {
        return (int) (key >> 32);
    }

    // The key code is packed into the upper 32 bits of the key value.
    public static final long fromKeyCode(int keyCode) {
        // The low half is always zero, so key code 29 packs to 124554051584.
        return Key.of((long) keyCode << 32 | 0 & 4294967295L);
    }
}
