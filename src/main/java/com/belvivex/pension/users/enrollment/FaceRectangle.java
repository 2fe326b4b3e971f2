/*
 * Mutable holder of four public int coordinates, x1, y1, x2 and y2.
 */
package com.belvivex.pension.users.enrollment;

class FaceRectangle {
    public int x1, y1, x2, y2;
}
