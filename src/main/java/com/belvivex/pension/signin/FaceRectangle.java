/*
 * Holds a rectangle as two integer corner points, all starting at zero.
 */
package com.belvivex.pension.signin;

class FaceRectangle {
	public int x1, y1, x2, y2;
	
	public FaceRectangle() {
		x1 = y1 = x2 = y2 = 0;
	} 
}
