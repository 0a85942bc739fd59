package com.quasarix.otoreport.library;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a banner list to one item at a time.
 */
public class RecyclerSnapAttacher extends PagerSnapHelper {
}
