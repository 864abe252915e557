/*
 * Wraps the item_voice_control layout, a CardView holding an image and a text label, behind typed
 * fields. inflate builds the card and passes it to bind. bind finds both children by ID and either
 * returns the binding or throws, naming the first child it could not find.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ItemVoiceControlBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivVoiceControl;

  @NonNull
  public final TextView tvVoiceControl;

  /**
   * Reachable only through bind, so an instance never lacks either child.
   */
  private ItemVoiceControlBinding(@NonNull CardView rootView, @NonNull ImageView ivVoiceControl,
      @NonNull TextView tvVoiceControl) {
    this.rootView = rootView;
    this.ivVoiceControl = ivVoiceControl;
    this.tvVoiceControl = tvVoiceControl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. When attachToParent is true, addView
    // below attaches the card, and that requires the parent to be non-null.
    View root = inflater.inflate(R.layout.item_voice_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup being tried, so the break leaves it pointing at
    // whichever child was absent.
    missingId: {
      id = R.id.iv_voice_control;
      ImageView ivVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceControl == null) {
        break missingId;
      }

      id = R.id.tv_voice_control;
      TextView tvVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceControl == null) {
        break missingId;
      }

      // The cast needs a CardView root; any other root type fails with ClassCastException.
      return new ItemVoiceControlBinding((CardView) rootView, ivVoiceControl, tvVoiceControl);
    }
    // Converts the failing ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
