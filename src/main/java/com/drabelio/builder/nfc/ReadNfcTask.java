/*
 * Reads an electronic passport chip over IsoDep on an AsyncTask worker thread and collects its
 * data into a map of strings. doInBackground opens a session, prepares and performs BAC with the
 * given key, then reads the files parsed as Dg1File, Dg2File and Dg11File in that order, recording
 * each step to the NfcMonitor. A failure at any step up to and including DG2 goes through
 * reportError and the task returns null, while a DG11 failure is only printed and the map gathered
 * so far is still returned. The callback receives state codes: 1 at start and on most errors, 2 on
 * progress, 2002 on AccessDeniedException, and 3 with the map on success.
 */
package com.drabelio.builder.nfc;

import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.util.Base64;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.drabelio.builder.card.FileResponse;
import com.drabelio.builder.card.IsoDepTransport;
import com.drabelio.builder.card.NfcException;
import com.drabelio.builder.datagroup.Dg11File;
import com.drabelio.builder.datagroup.Dg1File;
import com.drabelio.builder.datagroup.Dg2File;
import com.drabelio.builder.datagroup.MrzData;
import com.drabelio.builder.face.FaceImage;
import com.drabelio.builder.face.ImageGroup;
import com.drabelio.builder.image.ImageSource;
import com.drabelio.builder.monitor.NfcMonitor;
import com.drabelio.builder.passport.AccessDeniedException;
import com.drabelio.builder.passport.BacKey;
import com.drabelio.builder.passport.PassportSession;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ReadNfcTask extends AsyncTask {
    private IsoDep isoDep;
    private BacKey bacKey;
    private NfcMonitor tracer;
    private ReadCallback callback;
    private Dg1File dg1File;
    private Dg11File dg11File;
    private Dg2File dg2File;
    /**
     * startTime is set in onPreExecute and endTime in onPostExecute, and their difference is
     * reported as the completion time.
     */
    long startTime;
    long endTime;

    public ReadNfcTask(IsoDep isoDep, BacKey bacKey, NfcMonitor tracer, ReadCallback callback) {
        super();
        this.isoDep = isoDep;
        this.bacKey = bacKey;
        this.tracer = tracer;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] objs) {
        // Keys are upper-case field names and values are strings; the face image is stored as
        // Base64 text.
        HashMap map = new HashMap();
        IsoDepTransport transport = new IsoDepTransport(this.isoDep);
        PassportSession passportSession = new PassportSession(transport);
        // The values 5 and 20 never reach the callback, since onProgressUpdate only sends state 2.
        publishProgress(new Integer[]{5});
        try {
            // Each setup step returns null on failure, so BAC and the file reads never run on a
            // session that failed an earlier step.
            passportSession.openSession();
            this.tracer.recordStep("openSession");
        } catch (Exception e) {
            e.printStackTrace();
            this.reportError(e, "openSession");
            return null;
        }

        publishProgress(new Integer[]{20});
        try {
            passportSession.prepareBac();
            this.tracer.recordStep("preDoBAC");
        } catch (Exception e) {
            e.printStackTrace();
            this.reportError(e, "preDoBAC");
            return null;
        }

        try {
            // An AccessDeniedException thrown here or at any earlier step becomes state 2002 in
            // reportError.
            passportSession.doBac(this.bacKey);
            this.tracer.recordStep("doBAC");
        } catch (Exception e) {
            e.printStackTrace();
            this.reportError(e, "doBAC");
            return null;
        }

        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The file read with id 257 is parsed as DG1 and kept in dg1File; its MRZ data
            // supplies the fields below.
            FileResponse fileResponse = passportSession.readFile((short) 257);
            MrzData mrzData = (this.dg1File = new Dg1File(fileResponse)).mrzData;
            map.put("ISSUING_STATE", mrzData.issuingState);
            map.put("DATE_OF_EXPIRY", mrzData.dateOfExpiry);
            map.put("DATE_OF_BIRTH", mrzData.dateOfBirth);
            map.put("DOCUMENT_NUMBER", mrzData.documentNumber);
            // Only the first character of the gender's string form is stored, e.g. a value
            // printing as "MALE" gives "M".
            map.put("GENDER", String.valueOf(mrzData.gender.toString().charAt(0)));
            // Names are optional, so a missing one leaves its key out of the map rather than
            // storing null.
            if (mrzData.lastName != null) {
                map.put("LAST_NAME", mrzData.lastName);
            }

            if (mrzData.firstName != null) {
                String firstName = mrzData.firstName;
                // Fillers become spaces and the result is trimmed, e.g. "JOHN<PAUL<<" gives "JOHN
                // PAUL".
                map.put("FIRST_NAME", firstName.replace("<", " ").trim());
            }
            long currentTimeMillis2 = System.currentTimeMillis();
            // Timing is recorded only for a successful DG1 read; a failure is logged by
            // reportError with a time of zero.
            this.tracer.recordStepResult("readDG1", null, currentTimeMillis2 - currentTimeMillis);
        } catch (Exception e) {
            e.printStackTrace();
            this.reportError(e, "readDG1");
            return null;
        }

        try {
            this.readDg2(passportSession, map);
        } catch (Exception e) {
            e.printStackTrace();
            this.reportError(e, "readDG2");
            return null;
        }

        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The file read with id 267 is parsed as DG11; this whole block is optional and cannot
            // fail the task.
            FileResponse fileResponse = passportSession.readFile((short) 267);
            this.dg11File = new Dg11File(fileResponse);
            // FULL_NAME and the DG11 event are produced only when DG11 holds at least one field.
            if (this.dg11File.getFieldCount() > 0) {
                BioLog.d("ReadNFCTask", "dg11File.getNameOfHolder(): " + this.dg11File.nameOfHolder);
                map.put("FULL_NAME", this.dg11File.nameOfHolder);
                // DG11 supplies names only when DG1 gave no first name, so DG1 values take
                // precedence.
                if (this.dg11File.getNames().size() > 0 && map.get("FIRST_NAME") == null) {
                    String fullName = (String) dg11File.getNames().get(0);
                    // Splits at the first "<<": "SMITH<<JOHN" gives index 5, last name "SMITH" and
                    // first name "JOHN". The check index > 0 also skips a name with no separator
                    // or one that starts with "<<", leaving both name keys unset.
                    int index = fullName.indexOf("<<");
                    if (index > 0) {
                        String lastName = fullName.substring(0, index);
                        fullName = fullName.substring(index + 2);
                        map.put("FIRST_NAME", fullName);
                        // Only the last name passes through normalizeName; the first name keeps
                        // any '<' fillers it contains.
                        map.put("LAST_NAME", normalizeName(lastName));
                    }
                }

                long currentTimeMillis2 = System.currentTimeMillis();
                NfcMonitor monitor = this.tracer;
                String fullName2 = this.dg11File.nameOfHolder;
                long timeCost = currentTimeMillis2 - currentTimeMillis;
                // The event is sent only when the monitor has a listener, mirroring the DG2 event
                // in readDg2.
                if (monitor.eventListener != null) {
                    HashMap details = new HashMap();
                    details.put("step", "recordDG11");
                    details.put("fullName", fullName2);
                    details.put("timeCost", timeCost + "ms");
                    details.put("ekycId", monitor.ekycId);
                    monitor.eventListener.onEvent("readingNFC", details);
                }
            }
        } catch (Exception e) {
            // DG11 errors are swallowed: there is no reportError call and no state change, and the
            // map is still returned.
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Reads the file with id 258 as DG2, gathers the face images from all of its image groups, and
     * stores the first one under FACE_IMAGE. With no images the map simply lacks FACE_IMAGE and no
     * event is sent, without raising an error.
     */
    private void readDg2(PassportSession session, HashMap<String, String> map) throws NfcException, IOException {
        long start = System.currentTimeMillis();
        FileResponse fileResponse = session.readFile((short) 258);
        this.dg2File = new Dg2File(fileResponse);
        List<ImageGroup> imageGroups = this.dg2File.getImageGroups();
        List images = new ArrayList();
        for (ImageGroup group : imageGroups) {
            images.addAll(group.getFaceImages());
        }

        if (!images.isEmpty()) {
            ImageSource faceImage = (FaceImage) images.get(0);
            InputStream inputStream = faceImage.getImageInputStream();
            byte[] imageBytes = new byte[inputStream.available()];
            inputStream.read(imageBytes);
            // Flag 2 is Base64.NO_WRAP, so the encoded string contains no line breaks.
            map.put("FACE_IMAGE", Base64.encodeToString(imageBytes, 2));

            long end = System.currentTimeMillis();
            NfcMonitor monitor = this.tracer;
            String mimeType = faceImage.mimeType;
            long timeCost = end - start;
            if (monitor.eventListener != null) {
                HashMap details = new HashMap();
                details.put("step", "recordDG2");
                details.put("mimeType", mimeType);
                details.put("timeCost", timeCost + "ms");
                details.put("ekycId", monitor.ekycId);
                monitor.eventListener.onEvent("readingNFC", details);
            }
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object object) {
        // Every null return in doInBackground comes after reportError, so a null result means the
        // callback was already told and only a non-null map is reported here.
        HashMap hashMap = (HashMap) object;
        super.onPostExecute(hashMap);
        this.endTime = System.currentTimeMillis();
        if (hashMap != null) {
            // State 3 carries the result map, and the completion time is measured from the
            // timestamp set in onPreExecute.
            this.callback.onStateChanged(3, hashMap);
            this.tracer.recordCompletion("SUCCESS", this.endTime - this.startTime);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // State 1 is sent before startTime is taken, so the callback's own running time is not
        // counted in the completion time.
        this.callback.onStateChanged(1, null);
        this.startTime = System.currentTimeMillis();
    }

    @Override
    protected final void onProgressUpdate(Object[] objArr) {
        super.onProgressUpdate((Integer[]) objArr);
        // The progress values are discarded; each publishProgress call only produces state 2.
        this.callback.onStateChanged(2, null);
    }

    private void reportError(Exception e, String s) {
        // Logs the failed step's name and the exception message with a zero time, then picks the
        // state code from the exception type.
        this.tracer.recordStepResult(s, e.getMessage(), 0L);
        if (e instanceof AccessDeniedException) {
            this.callback.onStateChanged(2002, null);
        } else {
            this.callback.onStateChanged(1, null);
        }

    }

    // Replaces the MRZ filler character '<' with spaces.
    private static String normalizeName(String nameInfo) {
        nameInfo = nameInfo.trim();
        byte[] nameBytes = nameInfo.getBytes();

        // Byte 60 is '<' and 32 is a space; the final trim removes fillers that were trailing,
        // e.g. "SMITH<<" gives "SMITH".
        for (int i = 0; i < nameBytes.length; ++i) {
            if (nameBytes[i] == 60) {
                nameBytes[i] = 32;
            }
        }

        return new String(nameBytes).trim();
    }
}
