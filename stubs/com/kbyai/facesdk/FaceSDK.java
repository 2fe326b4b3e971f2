/*
 * Stand-in for the commercial liveness face SDK (com.kbyai.facesdk), which can't be had.
 * Activation always refuses (the licence check stays in force); the other members do the plain
 * part only: frame conversion, and a detection that finds no face.
 */
package com.kbyai.facesdk;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class FaceSDK {
    public static final int SDK_SUCCESS = 0;
    public static final int SDK_LICENSE_KEY_ERROR = -1;
    public static final int SDK_NO_ACTIVATED = -4;

    private static boolean initialised;

    /** No licence key is valid here. */
    public static int setActivation(String license) {
        // Every licence key is refused here, unlike the real SDK, where a valid key gives
        // SDK_SUCCESS; because of this, init never gets past SDK_NO_ACTIVATED.
        return SDK_LICENSE_KEY_ERROR;
    }

    /** Only after a successful activation, which never happens here. */
    public static int init(AssetManager assetManager) {
        return SDK_NO_ACTIVATED;
    }

    /** An NV21 camera frame as a bitmap, turned by the EXIF orientation code (1-8). */
    public static Bitmap yuv2Bitmap(byte[] nv21, int width, int height, int orientation) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                int uv = width * height + (y >> 1) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        if (orientation == 2 || orientation == 4 || orientation == 5 || orientation == 7) {
            matrix.postScale(-1, 1);
        }
        int[] degrees = {0, 0, 0, 180, 180, 270, 90, 90, 270};
        matrix.postRotate(orientation >= 1 && orientation <= 8 ? degrees[orientation] : 0);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /** The stand-in finds no face. */
    public static List<FaceBox> faceDetection(Bitmap bitmap) {
        // This always returns an empty list, whatever the bitmap shows, unlike the real SDK, which
        // gives a FaceBox for each face it detects.
        return new ArrayList<>();
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
