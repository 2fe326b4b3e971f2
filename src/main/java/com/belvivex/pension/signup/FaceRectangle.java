/*
 * Mutable holder for two x and two y integer coordinates, all zero by default.
 */
package com.belvivex.pension.signup;

class FaceRectangle {
        public int x1;

        public int x2;

        public int y1;

        public int y2;

        public FaceRectangle() {
            super();
        }
    }
