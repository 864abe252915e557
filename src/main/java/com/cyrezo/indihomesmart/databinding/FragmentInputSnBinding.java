/*
 * Binds the serial-number input layout, rooted at a ScrollView, to typed fields: a button, a text
 * field, an image, a spacer and three text views. inflate inflates the layout detached, attaches
 * it by hand when asked and passes the root to bind. bind looks up the seven ids in order and
 * either constructs the binding or throws a NullPointerException naming the first id it could not
 * find. The instance holds only these final references.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentInputSnBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so the layout's top element must be a ScrollView or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOkInputsn;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final ImageView ivIllustration;

  /**
   * Typed as androidx.legacy.widget.Space, so the view found under this id must be that class. A
   * view of another class fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView subtitleInput;

  @NonNull
  public final TextView titleInput;

  @NonNull
  public final TextView tvError;

  private FragmentInputSnBinding(@NonNull ScrollView rootView, @NonNull Button btnOkInputsn,
      @NonNull EditText etSerial, @NonNull ImageView ivIllustration, @NonNull Space space,
      @NonNull TextView subtitleInput, @NonNull TextView titleInput, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnOkInputsn = btnOkInputsn;
    this.etSerial = etSerial;
    this.ivIllustration = ivIllustration;
    this.space = space;
    this.subtitleInput = subtitleInput;
    this.titleInput = titleInput;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputSnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the ScrollView itself. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_input_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputSnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btnOkInputsn, subtitleInput and titleInput use camelCase in the resources while the other
      // ids use underscores, so the R.id names must match those exact spellings.
      id = R.id.btnOkInputsn;
      Button btnOkInputsn = ViewBindings.findChildViewById(rootView, id);
      if (btnOkInputsn == null) {
        break missingId;
      }

      id = R.id.et_serial;
      EditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.subtitleInput;
      TextView subtitleInput = ViewBindings.findChildViewById(rootView, id);
      if (subtitleInput == null) {
        break missingId;
      }

      id = R.id.titleInput;
      TextView titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new FragmentInputSnBinding((ScrollView) rootView, btnOkInputsn, etSerial, ivIllustration,
          space, subtitleInput, titleInput, tvError);
    }
    // After a break, id still holds the id of the failed lookup. For example, it is R.id.et_serial
    // if only the button was found, and getResourceName turns it into the readable name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
