/*
 * Single callback that passes a row position and whether that row is now checked.
 */
package com.dallario.pros.interfaces;

/**
 * Told by the check box list adapters when the row at position is checked or unchecked.
 */
public interface OnCheckChangeListener {
    void onCheckChange(int position, boolean isSelected);
}
