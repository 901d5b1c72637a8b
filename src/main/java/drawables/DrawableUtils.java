/*
 * Static helpers for building and tinting drawables. They layer one drawable centred over another,
 * apply a tint list or a plain color across API levels, add a checked entry to a state set, and
 * make a color filter for a drawable's current state. The methods share no state and each can be
 * called alone.
 */
package drawables;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Arrays;

public final class DrawableUtils {
   /**
    * Returns the other argument when either is null; otherwise it stacks overlay on background and
    * sizes the overlay layer to fit inside.
    */
   public static Drawable overlayDrawable(Drawable background, Drawable overlay) {
      if (background == null) {
         return overlay;
      } else if (overlay == null) {
         return background;
      } else {
         LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, overlay});
         int width;
         int height;
         // An intrinsic size of -1 means the overlay has none, so it takes the background's full
         // size.
         if (overlay.getIntrinsicWidth() != -1 && overlay.getIntrinsicHeight() != -1) {
            if (overlay.getIntrinsicWidth() > background.getIntrinsicWidth() || overlay.getIntrinsicHeight() > background.getIntrinsicHeight()) {
               float aspectRatio = (float)overlay.getIntrinsicWidth() / (float)overlay.getIntrinsicHeight();
               // Example: background 100x50 and overlay 200x50. The aspect ratio 4.0 is at least
               // 2.0, so the overlay is scaled to 100x25, keeping its ratio.
               if (aspectRatio >= (float)background.getIntrinsicWidth() / (float)background.getIntrinsicHeight()) {
                  width = background.getIntrinsicWidth();
                  height = (int)((float)background.getIntrinsicWidth() / aspectRatio);
               } else {
                  height = background.getIntrinsicHeight();
                  width = (int)((float)background.getIntrinsicHeight() * aspectRatio);
               }
            } else {
               // An overlay no larger than the background keeps its own size and is not scaled up.
               width = overlay.getIntrinsicWidth();
               height = overlay.getIntrinsicHeight();
            }
         } else {
            width = background.getIntrinsicWidth();
            height = background.getIntrinsicHeight();
         }

         if (Build.VERSION.SDK_INT >= 23) {
            layerDrawable.setLayerSize(1, width, height);
            layerDrawable.setLayerGravity(1, 17);
         } else {
            // Before API 23 the layer is centred with insets instead; for the example, 0 left and
            // right and (50-25)/2 = 12 top and bottom.
            int inset = (background.getIntrinsicWidth() - width) / 2;
            ((LayerDrawable)layerDrawable).setLayerInset(1, inset, (background.getIntrinsicHeight() - height) / 2, inset, (background.getIntrinsicHeight() - height) / 2);
         }

         return layerDrawable;
      }
   }

   public static Drawable tintDrawable(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
      return applyTint(drawable, tint, tintMode, false);
   }

   public static Drawable applyTint(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode, boolean shouldMutateBackground) {
      if (drawable == null) {
         return null;
      } else {
         if (tint != null) {
            // Wrapping and mutating gives a tintable drawable whose tint does not spread to others
            // sharing its constant state; callers must use the returned drawable.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, tint);
            if (tintMode != null) {
               DrawableCompat.setTintMode(drawable, tintMode);
            }
         } else if (shouldMutateBackground) {
            drawable.mutate();
         }

         return drawable;
      }
   }

   /**
    * Scans entries in order. An entry equal to 16842912 returns the input as is, and a 0 entry is
    * replaced by that value in a clone. With neither, a copy one longer gets
    * android.R.attr.state_checked at the end; the input array itself is not modified.
    */
   public static int[] withCheckedState(int[] stateSet) {
      int i = 0;

      while(true) {
         if (i < stateSet.length) {
            if (stateSet[i] == 16842912) {
               return stateSet;
            }

            if (stateSet[i] == 0) {
               int[] customStateSet = (int[])stateSet.clone();
               customStateSet[i] = 16842912;
               return customStateSet;
            }

            ++i;
            continue;
         }

         int[] customStateSet = Arrays.copyOf(stateSet, stateSet.length + 1);
         customStateSet[stateSet.length] = android.R.attr.state_checked;
         return customStateSet;
      }
   }

   public static void applyColorFilter(Drawable drawable, int color) {
      // Color 0 is treated as no tint and clears any filter or tint list.
      boolean applyColor = color != 0;
      // On API 21 the filter is set directly with SRC_IN; other versions go through DrawableCompat.
      if (Build.VERSION.SDK_INT == 21) {
         if (applyColor) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
         } else {
            drawable.setColorFilter((ColorFilter)null);
         }
      } else if (applyColor) {
         DrawableCompat.setTint(drawable, color);
      } else {
         DrawableCompat.setTintList(drawable, (ColorStateList)null);
      }
   }

   public static PorterDuffColorFilter createColorFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode tintMode) {
      // Returns null unless both the list and the mode are given; the color is the one for the
      // drawable's current state, falling back to 0.
      return colorStateList != null && tintMode != null ? new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), tintMode) : null;
   }
}
