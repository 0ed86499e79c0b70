/* Stand-in for crystalrangeseekbar's listener (the library is not served by any registry). */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
