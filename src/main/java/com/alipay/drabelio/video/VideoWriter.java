/*
 * Encodes a stream of camera frames into an H.264 MPEG-4 file. The work runs on one background
 * thread that reads from a request queue. openNewFile stores the preview size, queues a start
 * request and starts the thread; addFrame and closeFile only queue requests, and queuing the close
 * request also stops the queue from accepting more. The worker handles the start request by
 * choosing a codec and colour format and opening a MediaCodec encoder plus a MediaMuxer on the
 * output path. For each frame it scales, rotates and, when needed, de-interleaves the YUV bytes,
 * feeds them to the encoder and drains the encoder's output into the muxer. At close it signals
 * end of stream, releases both objects and reports timing, frame count and file size through
 * OnVideoListener, with all codec and muxer fields touched only by that worker.
 */
package com.alipay.drabelio.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.Log;

import com.alipay.zoloz.video.Frame;
import com.alipay.zoloz.video.VideoConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoWriter {
    private static final String TAG = "VideoWriter";
    /**
     * When true, the worker also logs each encoded frame and forwards the messages for frames 1 to
     * 9 to the listener.
     */
    private static final boolean VERBOSE = true;
    private static final String MIME_TYPE = "video/avc";
    /**
     * Used both as the encoder's declared frame rate and as the divisor in
     * computePresentationTime, so timestamps assume evenly spaced frames at this rate.
     */
    private static final int FRAME_RATE = 30;
    /**
     * Passed as KEY_I_FRAME_INTERVAL, which MediaFormat reads as seconds between key frames.
     */
    private static final int IFRAME_INTERVAL = 10;
    private VideoConfig mVideoConfig;
    private int _previewWidth;
    private int _previewHeight;
    private OnVideoListener _listener;
    /**
     * Set by openNewFile and cleared by the close request or by onError; the worker loop exits
     * once it reads false.
     */
    private boolean _running = false;
    /**
     * Gate checked by pushRequest: false before openNewFile and after a close request has been
     * queued, so frames pushed at those times are silently dropped.
     */
    private boolean _acceptsNewRequests = false;
    /**
     * True only between the muxer's start in drainEncoder and its stop; drainEncoder throws if
     * encoded data arrives while it is false.
     */
    private boolean _MuxerStarted;
    private MediaCodec _Encoder;
    private MediaMuxer _Muxer;
    /**
     * Counts frames taken off the queue, reset at each start request so the first frame is 1; it
     * drives presentation timestamps and the frameCount reported at close.
     */
    private int _frameIndex;
    /**
     * Track returned by MediaMuxer.addTrack when the encoder first reports its output format;
     * every sample is written to it.
     */
    private int _TrackIndex;
    private Thread _runLoopThread;
    private File _outputFile = null;
    /**
     * Wall-clock time when the worker processed the start request, used for the "took" figure
     * logged at close.
     */
    private long _tsStart;
    /**
     * Static, so one value is shared by every VideoWriter: createEncoder stores the chosen input
     * layout here and adapter reads it to decide whether to split the chroma.
     */
    private static int mColorFormat;

    /**
     * One queued unit of work; the constructor used fixes its type, and only the field that
     * matches that type is set.
     */
    private static class Request {
        RequestType type;
        Uri fileUri;
        Frame frame;
        String status;

        Request(Uri fileUri) {
            this.fileUri = fileUri;
            type = RequestType.rStartNewMovie;
        }

        Request(Frame frame) {
            this.frame = frame;
            type = RequestType.rAddMovieFrame;
        }

        Request(@Status String status) {
            type = RequestType.rCloseMoveFile;
            this.status = status;
        }
    }

    private enum RequestType {
        rStartNewMovie, rAddMovieFrame, rCloseMoveFile
    }

    /**
     * FIFO of pending requests shared between caller threads and the worker; pushRequest and
     * popRequest both lock on it.
     */
    private final ArrayList<Request> _globalRequestQueue = new ArrayList<Request>();

    /**
     * Marker for parameters and fields expected to hold one of the three status strings below;
     * nothing in this class reads it, and closeFile's string reaches onWriteComplete unchanged.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface Status {
    }

    public static final String DISCARD = "discard";
    public static final String TIMEOUT = "timeout";
    public static final String READY = "ready";
    /**
     * Latches after the first frame whose bytes do not exactly fill the codec input buffer, so the
     * "corrupt" exception reaches the listener once per writer.
     */
    private boolean isEncodeError;

    /**
     * Builds the worker loop without starting it; openNewFile starts the thread, and a Thread can
     * be started only once, so each instance writes one file.
     */
    public VideoWriter(OnVideoListener listener, final VideoConfig videoConfig) {
        this._listener = listener;
        this.mVideoConfig = videoConfig;
        final VideoWriter callbackThis = this;
        final Runnable runLoop = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Started request thread");
                while (_running) {
                    // Polls instead of blocking: an empty queue yields null and the loop sleeps 10
                    // ms before it checks again, which also lets it notice _running turning false.
                    Request request = popRequest();
                    {
                        if (request == null) {
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {
                            }
                            continue;
                        }
                    }
                    switch (request.type) {
                        case rStartNewMovie: {
                            // _outputFile must be set before createInnerEncoder, because
                            // createEncoder opens the muxer on its absolute path.
                            _tsStart = System.currentTimeMillis();
                            _outputFile = new File(request.fileUri.getPath());
                            // The config's isRetry flag decides whether the preferred codec search
                            // is skipped; if creation fails, onError ends the loop after this
                            // request.
                            createInnerEncoder(videoConfig.isRetry);
                            _frameIndex = 0;
                            break;
                        }
                        case rAddMovieFrame: {
                            try {
                                // Incremented before encoding, so a frame dropped for lack of an
                                // input buffer still uses up a timestamp slot.
                                _frameIndex++;
                                //handle with adapter
                                request.frame.data = adapter(request.frame, _previewWidth, _previewHeight, videoConfig.rotation);

                                // Encodes the converted bytes, which were already stored back into
                                // request.frame.data, and drains whatever output is ready.
                                encodeNextFrame(_frameIndex, request.frame);
                                if (VERBOSE) {
                                    Log.d(TAG, "VideoWriter encoded frame " + _frameIndex);
                                    if (_listener != null && _frameIndex < 10) {
                                        _listener.onLogMessage("Info: VideoWriter encoded frame " + _frameIndex);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception while converting or encoding tears down both codec
                                // objects and rebuilds them with isRetry true, so selectCodec
                                // takes the first encoder listed for the MIME type; _frameIndex is
                                // not reset, so timestamps keep rising.
                                releaseEncoderAndMuxer();
                                // 处理过程中出错，则重新初始化编码器
                                createInnerEncoder(true);
                                if (_listener != null) {
                                    _listener.onWriteException("encoded frame", "Info: VideoWriter encoded frame Error" + e.getMessage());
                                }
                            }
                            break;
                        }
                        case rCloseMoveFile: {
                            try {
                                // A null frame makes encodeNextFrame queue an end-of-stream buffer
                                // stamped with the last frame's index and drain until the encoder
                                // reports end of stream.
                                encodeNextFrame(_frameIndex, null);

                                // The encoder is stopped before the muxer, after its remaining
                                // output was drained above; stopping the muxer finishes the MP4
                                // file.
                                if (_Encoder != null) {
                                    _Encoder.stop();
                                    _Encoder.release();
                                    _Encoder = null;
                                }
                                if (_Muxer != null) {

                                    _Muxer.stop();
                                    _Muxer.release();
                                    _Muxer = null;
                                    _MuxerStarted = false;
                                }
                                Log.d(TAG, "rCloseMoveFile, took " + (System.currentTimeMillis() - _tsStart) + "ms");
                                if (_listener != null) {
                                    _listener.onLogMessage("rCloseMoveFile, took " + (System.currentTimeMillis() - _tsStart) + "ms");
                                }
                                if (_listener != null) {
                                    _listener.onWriteComplete(callbackThis, request.status);
                                }
                                //callback
                                HashMap<String, String> callbackdata;
                                callbackdata = new HashMap<>();
                                // timeCost runs from the closeFile call on the caller's thread,
                                // while the "took" figure above runs from the start request.
                                callbackdata.put("timeCost", (System.currentTimeMillis() - startCloseTime) + "ms");
                                callbackdata.put("frameCount", String.valueOf(_frameIndex));
                                // Reads the whole finished file into memory only to measure it;
                                // integer division by 1000 means 2,345,678 bytes is reported as
                                // "2345kb".
                                byte[] fileBytes = getFileBytes();
                                if (fileBytes != null) {
                                    callbackdata.put("fileSize", String.valueOf(fileBytes.length / 1000) + "kb");
                                }
                                _listener.onLogEnd(callbackdata);

                            } catch (Throwable t) {
                                // Any failure while closing is reported as errorMsg, and the
                                // finally ends the loop even if that reporting throws.
                                try {
                                    t.printStackTrace();
                                    if (_listener != null) {
                                        _listener.onLogMessage("Error: When close file error: " + t.getMessage());
                                    }
                                    HashMap<String, String> data = new HashMap<>();
                                    data.put("errorMsg", t.getMessage());
                                    _listener.onLogEnd(data);
                                } finally {
                                    _running = false;
                                }
                            }
                            // Both close paths end the loop, so nothing queued after the close is
                            // processed.
                            _running = false;
                            break;
                        }
                    }
                }
                Log.d(TAG, "Finished request thread");
            }
        };
        _runLoopThread = new Thread(runLoop);
    }

    /**
     * Turns a preview frame into encoder input: scales it to the configured video size, then uses
     * the 90-degree routine when rotation is exactly 90 and the 270-degree routine for every other
     * value, including 0.
     */
    private byte[] adapter(Frame frame, int previewWidth, int previewHeight, int rotation) {
        int videoHeight = mVideoConfig.videoHeight;
        int videoWidth = mVideoConfig.videoWidth;

        byte[] resizedYUVData = YUVScaler.scaleYUV(frame.data, previewWidth, previewHeight, videoHeight, videoWidth);
        byte[] resultData;
        if (rotation == 90) {
            resultData = rotate90AndMirror(resizedYUVData, videoHeight, videoWidth);
        } else {
            resultData = rotateYUV420Degree270(resizedYUVData, videoHeight, videoWidth);
        }
        // Only when mColorFormat equals 19 is the interleaved chroma split into separate planes;
        // for any other value the rotated bytes pass through as they are.
        if (mColorFormat == 19) {
            resizedYUVData = nv12ToPlane(resultData, videoHeight, videoWidth);
        } else {
            resizedYUVData = resultData;
        }
        return resizedYUVData;
    }

    /**
     * Keeps the luma plane and splits interleaved chroma into two planes of the same total size.
     * The first byte of each pair goes to the first plane and the second byte to the second. For
     * width 4 and height 2, luma is 8 bytes and offet is 2, so output positions 8 to 11 hold input
     * bytes 8, 10, 9, 11.
     */
    public static byte[] nv12ToPlane(byte[] nv12bytes, int height, int width) {
        byte[] i420bytes = new byte[height * width * 3 / 2];
        int y_len = height * width;
        int k = 0;
        // Y copy
        for (int i = 0; i < y_len; i++) {
            i420bytes[k++] = nv12bytes[i];
        }
        // U and V copy
        int offet = y_len / 4;
        for (int i = y_len; i < i420bytes.length; i += 2) {
            i420bytes[k] = nv12bytes[i]; // copy Cb
            i420bytes[k + offet] = nv12bytes[i + 1]; // copy Cr
            k++;
        }
        return i420bytes;
    }

    /**
     * Transposes a semi-planar 4:2:0 image, which is a 90-degree turn combined with a mirror, so
     * output row x is input column x. For a 4-wide, 2-high luma plane with rows 0123 and 4567, the
     * output luma is 0,4,1,5,2,6,3,7. Chroma pairs are transposed the same way at half resolution,
     * and the two bytes of each pair swap places.
     */
    public static byte[] rotate90AndMirror(byte[] data, int imageWidth, int imageHeight) {
        System.currentTimeMillis();
        int ySize = imageWidth * imageHeight;
        int totalSize = ySize * 3 / 2;
        byte[] yuv = new byte[totalSize];
        int uvRows;
        // With both dimensions zero the array is empty, neither loop runs, and an empty array is
        // returned.
        if (imageWidth == 0 && imageHeight == 0) {
            ySize = 0;
            uvRows = 0;
        } else {
            // The chroma plane has half as many rows as luma, each imageWidth bytes of interleaved
            // pairs.
            uvRows = imageHeight >> 1;
        }
        int count = 0;
        // Y plane: read column by column
        for (int x = 0; x < imageWidth; x++) {
            int rowOffset = 0;
            for (int y = 0; y < imageHeight; y++) {
                yuv[count] = data[rowOffset + x];
                count++;
                rowOffset += imageWidth;
            }
        }
        // interleaved chroma plane: read column pairs, swapping the two chroma bytes
        for (int x = 0; x < imageWidth; x += 2) {
            int rowOffset = ySize;
            for (int y = 0; y < uvRows; y++) {
                int index = rowOffset + x;
                if (index >= totalSize - 2) {
                    break;
                }
                yuv[count] = data[index + 1];
                yuv[count + 1] = data[index];
                count += 2;
                rowOffset += imageWidth;
            }
        }
        return yuv;
    }

    /**
     * Transposes, then reverses pixel order; together this gives a 270-degree turn combined with a
     * mirror. rotateYUVDegree180 uses only the product of the two sizes, so passing the
     * pre-transpose dimensions gives the same result.
     */
    private static byte[] rotateYUV420Degree270(byte[] data, int imageWidth, int imageHeight) {

        byte[] yuv = rotate90AndMirror(data, imageWidth, imageHeight);

        yuv = rotateYUVDegree180(yuv, imageWidth, imageHeight);

        return yuv;

    }

    /**
     * Turns a semi-planar image half way round by reversing the luma bytes and reversing the order
     * of chroma pairs while each pair keeps its byte order, so pairs (a,b),(c,d) become
     * (c,d),(a,b).
     */
    private static byte[] rotateYUVDegree180(byte[] data, int imageWidth, int imageHeight) {
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        int i = 0;
        int count = 0;
        for (i = imageWidth * imageHeight - 1; i >= 0; i--) {
            yuv[count] = data[i];
            count++;
        }
        i = imageWidth * imageHeight * 3 / 2 - 1;
        int j;
        // i starts at the last chroma byte and steps back by two, so i-1 and i always form one
        // pair; the loop ends after the pair that starts at width*height.
        for (j = imageWidth * imageHeight; i >= j; i -= 2) {
            yuv[count++] = data[i - 1];
            yuv[count++] = data[i];
        }
        return yuv;
    }

    /**
     * A request is dropped without notice unless a file is open. Queuing a close shuts the gate
     * inside the same lock, so no request can be queued after it.
     */
    private void pushRequest(Request request) {
        synchronized (_globalRequestQueue) {
            if (_acceptsNewRequests) {
                if (request.type == RequestType.rCloseMoveFile) {
                    _acceptsNewRequests = false;
                }
                _globalRequestQueue.add(request);
            }
        }
    }

    /**
     * Removes from the head to keep arrival order, and returns null when empty so the worker can
     * sleep and recheck _running.
     */
    private Request popRequest() {
        synchronized (_globalRequestQueue) {
            if (_globalRequestQueue.isEmpty()) {
                return null;
            }
            return _globalRequestQueue.remove(0);
        }
    }

    /**
     * Stops the worker after its current request and discards everything still queued, so later
     * frames are neither encoded nor accepted.
     */
    private void onError() {
        _running = false;
        _acceptsNewRequests = false;
        _globalRequestQueue.clear();
    }


    /**
     * Timestamp in microseconds with a constant offset of 132; the multiply happens in long
     * arithmetic before the integer division. Frame 1 gives 132 + 33333 = 33465, and frame 30
     * gives 1000132.
     */
    private static long computePresentationTime(int frameIndex) {
        return 132 + frameIndex * 1000000L / FRAME_RATE;
    }

    /**
     * Uses the encoder found by selectGoogleCodec if there is one. Otherwise it returns the first
     * encoder, in MediaCodecList order, whose supported types include the MIME type, compared
     * case-insensitively, or null when none does.
     */
    private static MediaCodecInfo selectCodec(String mimeType, boolean isRetry) {
        MediaCodecInfo codecInfo = selectGoogleCodec(mimeType, isRetry);
        if (codecInfo != null) {
            return codecInfo;
        }
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo2 = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo2.isEncoder()) {
                String[] supportedTypes = codecInfo2.getSupportedTypes();
                for (String type : supportedTypes) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return codecInfo2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when the codec's capabilities for the MIME type list exactly this colour format
     * constant.
     */
    private static boolean selectColorFormat(MediaCodecInfo codecInfo, String mimeType, int colorFormat) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            if (capabilities.colorFormats[i] == colorFormat) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as selectCodec's fallback, but it also requires the codec name to contain the
     * substring checked below; a retry skips it, so selectCodec falls back to its plain scan.
     */
    private static MediaCodecInfo selectGoogleCodec(String mimeType, boolean isRetry) {
        if (isRetry) {
            return null;
        }
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String name = codecInfo.getName();
                // A null name is treated as empty, so it can never match.
                if (name == null) {
                    name = "";
                }
                String[] supportedTypes = codecInfo.getSupportedTypes();
                for (String type : supportedTypes) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        if (name.contains("google")) {
                            return codecInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Asks for constant bitrate, then configures for encoding with no output surface and no
     * crypto, so input has to arrive as byte buffers.
     */
    private static boolean configCodec(MediaCodec encoder, MediaFormat format) {
        format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return false;
    }

    /**
     * Ignored while running. The flags are set before pushRequest because it drops requests while
     * _acceptsNewRequests is false. The start request is queued before the thread starts, so it is
     * the first request the loop pops.
     */
    public void openNewFile(Uri fileUri, int previewWidth, int previewHeight) {
        if (!_running) {
            _running = true;
            _acceptsNewRequests = true;
            _previewWidth = previewWidth;
            _previewHeight = previewHeight;
            pushRequest(new Request(fileUri));
            _runLoopThread.start();
        }
    }

    /**
     * Only queues the Frame by reference; conversion happens later on the worker, which replaces
     * the frame's data field with the converted bytes.
     */
    public void addFrame(Frame frame) {
        pushRequest(new Request(frame));
    }

    /**
     * Written by closeFile on the caller's thread and read by the worker when it reports timeCost.
     */
    long startCloseTime;

    /**
     * Queues the close, after which addFrame calls are dropped; the status string is handed back
     * unchanged in onWriteComplete.
     */
    public void closeFile(@Status String status) {
        startCloseTime = System.currentTimeMillis();
        pushRequest(new Request(status));
    }

    /**
     * Stays true from openNewFile until the worker has handled the close request or failed to
     * create an encoder.
     */
    public boolean isRunning() {
        return _running;
    }

    /**
     * Readable name for logging; any format other than the two chosen by createEncoder, including
     * an unset 0, is logged as unknown.
     */
    private static String colorFormatDesc(int format) {
        switch (format) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                return "COLOR_FormatYUV420Planar";
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                return "COLOR_FormatYUV420SemiPlanar";
        }
        return "Unknown color format";
    }


    /**
     * Returns the whole output file read in 1 KB chunks, or null when no file has been set or
     * reading fails for any reason.
     */
    public byte[] getFileBytes() {
        // read the output file
        if (_outputFile != null) {
            FileInputStream fis = null;
            try {
                ByteArrayOutputStream bios = new ByteArrayOutputStream();
                fis = new FileInputStream(_outputFile);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = fis.read(buffer)) != -1) {
                    bios.write(buffer, 0, len);
                }
                bios.close();
                return bios.toByteArray();
            } catch (Throwable t) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Teardown used after a frame failure: each call is wrapped on its own so one failing step
     * does not stop the rest. The muxer is stopped only if it was started, because stopping an
     * unstarted MediaMuxer throws.
     */
    private void releaseEncoderAndMuxer() {
        if (_Encoder != null) {
            try {
                _Encoder.stop();
            } catch (Exception ignored) {
            }
            try {
                _Encoder.release();
            } catch (Exception ignored) {
            }
            _Encoder = null;
        }
        if (_Muxer != null) {
            try {
                if (_MuxerStarted) {
                    _Muxer.stop();
                }
            } catch (Exception ignored) {
            }
            try {
                _Muxer.release();
            } catch (Exception ignored) {
            }
            _Muxer = null;
        }
        _MuxerStarted = false;
    }

    /**
     * On failure the writer shuts down through onError rather than throwing, so the caller learns
     * of it only through listener messages and isRunning turning false.
     */
    private void createInnerEncoder(boolean isRetry) {
        if (!createEncoder(MIME_TYPE, isRetry)) {
            Log.e(TAG, "createEncoder_fail_" + MIME_TYPE);
            onError();
            if (_listener != null) {
                _listener.onLogMessage("Error: When createEncoder the encoder is null");
            }
        }
    }

    /**
     * Prefers semi-planar input and falls back to planar. Returns true only after both objects
     * exist, and they are assigned to the fields last, so a failure leaves the fields unchanged.
     */
    private boolean createEncoder(String mimeType, boolean isRetry) {
        try {
            MediaCodecInfo currentCodec = selectCodec(mimeType, isRetry);
            if (currentCodec == null) {
                Log.e(TAG, "Unable to find an appropriate codec for " + mimeType);
                if (_listener != null) {
                    _listener.onLogMessage("Error: Unable to find an appropriate codec for " + mimeType);
                }
                return false;
            }
            if (_listener != null) {
                _listener.onLogMessage("Info: currentCodec: " + currentCodec.getName());
            }
            Log.d(TAG, "found codec: " + currentCodec.getName());
            if (selectColorFormat(currentCodec, mimeType, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar)) {
                mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
            } else if (selectColorFormat(currentCodec, mimeType, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)) {
                mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
                if (_listener != null) {
                    _listener.onLogMessage("change colorFormat to COLOR_FormatYUV420Planar");
                }
            } else {
                if (_listener != null) {
                    _listener.onLogMessage("no colorFormat is supported..");
                }
            }
            Log.d(TAG, "found colorFormat: " + colorFormatDesc(mColorFormat));
            MediaFormat format = MediaFormat.createVideoFormat(mimeType, mVideoConfig.videoWidth, mVideoConfig.videoHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);
            format.setInteger(MediaFormat.KEY_BIT_RATE, mVideoConfig.videoBitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
            Log.d(TAG, "format: " + format);
            // The encoder is started here but the muxer is not: a track can only be added once the
            // encoder reports its output format, which drainEncoder handles.
            MediaCodec encoder = MediaCodec.createByCodecName(currentCodec.getName());
            configCodec(encoder, format);
            encoder.start();
            String outputPath = _outputFile.getAbsolutePath();
            MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("format", format.toString());
            data.put("resolution", "VIDEO_WIDTH * VIDEO_HEIGHT: " + mVideoConfig.videoWidth + "*" + mVideoConfig.videoHeight);
            data.put("message", "config Success");
            // onLogStart gets format and resolution on success, or errorMsg from the catch below
            // when creation throws.
            _listener.onLogStart(data);
            _Encoder = encoder;
            _Muxer = muxer;
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            if (_listener != null) {
                _listener.onLogMessage("Error: When createEncoder error, " + t.getMessage());
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("errorMsg", t.getMessage());
                _listener.onLogStart(data);
            }
            return false;
        }
    }

    /**
     * Waits up to 10 ms (the timeout is in microseconds) for an input buffer, and a null frame
     * means end of stream. If no buffer is free, the frame or end-of-stream marker is dropped with
     * only a log line.
     */
    private void encodeNextFrame(int frameIndex, Frame frame) {
        MediaCodec encoder = _Encoder;
        ByteBuffer[] inputBuffers = encoder.getInputBuffers();
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int inputBufferIndex = encoder.dequeueInputBuffer(10000);
        if (inputBufferIndex >= 0) {
            long presentationTimeUs = computePresentationTime(frameIndex);
            if (frame == null) {
                encoder.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                drainEncoder(true, bufferInfo);
            } else {
                byte[] input = frame.data;
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                // put throws if the frame holds more bytes than the buffer, which sends the worker
                // into its frame-failure path.
                inputBuffer.put(input);
                String log = "positon=" + inputBuffer.position() + " capacity=" + inputBuffer.capacity() + " limit=" + inputBuffer.limit();
                Log.d(TAG, "log: " + log);
                encoder.queueInputBuffer(inputBufferIndex, 0, input.length, presentationTimeUs, 0);
                drainEncoder(false, bufferInfo);
                // After put, position equals the number of bytes written, so this flags any frame
                // whose size differs from the input buffer's capacity.
                if (inputBuffer.position() != inputBuffer.capacity()) {
                    if (!isEncodeError && _listener != null) {
                        _listener.onWriteException("corrupt", log);
                    }
                    isEncodeError = true;
                }
            }
        } else {
            Log.i(TAG, "input buffer not available");
        }
    }

    /**
     * Moves every ready output buffer into the muxer. Without end of stream it returns as soon as
     * nothing is ready within 10 ms; with end of stream it keeps waiting until a buffer carries
     * the end-of-stream flag.
     */
    private void drainEncoder(boolean endOfStream, MediaCodec.BufferInfo bufferInfo) {
        if (endOfStream) {
            try {
                // Failures are swallowed; encodeNextFrame has already queued a buffer carrying the
                // end-of-stream flag.
                _Encoder.signalEndOfInputStream();
            } catch (Exception e) {
            }
        }

        ByteBuffer[] encoderOutputBuffers = _Encoder.getOutputBuffers();
        while (true) {
            int encoderStatus = _Encoder.dequeueOutputBuffer(bufferInfo, 10000);

            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                } else {
                    if (VERBOSE) Log.i(TAG, "no output available, spinning to await EOS");
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The cached array is stale after this status, so it is fetched again before any
                // index is used.
                encoderOutputBuffers = _Encoder.getOutputBuffers();
                continue;
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer takes its track only once, before start, so a second format change
                // cannot be handled.
                if (_MuxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = _Encoder.getOutputFormat();
                if (VERBOSE) Log.i(TAG, "encoder output format changed: " + newFormat);
                _TrackIndex = _Muxer.addTrack(newFormat);
                _Muxer.start();
                _MuxerStarted = true;
                continue;
            } else if (encoderStatus < 0) {
                if (VERBOSE) Log.i(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                continue;
            } else {
                ByteBuffer encoderOutputBuffer = encoderOutputBuffers[encoderStatus];

                if (encoderOutputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }
                // Codec configuration data is not written as a sample: its size is zeroed so only
                // the release below happens, and the muxer takes that data from the track format
                // instead.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    if (VERBOSE) Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG");
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!_MuxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }
                    // Limits the buffer to the valid slice given in bufferInfo before the muxer
                    // reads it.
                    encoderOutputBuffer.position(bufferInfo.offset);
                    encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                    Log.d(TAG, "BufferInfo: " + bufferInfo.offset + "," + bufferInfo.size + "," + bufferInfo.presentationTimeUs);
                    //writeSampleData may throw RuntimeException, too many frames
                    try {
                        // A failed write is logged and skipped, so that sample is lost but
                        // encoding continues.
                        _Muxer.writeSampleData(_TrackIndex, encoderOutputBuffer, bufferInfo);
                    } catch (Exception e) {
                        Log.i(TAG, "Too many frames");
                    }
                }

                // Every output buffer goes back to the codec whether or not it was written, so the
                // encoder keeps buffers to fill.
                _Encoder.releaseOutputBuffer(encoderStatus, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        Log.i(TAG, "reached end of stream unexpectedly");
                    } else {
                        if (VERBOSE) Log.i(TAG, "end of stream reached");
                    }
                    break;      // out of while
                }
            }
        }
    }

    /**
     * All callbacks run on the worker thread. onWriteComplete follows a successful close with
     * closeFile's status, onWriteException reports frame failures and the first size mismatch,
     * onLogStart reports encoder setup, and onLogEnd reports close statistics or an error.
     */
    public static abstract interface OnVideoListener {
        public abstract void onWriteComplete(VideoWriter writer, String status);

        public abstract void onWriteException(String desc, String log);

        public void onLogMessage(String log);

        public abstract void onLogStart(HashMap<String, String> data);

        public abstract void onLogEnd(HashMap<String, String> data);
    }
}
