/*
 * Holds a grid cell's ImageView so that ImageGridAdapter can reuse recycled cells without calling
 * findViewById.
 */
package com.galsaren.lordganeshgif;

import android.widget.ImageView;

class GridViewHolder {
	ImageView imageView;
}
