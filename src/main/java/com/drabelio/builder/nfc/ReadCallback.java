package com.drabelio.builder.nfc;

import java.util.HashMap;

/**
 * Told each state of a chip read: 1 idle, 2 reading, 3 read (with the fields), 2002 access
 * refused.
 */
public interface ReadCallback {
    void onStateChanged(int state, HashMap data);
}
