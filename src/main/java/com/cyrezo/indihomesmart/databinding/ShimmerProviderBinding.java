/*
 * Wraps the shimmer_provider layout, a ShimmerFrameLayout with three placeholder views, exposed as
 * plain View fields. bind casts the root once and uses that same object for both getRoot and
 * shimmerLayoutProvider, then looks up the three views by ID. inflate creates the layout and hands
 * it to bind.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrezo.indihomesmart.R;

public final class ShimmerProviderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the single cast root into both.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutProvider;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Only bind calls this, after all three views are found.
   */
  private ShimmerProviderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayoutProvider, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.shimmerLayoutProvider = shimmerLayoutProvider;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false, so the parent only supplies layout params. A true attachToParent then
    // uses addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerProviderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ShimmerFrameLayout shimmerLayoutProvider = (ShimmerFrameLayout) rootView;
    // The root cast above runs before any lookup. A root of the wrong type therefore throws
    // ClassCastException before a missing view could be reported.
    int id;
    // The views are checked in the order view1, view2, view3. The first absent one leaves its ID
    // in id and skips the rest.
    missingId: {
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so both arguments are identical.
      return new ShimmerProviderBinding((ShimmerFrameLayout) rootView, shimmerLayoutProvider, view1,
          view2, view3);
    }
    // The exception names the missing view by its resource name, for example one ending in
    // id/view3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
