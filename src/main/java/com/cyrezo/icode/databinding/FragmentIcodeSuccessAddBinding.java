/*
 * Inflates fragment_icode_success_add, or wraps a view already inflated from it, and holds its
 * LinearLayout root and six children. The children are an ImageView, two EditTexts, a plain View,
 * a ProgressBar and a Button. Both inflate overloads end in bind. bind checks the six ids in
 * declaration order and constructs the binding only when all are present. A missing child stops
 * the search and raises a NullPointerException naming that id, so any binding returned has no null
 * field.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_icode_success_add: the camera image, its name, the time zone field
 * (vTimezone lies over it and takes the taps), the progress shown while saving and the finish
 * button.
 */
public final class FragmentIcodeSuccessAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final EditText etNama;

  @NonNull
  public final EditText etTimezone;

  /**
   * Typed as a plain View, so the v_timezone lookup accepts a view of any class with that id.
   */
  @NonNull
  public final View vTimezone;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Button btnFinish;

  private FragmentIcodeSuccessAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevice, @NonNull EditText etNama, @NonNull EditText etTimezone,
      @NonNull View vTimezone, @NonNull ProgressBar progressbar, @NonNull Button btnFinish) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.etNama = etNama;
    this.etTimezone = etTimezone;
    this.vTimezone = vTimezone;
    this.progressbar = progressbar;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcodeSuccessAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcodeSuccessAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so the inflated root, not the parent, is returned. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_icode_success_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcodeSuccessAddBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.et_nama;
      EditText etNama = ViewBindings.findChildViewById(rootView, id);
      if (etNama == null) {
        break missingId;
      }

      id = R.id.et_timezone;
      EditText etTimezone = ViewBindings.findChildViewById(rootView, id);
      if (etTimezone == null) {
        break missingId;
      }

      id = R.id.v_timezone;
      View vTimezone = ViewBindings.findChildViewById(rootView, id);
      if (vTimezone == null) {
        break missingId;
      }

      // R.id.progressbar is also looked up by the time zone binding; the search is confined to
      // this root, so the two layouts do not pick up each other's bar.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException even after all six
      // lookups succeed.
      return new FragmentIcodeSuccessAddBinding((LinearLayout) rootView, ivDevice, etNama,
          etTimezone, vTimezone, progressbar, btnFinish);
    }
    // If et_timezone is found but v_timezone is not, the message names v_timezone, and progressbar
    // and btn_finish are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
