/*
 * Progress screen that gives the bar a range of 0 to 100, stretches it vertically by a factor of
 * three, and attaches a ProgressBarAnimation. The animation runs from 0 to 100 over 8000
 * milliseconds and is also handed the text view.
 */
package com.raltero.giftcode.cardgenerator.win.code;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Main5Activity extends AppCompatActivity {

    ProgressBar progressBar;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textView = (TextView) findViewById(R.id.textView);

        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setScaleY(3f);

        progressAnimation();
    }

    public void progressAnimation(){
        ProgressBarAnimation anim = new ProgressBarAnimation(this, progressBar, textView, 0f, 100f);
        anim.setDuration(8000);
        progressBar.setAnimation(anim);
    }
}
