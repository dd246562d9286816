/*
 * Converts bytes to and from hexadecimal text through one shared HexCodec. Encoding writes two
 * digit bytes per input byte. Decoding reads pairs of digit characters while skipping newline,
 * carriage return, tab and space. The byte[]-returning forms collect output in a
 * ByteArrayOutputStream and rethrow IOException as RuntimeException, while the OutputStream forms
 * pass it on. toHex builds a String separately through appendHex instead of the codec.
 */
package com.alipay.alipaysecuritysdk.common.legacy.encode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HexEncode {

    /**
     * Its tables are filled once in the constructor and only read afterwards, so all static
     * methods share this one instance.
     */
    private static final HexCodec encoder = new HexCodec();

    /**
     * Appends the high nibble, then the low nibble, as characters. Masking after the shift keeps
     * negative bytes in range: byte -1 shifts to -1, and & 0xf gives 15 for both nibbles,
     * producing "FF".
     */
    private static void appendHex(StringBuffer buffer, byte b) {
        buffer.append("0123456789ABCDEF".charAt(b >> 4 & 0xf));
        buffer.append("0123456789ABCDEF".charAt(b & 0xf));
    }

    /**
     * Decodes the whole array, ignoring whitespace around and between digits, and turns each
     * remaining pair of digits into one output byte.
     */
    public static byte[] decode(byte[] data) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            encoder.decodeBytes(data, data.length, bOut);
            return bOut.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("exception decoding HexEncode string: " + e);
        }
    }

    public static byte[] decode(String data) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            encoder.decodeString(data, bOut);
            return bOut.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("exception decoding HexEncode string: " + e);
        }
    }

    public static byte[] encode(byte[] data) {
        return encode(data, 0, data.length);
    }

    /**
     * Returns a new array of exactly 2 × length bytes covering data[off .. off+length).
     */
    public static byte[] encode(byte[] data, int off, int length) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            encoder.encodeBytes(data, off, length, bOut);
            return bOut.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("exception encoding HexEncode string: " + e);
        }
    }

    /**
     * Writes the digits straight to out and returns the count written, two per input byte.
     */
    public static int encode(byte[] data, OutputStream out) throws IOException {
        return encoder.encodeBytes(data, 0, data.length, out);
    }

    public static int encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        return encoder.encodeBytes(data, off, length, out);
    }

    public static int decode(String data, OutputStream out) throws IOException {
        return encoder.decodeString(data, out);
    }

    /**
     * getBytes uses the platform default charset, so the same string can give different hex on
     * platforms with different defaults.
     */
    public static String toHex(String string) {
        return toHex(string.getBytes());
    }

    /**
     * Returns an empty string for null. Otherwise the buffer is sized to exactly two characters
     * per byte.
     */
    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(data.length * 2);
        for (int v = 0; v < data.length; v++) {
            appendHex(buffer, data[v]);
        }
        return buffer.toString();
    }

    static final class HexCodec {
        /**
         * Indexed by input character code, each entry holds the 4-bit value of that digit
         * character. Entries for other characters stay 0.
         */
        protected final byte[] decodeTable = new byte[128];
        /**
         * Position i holds the byte written for the 4-bit value i when encoding.
         */
        protected final byte[] digits = new byte[]{(byte) 48, (byte) 49, (byte) 50, (byte) 51, (byte) 52, (byte) 53, (byte) 54, (byte) 55, (byte) 56, (byte) 57, (byte) 97, (byte) 98, (byte) 99, (byte) 100, (byte) 101, (byte) 102};

        private static boolean isWhitespace(char c) {
            return c == '\n' || c == '\r' || c == '\t' || c == ' ';
        }

        public HexCodec() {
            initDecodeTable();
        }

        /**
         * Inverts digits so that decodeTable[digits[i]] == i, which makes decoding the exact
         * reverse of encodeBytes.
         */
        private void initDecodeTable() {
            int i;
            for (i = 0; i < this.digits.length; i++) {
                this.decodeTable[this.digits[i]] = (byte) i;
            }
            // Upper-case hex letters decode like their lower-case forms
            this.decodeTable[65] = this.decodeTable[97];
            this.decodeTable[66] = this.decodeTable[98];
            this.decodeTable[67] = this.decodeTable[99];
            this.decodeTable[68] = this.decodeTable[100];
            this.decodeTable[69] = this.decodeTable[101];
            this.decodeTable[70] = this.decodeTable[102];
        }

        public final int encodeBytes(byte[] data, int off, int length, OutputStream out) throws IOException {
            for (int i = off; i < off + length; i++) {
                // Masking with 255 turns a signed byte into 0..255, so v >>> 4 and v & 15 both
                // index digits within 0..15. For example, byte -86 becomes 170 and is written as
                // digits[10] twice.
                int v = data[i] & 255;
                out.write(this.digits[v >>> 4]);
                out.write(this.digits[v & 15]);
            }
            return length * 2;
        }

        /**
         * Decodes the first length bytes of data and returns how many bytes it wrote. Trailing
         * whitespace is trimmed first, so each pass ends on a digit. Each pass skips leading
         * whitespace, takes one digit as the high nibble, skips whitespace again and takes the
         * next digit as the low nibble. For example, "4 1" with a space yields one byte combining
         * the values of '4' and '1'.
         */
        public final int decodeBytes(byte[] data, int length, OutputStream out) throws IOException {
            int outLen = 0;
            int end = length;
            while (end > 0) {
                if (!isWhitespace((char) data[end - 1])) {
                    break;
                }
                end--;
            }
            int i = 0;
            while (i < end) {
                while (i < end && isWhitespace((char) data[i])) {
                    i++;
                }
                int i2 = i + 1;
                byte b1 = this.decodeTable[data[i]];
                while (i2 < end && isWhitespace((char) data[i2])) {
                    i2++;
                }
                // Moves past the low digit so the next pass starts after this pair.
                i = i2 + 1;
                // The high nibble is shifted left by four and the low nibble ORed into the freed
                // bits.
                out.write((b1 << 4) | this.decodeTable[data[i2]]);
                outLen++;
            }
            return outLen;
        }

        /**
         * Uses the same algorithm as decodeBytes, reading chars from the whole String instead of a
         * byte prefix.
         */
        public final int decodeString(String data, OutputStream out) throws IOException {
            int outLen = 0;
            int length = data.length();
            while (length > 0) {
                if (!isWhitespace(data.charAt(length - 1))) {
                    break;
                }
                length--;
            }
            int i = 0;
            while (i < length) {
                while (i < length && isWhitespace(data.charAt(i))) {
                    i++;
                }
                int i2 = i + 1;
                byte b1 = this.decodeTable[data.charAt(i)];
                while (i2 < length && isWhitespace(data.charAt(i2))) {
                    i2++;
                }
                i = i2 + 1;
                out.write((b1 << 4) | this.decodeTable[data.charAt(i2)]);
                outLen++;
            }
            return outLen;
        }
    }
}
