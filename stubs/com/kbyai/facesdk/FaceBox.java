/*
 * Stand-in for the liveness face SDK's detected face (com.kbyai.facesdk), which can't be had.
 */
package com.kbyai.facesdk;

public class FaceBox {
    /** Liveness score of the face, 0 to 1. */
    public float liveness;
}
