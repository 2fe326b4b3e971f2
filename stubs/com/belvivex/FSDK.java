/*
 * Images and trackers are plain objects whose fields the static calls fill, so a test can build an
 * HTracker with CreateTracker and no native setup.
 */
package com.belvivex;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the face tracking SDK the app binds as com.belvivex.FSDK (a commercial JNI library
 * whose native part can't be had). Only the members the app calls, with the SDK's names and
 * error-code style. ActivateLibrary always refuses. The rest does the plain part only: images hold
 * the pixels they are given (load, copy, mirror, rotate, save as JPEG), trackers hold their
 * parameters and the names set for IDs, and tracker memory is saved to and loaded from its file
 * for real (a properties file of ID=name lines). No face is ever detected: FeedFrame reports no
 * face, and the per-face calls answer that the face was not found.
 */
public class FSDK {

    public static final int FSDKE_OK = 0;
    public static final int FSDKE_INVALID_ARGUMENT = -4;
    private static final int FSDKE_FAILED = -1;
    private static final int FSDKE_NOT_ACTIVATED = -2;
    private static final int FSDKE_FACE_NOT_FOUND = -17;
    private static final int FSDKE_ID_NOT_FOUND = -19;
    private static final int FSDKE_IO_ERROR = -14;

    private static int jpegQuality = 85;

    /** An image: width, height and 3 bytes (R, G, B) per pixel, row by row. */
    public static class HImage {
        int width;
        int height;
        byte[] rgb;
    }

    /** A tracker: its parameters, the names set for face IDs and the last frame fed. */
    public static class HTracker {
        HImage frame;
        final Map<String, String> parameters = new HashMap<>();
        final Map<Long, String> names = new TreeMap<>();
        final Set<Long> locked = new HashSet<>();
    }

    public static class FSDK_IMAGEMODE {
        public static final int FSDK_IMAGE_COLOR_24BIT = 1;
        public int mode;
    }

    public static class TPoint {
        public int x;
        public int y;
    }

    public static class FSDK_Features {
        public TPoint[] features = new TPoint[70];

        public FSDK_Features() {
            for (int i = 0; i < features.length; i++) {
                features[i] = new TPoint();
            }
        }
    }

    public static class FSDK_FaceTemplate {
        public byte[] template;
    }

    /** The licence check: no key is valid for the stand-in. */
    public static int ActivateLibrary(String licenseKey) {
        // The real library returns FSDKE_OK for a valid licence key; here the result is the same
        // refusal for every argument.
        return FSDKE_NOT_ACTIVATED;
    }

    public static int Initialize() {
        return FSDKE_OK;
    }

    // ---- images ----

    public static int CreateEmptyImage(HImage image) {
        image.width = 0;
        image.height = 0;
        image.rgb = new byte[0];
        return FSDKE_OK;
    }

    public static int FreeImage(HImage image) {
        image.width = 0;
        image.height = 0;
        image.rgb = null;
        return FSDKE_OK;
    }

    /** Takes width x height pixels of 1, 3 or 4 bytes (grey, 24-bit, 32-bit mode) from buffer. */
    public static int LoadImageFromBuffer(HImage image, byte[] buffer, int width, int height, int scanLine,
                                          FSDK_IMAGEMODE imageMode) {
        int bytes = imageMode.mode == 0 ? 1 : imageMode.mode == 2 ? 4 : 3;
        if (buffer == null || width <= 0 || height <= 0 || scanLine < width * bytes
                || buffer.length < scanLine * (height - 1) + width * bytes) {
            return FSDKE_INVALID_ARGUMENT;
        }
        byte[] rgb = new byte[width * height * 3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int from = y * scanLine + x * bytes;
                int to = (y * width + x) * 3;
                for (int c = 0; c < 3; c++) {
                    rgb[to + c] = buffer[from + (bytes == 1 ? 0 : c)];
                }
            }
        }
        image.width = width;
        image.height = height;
        image.rgb = rgb;
        return FSDKE_OK;
    }

    public static int CopyImage(HImage source, HImage destination) {
        if (source.rgb == null) {
            return FSDKE_INVALID_ARGUMENT;
        }
        destination.width = source.width;
        destination.height = source.height;
        destination.rgb = source.rgb.clone();
        return FSDKE_OK;
    }

    /** Flips the image top to bottom (vertical) or left to right. */
    public static int MirrorImage(HImage image, boolean useVerticalMirroring) {
        if (image.rgb == null) {
            return FSDKE_INVALID_ARGUMENT;
        }
        byte[] out = new byte[image.rgb.length];
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int tx = useVerticalMirroring ? x : image.width - 1 - x;
                int ty = useVerticalMirroring ? image.height - 1 - y : y;
                System.arraycopy(image.rgb, (y * image.width + x) * 3, out, (ty * image.width + tx) * 3, 3);
            }
        }
        image.rgb = out;
        return FSDKE_OK;
    }

    /** Rotates by 90 degrees times multiplier (1 clockwise, -1 counter-clockwise) into destination. */
    public static int RotateImage90(HImage source, int multiplier, HImage destination) {
        if (source.rgb == null) {
            return FSDKE_INVALID_ARGUMENT;
        }
        int turns = ((multiplier % 4) + 4) % 4;
        int w = source.width;
        int h = source.height;
        byte[] rgb = source.rgb;
        for (int t = 0; t < turns; t++) {
            byte[] out = new byte[rgb.length];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    System.arraycopy(rgb, (y * w + x) * 3, out, (x * h + (h - 1 - y)) * 3, 3);
                }
            }
            rgb = out;
            int swap = w;
            w = h;
            h = swap;
        }
        destination.width = w;
        destination.height = h;
        destination.rgb = turns == 0 ? rgb.clone() : rgb;
        return FSDKE_OK;
    }

    public static int SetJpegCompressionQuality(int quality) {
        if (quality < 0 || quality > 100) {
            return FSDKE_INVALID_ARGUMENT;
        }
        jpegQuality = quality;
        return FSDKE_OK;
    }

    /** Writes the image as a JPEG (PNG when the name ends in .png). */
    public static int SaveImageToFile(HImage image, String fileName) {
        if (image.rgb == null || image.width == 0 || image.height == 0) {
            return FSDKE_INVALID_ARGUMENT;
        }
        int[] pixels = new int[image.width * image.height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | (image.rgb[i * 3] & 0xFF) << 16 | (image.rgb[i * 3 + 1] & 0xFF) << 8
                    | (image.rgb[i * 3 + 2] & 0xFF);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(fileName)) {
            boolean png = fileName.toLowerCase().endsWith(".png");
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, jpegQuality, out);
            return FSDKE_OK;
        } catch (IOException e) {
            return FSDKE_IO_ERROR;
        } finally {
            bitmap.recycle();
        }
    }

    // ---- still-image detection settings and templates ----

    public static int SetFaceDetectionParameters(boolean handleArbitraryRotations, boolean determineFaceRotationAngle,
                                                 int internalResizeWidth) {
        // All three arguments are ignored; the real library applies them to its face detection.
        return FSDKE_OK;
    }

    public static int SetFaceDetectionThreshold(int threshold) {
        // The threshold is ignored here, while the real library uses it when deciding whether a
        // face is present.
        return FSDKE_OK;
    }

    /** No face is found in any image, so no template is made. */
    public static int GetFaceTemplate(HImage image, FSDK_FaceTemplate faceTemplate) {
        return FSDKE_FACE_NOT_FOUND;
    }

    /** Without the face engine two templates are never alike: similarity 0. */
    public static int MatchFaces(FSDK_FaceTemplate faceTemplate1, FSDK_FaceTemplate faceTemplate2, float[] similarity) {
        if (faceTemplate1.template == null || faceTemplate2.template == null) {
            return FSDKE_INVALID_ARGUMENT;
        }
        similarity[0] = 0f;
        return FSDKE_OK;
    }

    // ---- tracker ----

    public static int CreateTracker(HTracker tracker) {
        tracker.parameters.clear();
        tracker.names.clear();
        tracker.locked.clear();
        return FSDKE_OK;
    }

    /**
     * Takes "Name=value;Name=value" pairs. A pair without a name or '=' stops there and puts its
     * 1-based position in errorPosition[0]; otherwise errorPosition[0] is 0.
     */
    public static int SetTrackerMultipleParameters(HTracker tracker, String parameters, int[] errorPosition) {
        errorPosition[0] = 0;
        int start = 0;
        for (String pair : parameters.split(";", -1)) {
            int eq = pair.indexOf('=');
            if (eq > 0 && !pair.substring(0, eq).trim().isEmpty()) {
                tracker.parameters.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            } else if (!pair.trim().isEmpty()) {
                errorPosition[0] = start + 1;
                return FSDKE_INVALID_ARGUMENT;
            }
            start += pair.length() + 1;
        }
        return FSDKE_OK;
    }

    /** Holds the frame as given; no face is detected in it. */
    public static int FeedFrame(HTracker tracker, long cameraIdx, HImage image, long[] faceCount, long[] ids) {
        faceCount[0] = 0;
        if (image.rgb == null) {
            return FSDKE_INVALID_ARGUMENT;
        }
        tracker.frame = image;
        return FSDKE_OK;
    }

    public static int GetTrackerEyes(HTracker tracker, long cameraIdx, long id, FSDK_Features facialFeatures) {
        // Always ID not found, where the real library returns eye positions for an ID it is
        // tracking.
        return FSDKE_ID_NOT_FOUND;
    }

    public static int GetTrackerFacialFeatures(HTracker tracker, long cameraIdx, long id, FSDK_Features facialFeatures) {
        // Always ID not found, where the real library returns the facial feature points for a
        // tracked ID.
        return FSDKE_ID_NOT_FOUND;
    }

    public static int GetTrackerFacialAttribute(HTracker tracker, long cameraIdx, long id, String attributeName,
                                                String[] attributeValues, long maxSizeInBytes) {
        // Always ID not found, so attributeValues is never filled, while the real library writes
        // the requested attribute text for a tracked ID.
        return FSDKE_ID_NOT_FOUND;
    }

    /** Reads valueName's confidence from "Name=value;Name=value" text such as "Liveness=0.9". */
    public static int GetValueConfidence(String attributeValues, String valueName, float[] confidence) {
        if (attributeValues == null) {
            return FSDKE_INVALID_ARGUMENT;
        }
        for (String pair : attributeValues.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(valueName)) {
                try {
                    confidence[0] = Float.parseFloat(pair.substring(eq + 1).trim());
                    return FSDKE_OK;
                } catch (NumberFormatException e) {
                    return FSDKE_INVALID_ARGUMENT;
                }
            }
        }
        return FSDKE_FAILED;
    }

    /** The name set for the ID ("" when none), in names[0]. */
    public static int GetAllNames(HTracker tracker, long id, String[] names, long maxSizeInBytes) {
        String name = tracker.names.get(id);
        names[0] = name == null ? "" : name;
        return FSDKE_OK;
    }

    public static int LockID(HTracker tracker, long id) {
        tracker.locked.add(id);
        return FSDKE_OK;
    }

    public static int UnlockID(HTracker tracker, long id) {
        tracker.locked.remove(id);
        return FSDKE_OK;
    }

    public static int SetName(HTracker tracker, long id, String name) {
        tracker.names.put(id, name);
        return FSDKE_OK;
    }

    public static int PurgeID(HTracker tracker, long id) {
        tracker.names.remove(id);
        tracker.locked.remove(id);
        return FSDKE_OK;
    }

    /** Writes the names set for IDs to the file, one ID=name line each. */
    public static int SaveTrackerMemoryToFile(HTracker tracker, String fileName) {
        Properties memory = new Properties();
        for (Map.Entry<Long, String> entry : tracker.names.entrySet()) {
            memory.setProperty(String.valueOf(entry.getKey()), entry.getValue());
        }
        try (OutputStream out = new FileOutputStream(fileName)) {
            memory.store(out, "tracker memory");
            return FSDKE_OK;
        } catch (IOException e) {
            return FSDKE_IO_ERROR;
        }
    }

    /** Replaces the tracker's names with the file's; a missing file or a line that is not ID=name fails. */
    public static int LoadTrackerMemoryFromFile(HTracker tracker, String fileName) {
        if (!new File(fileName).isFile()) {
            return FSDKE_IO_ERROR;
        }
        Properties memory = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            memory.load(in);
            Map<Long, String> names = new TreeMap<>();
            for (String id : memory.stringPropertyNames()) {
                names.put(Long.parseLong(id), memory.getProperty(id));
            }
            CreateTracker(tracker);
            tracker.names.putAll(names);
            return FSDKE_OK;
        } catch (IOException | IllegalArgumentException e) {
            return FSDKE_FAILED;
        }
    }
}
