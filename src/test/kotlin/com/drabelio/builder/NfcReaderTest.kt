/*
 * Checks that BacKeyParams turns document number, birth date and expiry into the expected access
 * key, and that BacValidator rejects inputs it cannot use. It also checks that Dg1File and
 * Dg11File read the holder's fields from chip files. The chip files are nested TLV structures
 * built with tlv and hex and fed in through a FileResponse over an in-memory stream.
 */
package com.drabelio.builder

import com.drabelio.builder.bac.BacKeyParams
import com.drabelio.builder.card.FileResponse
import com.drabelio.builder.datagroup.Dg11File
import com.drabelio.builder.datagroup.Dg1File
import nfcresult.BacValidator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream

/** The chip reader's access key and the data groups it reads (ICAO 9303 layouts built here byte by byte). */
class NfcReaderTest {
    /**
     * Encodes one BER-TLV element. Tags above 0xFF are written as two bytes, and smaller tags as
     * one. Lengths below 0x80 take one byte; otherwise they take 0x81 plus one byte, so values
     * longer than 255 bytes cannot be encoded here. Example: the 88-byte MRZ under 0x5F1F becomes
     * 5F 1F 58 followed by the text. Wrapped in 0x61, that is 91 bytes, still short form.
     */
    private fun tlv(tag: Int, value: ByteArray): ByteArray {
        val tagBytes = if (tag > 0xFF) byteArrayOf((tag shr 8).toByte(), tag.toByte()) else byteArrayOf(tag.toByte())
        val length = if (value.size < 0x80) byteArrayOf(value.size.toByte()) else byteArrayOf(0x81.toByte(), value.size.toByte())
        return tagBytes + length + value
    }

    /**
     * Reads each pair of hex digits as one byte, so the text must have an even length.
     */
    private fun hex(text: String) = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun theAccessKeyIsDerivedFromTheMachineReadableZone() {
        // ICAO 9303 part 11, worked example: document L898902C<, born 690806, expires 940623
        val key = BacKeyParams("L898902C<", "690806", "940623")
        // The derived key must match the published worked example byte for byte.
        assertArrayEquals(hex("239AB9CB282DAF66231DC5A4DF6BFBAE"), key.key)
        assertTrue(BacValidator.isValid("L898902C<", "690806", "940623"))
        // An empty document number fails validation.
        assertFalse(BacValidator.isValid("", "690806", "940623"))
        // The birth date is YYMMDD, and month 13 is out of range.
        assertFalse(BacValidator.isValid("L898902C<", "691306", "940623"))
        // A missing expiry fails validation.
        assertFalse(BacValidator.isValid("L898902C<", "690806", null))
    }

    @Test
    fun dataGroupsGiveTheHoldersFields() {
        // Two 44-character TD3 lines joined into one 88-character string.
        val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<" + "L898902C36UTO7408122F1204159ZE184226B<<<<<10"
        val dg1 = Dg1File(FileResponse(ByteArrayInputStream(tlv(0x61, tlv(0x5F1F, mrz.toByteArray())))))
        assertEquals("UTO", dg1.mrzData.issuingState)
        // The document number is the nine characters after the issuing state; the 6 that follows
        // it is its check digit.
        assertEquals("L898902C3", dg1.mrzData.documentNumber)
        assertEquals("740812", dg1.mrzData.dateOfBirth)
        assertEquals("120415", dg1.mrzData.dateOfExpiry)
        assertEquals("ERIKSSON", dg1.mrzData.lastName)
        // Only the first character of the gender's string form is compared, so any gender type
        // whose text starts with 'F' passes.
        assertEquals('F', dg1.mrzData.gender.toString()[0])

        // DG11: tag list (5F0E name of holder, 5F0F other names), then the fields
        val tags = tlv(0x5C, hex("5F0E5F0F"))
        // DG11 holds the 0x5C tag list, the 0x5F0E name, and an 0xA0 group. The group has a 0x02
        // count of 1 and then one 0x5F0F other name. fieldCount is 2 because the tag list names
        // two tags, and names comes from the group's entries.
        val dg11 = Dg11File(FileResponse(ByteArrayInputStream(tlv(0x6B,
            tags + tlv(0x5F0E, "ERIKSSON<<ANNA<MARIA".toByteArray()) + tlv(0xA0, tlv(0x02, byteArrayOf(1)) + tlv(0x5F0F, "DOE<<JOHN".toByteArray()))))))
        assertEquals("ERIKSSON<<ANNA<MARIA", dg11.nameOfHolder)
        assertEquals(2, dg11.fieldCount)
        assertEquals(listOf("DOE<<JOHN"), dg11.names)
    }
}
