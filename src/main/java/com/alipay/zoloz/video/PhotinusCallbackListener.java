/*
 * Each method receives one VideoWriter callback as PhotinusEmulator forwards it; onFilesReady gets
 * the file's Uri together with the writer's status.
 */
package com.alipay.zoloz.video;

import android.net.Uri;

import java.util.HashMap;

/**
 * Told how the face video goes: written ("ready", "discard" or "timeout"), an encoder error or
 * message, recording started and ended.
 */
public interface PhotinusCallbackListener {
    void onFilesReady(Uri fileUri, String status);

    void onEncodeError(String msg, String stacktrace);

    void onLockCameraParameterRequest();

    void onEncoderMsgReport(String msg);

    void onRecordStart(HashMap<String, String> msg);

    void onRecordEnd(HashMap<String, String> msg);
}
