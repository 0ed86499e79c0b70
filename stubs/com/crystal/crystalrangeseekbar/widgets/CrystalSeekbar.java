/* Stand-in for crystalrangeseekbar's CrystalSeekbar (the library is not served by any registry): a plain SeekBar that reports its value. */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;

public class CrystalSeekbar extends SeekBar {

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reports the value now and on every change. */
    public void setOnSeekbarChangeListener(final OnSeekbarChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.valueChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        listener.valueChanged(getProgress());
    }

    public CrystalSeekbar setMinStartValue(float value) {
        // Sets the progress at once and drops the fraction, whereas the library keeps the start
        // value until apply() is called.
        setProgress((int) value);
        return this;
    }
}
