/*
 * Turns each level reading given to this DbmHandler into one of four fixed amplitudes. It writes
 * that value as both the amplitude and the frequency of the first layer.
 */
package com.belvivex.pension.feedback.audio;

import com.cleveroad.audiovisualization.DbmHandler;

public class VisualizerHandler extends DbmHandler<Float> {

    public void stop() {
        try {
            // Any exception from stopping the rendering is dropped, so stop never throws to its
            // caller.
            calmDownAndStopRendering();
        } catch (Exception ignore) {
        }


    }

    @Override
    public void onDataReceivedImpl(Float value, int layersCount, float[] amplitudes, float[] frequencies) {

        // quantize the level into four steps
        Float newvalue = value / 100f;
        // For example, 65 becomes 0.65 and falls in the third band, so 0.6 is written. 50 gives
        // 0.0, 55 gives 0.2 and 80 gives 1.0.
        if (newvalue > 0.5 && newvalue <= 0.6) {
            newvalue = 0.2f;
        } else if (newvalue > 0.6 && newvalue <= 0.7) {
            newvalue = 0.6f;
        } else if (newvalue <= 0.5) {
            newvalue = 0.0f;
        } else if (newvalue > 0.7) {
            newvalue = 1.0f;
        }

        try {
            // Only index 0 is written. If an array is empty, the exception is swallowed and
            // nothing is set.
            amplitudes[0] = newvalue;
            frequencies[0] = newvalue;
        } catch (Exception ignore) {
        }
    }
}
