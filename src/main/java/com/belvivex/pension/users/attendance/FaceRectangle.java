package com.belvivex.pension.users.attendance;

// The FaceRectangle class is a simple data class that holds the four
// coordinates of a face rectangle.
class FaceRectangle {
    /**
     * Nothing orders x1 against x2 or y1 against y2.
     */
    public int x1;
    public int x2;
    public int y1;
    public int y2;

    public FaceRectangle() {}
}
