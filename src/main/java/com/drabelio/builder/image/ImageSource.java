package com.drabelio.builder.image;

import java.io.InputStream;

/**
 * An encoded image read from the chip, with its MIME type.
 */
public abstract class ImageSource {
    public String mimeType;

    public abstract InputStream getImageInputStream();
}
