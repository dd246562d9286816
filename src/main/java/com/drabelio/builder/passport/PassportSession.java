package com.drabelio.builder.passport;

import com.drabelio.builder.card.FileResponse;
import com.drabelio.builder.card.IsoDepTransport;
import com.drabelio.builder.card.NfcException;

import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.PassportService;

/**
 * A read of the document's chip: open the connection, select the travel document application,
 * authenticate with the basic access key, then read files under secure messaging.
 */
public class PassportSession {
    private final PassportService service;

    public PassportSession(IsoDepTransport transport) {
        service = new PassportService(transport, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                PassportService.DEFAULT_MAX_BLOCKSIZE, false, false);
    }

    public void openSession() throws NfcException {
        try {
            service.open();
        } catch (CardServiceException e) {
            throw new NfcException("open", e);
        }
    }

    public void prepareBac() throws NfcException {
        try {
            service.sendSelectApplet(false);
        } catch (CardServiceException e) {
            throw new NfcException("select applet", e);
        }
    }

    public void doBac(BacKey bacKey) throws NfcException {
        try {
            service.doBAC(bacKey);
        } catch (CardServiceException e) {
            throw new AccessDeniedException("access key refused", e);
        }
    }

    public FileResponse readFile(short fileId) throws NfcException {
        try {
            return new FileResponse(service.getInputStream(fileId));
        } catch (CardServiceException e) {
            throw new NfcException("read file " + fileId, e);
        }
    }
}
