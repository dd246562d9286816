/*
 * Adapts Android's IsoDep to SCUBA's CardService. open connects once and widens the timeout,
 * transmit sends each command's bytes and wraps the reply, and close ends the session. Reader
 * IOExceptions become CardServiceException, and every exchange is numbered and passed to the
 * service's APDU listeners.
 */
package com.drabelio.builder.card;

import android.nfc.tech.IsoDep;

import net.sf.scuba.smartcards.APDUEvent;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

import java.io.IOException;

/**
 * Carries the chip's APDUs over the NFC reader's IsoDep connection.
 */
public class IsoDepTransport extends CardService {
    private final IsoDep isoDep;
    private int apduCount;

    public IsoDepTransport(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public void open() throws CardServiceException {
        // An already connected tag is left alone, state included.
        if (isOpen()) {
            return;
        }
        try {
            isoDep.connect();
            // the chip may take longer than the default to answer the secure exchanges
            isoDep.setTimeout(10000);
        } catch (IOException e) {
            throw new CardServiceException(e.getMessage(), e);
        }
        // Reached only after a successful connect, so a failed open leaves the state as it was.
        state = SESSION_STARTED_STATE;
    }

    @Override
    public boolean isOpen() {
        return isoDep.isConnected();
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU command) throws CardServiceException {
        try {
            if (!isoDep.isConnected()) {
                throw new CardServiceException("not connected");
            }
            ResponseAPDU response = new ResponseAPDU(isoDep.transceive(command.getBytes()));
            // ++apduCount numbers the exchanges from 1, in sending order.
            notifyExchangedAPDU(new APDUEvent(this, "ISODep", ++apduCount, command, response));
            return response;
        } catch (IOException e) {
            throw new CardServiceException(e.getMessage(), e);
        }
    }

    @Override
    public byte[] getATR() {
        return isoDep.getHistoricalBytes();
    }

    @Override
    public boolean isConnectionLost(Exception e) {
        // The exception is not examined; only whether the tag is still connected decides.
        return !isoDep.isConnected();
    }

    @Override
    public void close() {
        try {
            isoDep.close();
        } catch (IOException e) {
            // closing a lost connection
        }
        state = SESSION_STOPPED_STATE;
    }
}
