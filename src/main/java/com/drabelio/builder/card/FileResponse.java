/*
 * Wraps an input stream unchanged; every read goes through FilterInputStream to it.
 */
package com.drabelio.builder.card;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The bytes of one elementary file read from the chip.
 */
public class FileResponse extends FilterInputStream {
    public FileResponse(InputStream in) {
        super(in);
    }
}
