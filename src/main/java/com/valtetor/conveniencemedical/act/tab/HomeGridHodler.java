package com.valtetor.conveniencemedical.act.tab;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one home grid cell, kept as the cell's tag by {@link HomeGridAdapter}.
 */
class HomeGridHodler {
	ImageView mainMenuImage;
	TextView mainMenuText;
}
