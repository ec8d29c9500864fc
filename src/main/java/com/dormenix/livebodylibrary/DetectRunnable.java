/*
 * Runs one face-check cycle on a single camera frame, off the main thread. It detects a face and
 * checks that it sits within the preview bounds, then reads a liveness score. When the score is
 * high enough it saves the image, sends it to the server and tallies the reply in the activity's
 * shared counters. Once a pass or a failure is decided it posts the result to the activity's
 * handler. At the end it clears the activity's processing flag so the next preview frame can start
 * a new cycle.
 */
package com.dormenix.livebodylibrary;

import android.text.TextUtils;
import android.util.Log;

import com.dormenix.livebodylibrary.model.DetectResult;
import com.dormenix.livebodylibrary.model.ServerResponse;
import com.dormenix.livebodylibrary.util.ApiClient;
import com.dormenix.livebodylibrary.util.CameraUtils;
import com.dormenix.livebodylibrary.util.Logger;

import java.io.IOException;

import org.json.JSONException;

/**
 * Reads and writes activity fields (passCount, livenessCount, token, processing) from a worker
 * thread; only one instance runs at a time because the activity starts it only while processing is
 * false.
 */
class DetectRunnable implements Runnable {

    final DormeNixLivebodyActivity activity;

    /**
     * The preview frame passed in from onPreviewFrame, in the preview's width and height.
     */
    private byte[] imageData;

    public DetectRunnable(DormeNixLivebodyActivity activity, byte[] data) {
        this.activity = activity;
        imageData = data;
    }

    @Override
    public void run() {
        // The detector returns a string that parseDetectResult turns into a DetectResult; frames
        // with no face, a face out of bounds or a low score end the cycle without touching the
        // counters.
        String detectResult = activity.faceDetector.detect(
                imageData,
                activity.previewWidth,
                activity.previewHeight,
                110
        );
        DetectResult result = CameraUtils.parseDetectResult(detectResult);
        if (result.hasFace()) {
            // 检测到人脸
            if (CameraUtils.isFaceInBounds(result, activity.screenWidth, activity.previewRatio)) {
                // 在屏幕范围内，进行活体检测
                int livenessScore = activity.faceDetector.getLivenessScore(
                        imageData,
                        activity.previewWidth,
                        activity.previewHeight
                );
                // Only frames scoring 70 or more go on to the server; lower scores just free the
                // flag for the next frame.
                if (livenessScore >= 70) {
                    // If saveImage throws, this stays an empty string and that is what verify
                    // receives.
                    String base64Image = "";
                    try {
                        base64Image = CameraUtils.saveImage(
                                activity.getApplicationContext(),
                                imageData,
                                activity.previewWidth,
                                activity.previewHeight,
                                result
                        );

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    int resultCode;
                    ServerResponse verifyResult = null;
                    try {
                        // With no network, or on an empty response or a parse or IO error,
                        // verifyResult stays null and no counter changes.
                        if (activity.networkConnected) {
                            String response = ApiClient.verify(
                                    base64Image,
                                    activity.username,
                                    activity.password,
                                    activity.token
                            );
                            if (!TextUtils.isEmpty(response)) {
                               verifyResult = CameraUtils.parseServerResponse(response);
                                // The token from each reply replaces the stored one and is sent
                                // with the next verify call.
                                activity.token = verifyResult.getToken();
                            } else  {
                                Log.d("ContentValues", "empty response.");
                            }
                        } else {
                            Log.d("ContentValues", " intent not connected.");
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    if (verifyResult != null) {
                        resultCode = Integer.parseInt(verifyResult.getResultCode());
                        Logger.debug("resultCode --->" + resultCode);
                        // Code 1 adds a pass; codes other than 0 and 1 decrement livenessCount so
                        // the increment below cancels out, so only 0 and 1 count as attempts.
                        // Example: replies 0, 0, 0 give livenessCount 3 and passCount 0.
                        switch (resultCode) {
                            case 0:
                                break;
                            case 1:
                                ++activity.passCount;
                                break;
                            default:
                                --activity.livenessCount;
                        }
                        ++activity.livenessCount;
                        // -9 default； 0 失败； 1 成功
                        int total = -9;
                        // Three counted attempts with no pass fix the result at 0 (fail).
                        if (activity.livenessCount == 3&& activity.passCount <1) {
                            // 活体没通过
                            total = 0;
                            // 识别失败
                        } 
                        
                        // Checked after the fail test, so any pass wins: replies 0, 0, 1 give
                        // passCount 1 and total 1.
                        if(activity.passCount >=1 ) {
                            total = 1;
                            // 活体检测通过

                        }
                        
                        // -9 means still undecided, so nothing is posted and later frames keep
                        // trying.
                        if(total != -9) {
                            activity.handler.post(new HandleResultRunnable(this, total));
                        }
                        

                    }
                }
            }
        } else {
            Log.d("ContentValues", "detect no face");
        }
        // Releases the activity's guard so onPreviewFrame can start a thread for the next frame.
        activity.processing = false;
    }

}
