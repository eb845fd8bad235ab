/*
 * Holds at most one Camera plus a flag for whether its preview is running. Every method is
 * synchronized on the manager, so open, preview, picture and close calls do not interleave. The
 * expected order is openDriver with a ready surface, then startPreview, then takePicture or
 * stopPreview, and finally closeDriver to release the camera. Any call that needs the camera does
 * nothing when none is open.
 */
package com.bradatra.module.login.ui;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera into a SurfaceHolder for TakePictureActivity1: preview turned to portrait,
 * continuous focus when the camera has it.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private Camera mCamera;
    /**
     * Stops startPreview, stopPreview and takePicture from acting twice; it is cleared on close
     * and after a picture.
     */
    private boolean mPreviewing;

    public synchronized boolean isOpen() {
        return mCamera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera camera = mCamera;
        if (camera == null) {
            // Camera.open opens the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            mCamera = camera;
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
            mPreviewing = false;
        }
    }

    public synchronized void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    /**
     * The preview stops once the picture is taken.
     */
    public synchronized void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                         Camera.PictureCallback jpeg) {
        if (mCamera != null && mPreviewing) {
            mCamera.takePicture(shutter, raw, jpeg);
            mPreviewing = false;
        }
    }
}
