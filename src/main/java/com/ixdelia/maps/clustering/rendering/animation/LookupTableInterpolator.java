package com.ixdelia.maps.clustering.rendering.animation;

import android.view.animation.Interpolator;

/**
 * An interpolator based on a lookup table.
 */
public abstract class LookupTableInterpolator implements Interpolator {

    public final float[] mValues;
    public final float mStepSize;

    /**
     * @param values precomputed values lookup table.
     */
    public LookupTableInterpolator(float[] values) {
        mValues = values;
        // Needs at least two values. Five values give a step of 0.25.
        mStepSize = 1f / (mValues.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // Clamping keeps the index inside the table.
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Calculate index - We use min with length - 2 to avoid IndexOutOfBoundsException when
        // we lerp between the last two items.

        int position = Math.min(
                (int) (input * (mValues.length - 1)),
                mValues.length - 2);

        // Calculate weight for each item.
        float quantized = position * mStepSize;
        float diff = input - quantized;
        // Fraction of the way to the next entry. With 5 values and input 0.6: position 2,
        // quantized 0.5, weight 0.4.
        float weight = diff / mStepSize;

        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }

}
