/*
 * Wraps the item_username layout, whose root is itself a TextView with no bound children, so the
 * binding holds only that root. The inflate overloads build the view and pass it to bind, which
 * checks for null and casts.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.icode.R;

public final class ItemUsernameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemUsernameBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsernameBinding bind(@NonNull View rootView) {
    // Checks at runtime despite the annotation, so a null from a caller fails at once with the
    // name rootView. A root that is not a TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUsernameBinding((TextView) rootView);
  }
}
