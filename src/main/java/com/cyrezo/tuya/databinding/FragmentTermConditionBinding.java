/*
 * Binds the terms layout to final fields so a caller can reach its views directly: a
 * ConstraintLayout root holding a SwipeRefreshLayout, a Toolbar and a WebView. inflate creates the
 * hierarchy, and bind looks up the three children by ID in order. The binding is built only when
 * all three are found; otherwise a NullPointerException names the missing resource.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * A view binding for the fragment_term_condition layout
 */
public final class FragmentTermConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swTnc;

  @NonNull
  public final Toolbar toolbarTnc;

  /**
   * Held for the caller to load content into; the binding itself does not configure it.
   */
  @NonNull
  public final WebView wvTnc;

  private FragmentTermConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swTnc, @NonNull Toolbar toolbarTnc, @NonNull WebView wvTnc) {
    this.rootView = rootView;
    this.swTnc = swTnc;
    this.toolbarTnc = toolbarTnc;
    this.wvTnc = wvTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_term_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if a lookup fails, the exception is thrown
    // after the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTermConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      // sw_tnc is checked first, so it is the ID reported when it and other views are all absent.
      id = R.id.sw_tnc;
      SwipeRefreshLayout swTnc = ViewBindings.findChildViewById(rootView, id);
      if (swTnc == null) {
        break missingId;
      }

      id = R.id.toolbar_tnc;
      Toolbar toolbarTnc = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTnc == null) {
        break missingId;
      }

      id = R.id.wv_tnc;
      WebView wvTnc = ViewBindings.findChildViewById(rootView, id);
      if (wvTnc == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentTermConditionBinding((ConstraintLayout) rootView, swTnc, toolbarTnc,
          wvTnc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
