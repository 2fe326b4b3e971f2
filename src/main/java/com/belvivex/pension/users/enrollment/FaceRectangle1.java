/*
 * Same four public coordinates as FaceRectangle, but stored as floats.
 */
package com.belvivex.pension.users.enrollment;

class FaceRectangle1 {
    public float x1, y1, x2, y2;
}
