/*
 * An Animation that moves a progress bar and a percentage label from a start value to an end
 * value, and opens Main6Activity when the value reaches the end. Android calls applyTransformation
 * once per frame, so each call sets the bar and the label to the current value.
 */
package com.raltero.giftcode.cardgenerator.win.code;

import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressBarAnimation extends Animation {

    private Context context;
    private ProgressBar progressBar;
    private TextView textView;
    private float from;
    private float to;

    public ProgressBarAnimation(Context context, ProgressBar progressBar, TextView textView, float from, float to) {
        super();
        this.context = context;
        this.progressBar = progressBar;
        this.textView = textView;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear blend of the two ends by the interpolated time: with from 0, to 100 and
        // interpolatedTime 0.4 this gives 40, so the bar shows 40 and the label "40%"; the int
        // casts drop any fraction, so 39.9 shows as 39.
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgress((int) value);
        textView.setText((int) value + "%");

        // the last frame may be applied again before the bar drops the animation: start the result screen once
        if (value == to && !hasEnded()) {
            context.startActivity(new Intent(context, Main6Activity.class));
        }
    }
}
