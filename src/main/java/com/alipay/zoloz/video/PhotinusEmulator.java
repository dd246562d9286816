/*
 * Wraps a VideoWriter in a small state machine. initialize builds the writer and a cache file
 * name, begin opens the file and enters RECORDING, addFrame forwards frames only while recording,
 * and complete or reset close the file as ready or discarded. The writer calls back into this
 * object; a ready write stores the file's bytes and moves to COMPLETED, and each callback is
 * relayed to the listeners in registration order.
 */
package com.alipay.zoloz.video;

import android.content.Context;
import android.net.Uri;

import com.alipay.drabelio.video.VideoWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Records the face video: the frames go to a VideoWriter that encodes them into a file of the
 * cache folder; when it is complete the listeners are told and the video's bytes can be read.
 * A reset discards the file being written.
 */
public class PhotinusEmulator implements VideoWriter.OnVideoListener {
    public enum State {
        IDLE, RECORDING, AWAITING_COMPLETION, COMPLETED
    }

    private final List<PhotinusCallbackListener> listeners = new ArrayList<>();
    private VideoWriter writer;
    private Uri fileUri;
    private int width;
    private int height;
    /**
     * volatile, so a state written by any thread, the writer's callbacks included, is seen at once
     * by addFrame.
     */
    private volatile State state = State.IDLE;
    private byte[] videoBytes;

    public void initialize(Context context, int width, int height, VideoConfig config) {
        this.writer = new VideoWriter(this, config);
        // nanoTime keeps the files of separate initialize calls apart; begin reuses this one name
        // until initialize runs again.
        this.fileUri = Uri.fromFile(new File(context.getCacheDir(), "zface_video_" + System.nanoTime() + ".mp4"));
        this.width = width;
        this.height = height;
    }

    public void addCallbackListener(PhotinusCallbackListener listener) {
        listeners.add(listener);
    }

    public void begin() {
        // Requires initialize first, or writer is null.
        writer.openNewFile(fileUri, width, height);
        state = State.RECORDING;
    }

    public void addFrame(Frame frame) {
        // Any other state, including one set through setCurrentState, silently drops the frame.
        if (state == State.RECORDING) {
            writer.addFrame(frame);
        }
    }

    public void setCurrentState(State state) {
        this.state = state;
    }

    public void complete() {
        // Leaves state unchanged; only onWriteComplete moves it to COMPLETED.
        writer.closeFile(VideoWriter.READY);
    }

    public void reset() {
        // Checking writer for null lets reset run before initialize; a writer that is not running
        // is left alone.
        if (writer != null && writer.isRunning()) {
            writer.closeFile(VideoWriter.DISCARD);
        }
        state = State.IDLE;
    }

    public byte[] getVideoBytes() {
        return videoBytes;
    }

    @Override
    public void onWriteComplete(VideoWriter writer, String status) {
        if (VideoWriter.READY.equals(status)) {
            // Only a READY write yields bytes; other statuses leave videoBytes as it was but still
            // reach the listeners.
            videoBytes = writer.getFileBytes();
            state = State.COMPLETED;
        }
        for (PhotinusCallbackListener listener : listeners) {
            listener.onFilesReady(fileUri, status);
        }
    }

    @Override
    public void onWriteException(String desc, String log) {
        for (PhotinusCallbackListener listener : listeners) {
            listener.onEncodeError(desc, log);
        }
    }

    @Override
    public void onLogMessage(String log) {
        for (PhotinusCallbackListener listener : listeners) {
            listener.onEncoderMsgReport(log);
        }
    }

    @Override
    public void onLogStart(HashMap<String, String> data) {
        for (PhotinusCallbackListener listener : listeners) {
            listener.onRecordStart(data);
        }
    }

    @Override
    public void onLogEnd(HashMap<String, String> data) {
        for (PhotinusCallbackListener listener : listeners) {
            listener.onRecordEnd(data);
        }
    }
}
