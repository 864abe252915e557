/*
 * Binds the fragment_rename_subdevice_dialog layout, whose root is a RelativeLayout, to two
 * buttons, one edit text and one title text view. inflate builds the tree and passes it to bind.
 * bind checks each id in turn and either builds the object or throws, naming the first id it could
 * not find.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.tuya.R;

public final class FragmentRenameSubdeviceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, so every stored field is non-null.
   */
  private FragmentRenameSubdeviceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull AppCompatEditText etName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etName = etName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenameSubdeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenameSubdeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the dialog's own root; parent, if given, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_rename_subdevice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view found with the wrong class throws ClassCastException at its assignment instead of
   * being reported as missing.
   */
  @NonNull
  public static FragmentRenameSubdeviceDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with id holding the view that was not found.
    int id;
    // A break skips the return and lands on the throw below, so a binding is built only after all
    // four views are found.
    missingId: {
      // The order of lookups decides which id the error names: if both btn_cancel and et_name are
      // absent, only btn_cancel is reported.
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The two MaterialButtons share a type, so swapping
      // them here would still compile but exchange cancel and save.
      return new FragmentRenameSubdeviceDialogBinding((RelativeLayout) rootView, btnCancel, btnSave,
          etName, tvTitle);
    }
    // id still holds the failed lookup; getResourceName gives its package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
