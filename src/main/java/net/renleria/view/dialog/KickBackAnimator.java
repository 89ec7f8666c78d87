package net.renleria.view.dialog;

import android.animation.TypeEvaluator;

/**
 * Overshooting evaluator: the value passes the end by about 10% and settles back on it.
 * setDuration must get a non-zero value, since d of 0 gives NaN.
 */
public class KickBackAnimator implements TypeEvaluator<Float> {
    private final float overshoot = 1.70158f;
    public float duration = 0.0f;
    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float start = (float)startValue;
        float end = (float)endValue;
        float time = fraction*duration;
        float change = end - start;
        float duration = this.duration;
        return calculate(time, start, change, duration);
    }

    public Float calculate(float t, float b, float c, float d) {
        float s = overshoot;
        return (c*(((t=t/d-1)*t*((s+1)*t + s) + 1)) + b);
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
