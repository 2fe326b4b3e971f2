/*
 * Holds four public int coordinates, x1, x2, y1 and y2, with no checks.
 */
package com.belvivex.pension;

class FaceRectangle {
    public int x1;
    public int x2;
    public int y1;
    public int y2;

    public FaceRectangle() {
    }
}
