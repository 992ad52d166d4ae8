package com.isseiaoki.simplecropview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the crop view of com.isseiaoki.simplecropview, which no registry here serves. Only the
 * layout of ActivityImageEditBinding names it, and no code calls it: it shows its image as an
 * ImageView does.
 */
public class CropImageView extends AppCompatImageView {
  public CropImageView(Context context) {
    super(context);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
