/*
 * Binds the view_notification_list layout to a holder of eighteen typed child views under a
 * ConstraintLayout root. These include the message RecyclerView, a SwipeRefreshLayout, an
 * empty-state group, date-filter controls, and a ViewAnimator with its own action container. The
 * inflate overloads inflate the layout and then call bind, which resolves every child by id in a
 * fixed order before calling the private constructor. The binding is fully built or not built at
 * all: the first absent id ends bind with a NullPointerException naming it. The views are stored
 * only in final fields, so the holder never changes which views it refers to.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ViewNotificationListBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final AppCompatImageView deleteMessageButton;

  @NonNull
  public final TextView description;

  /**
   * divider is the only child typed as plain View, so its lookup never fails on class and fails
   * only when the id is absent.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView emptyImage;

  /**
   * emptyView and messageActionView are containers typed as ConstraintLayout. A view with either
   * id that is some other layout class throws ClassCastException during bind.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TextView filterDate;

  @NonNull
  public final AppCompatImageView filterDateButton;

  @NonNull
  public final ImageView filterDateCancel;

  @NonNull
  public final LinearLayout llFilterDate;

  @NonNull
  public final ConstraintLayout messageActionView;

  @NonNull
  public final ViewAnimator messageActionViewAnimator;

  /**
   * messageList, refreshLayout and messageActionViewAnimator are held with their library types, so
   * callers can set adapters, refresh listeners or the displayed child without casting.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final AppCompatImageView readMessageButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after every one of the eighteen lookups has returned a view.
   */
  private ViewNotificationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull TextView cancelButton,
      @NonNull AppCompatImageView deleteMessageButton, @NonNull TextView description,
      @NonNull View divider, @NonNull AppCompatImageView emptyImage,
      @NonNull ConstraintLayout emptyView, @NonNull TextView filterDate,
      @NonNull AppCompatImageView filterDateButton, @NonNull ImageView filterDateCancel,
      @NonNull LinearLayout llFilterDate, @NonNull ConstraintLayout messageActionView,
      @NonNull ViewAnimator messageActionViewAnimator, @NonNull RecyclerView messageList,
      @NonNull AppCompatImageView readMessageButton, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull CheckBox selectAllCheckBox, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.deleteMessageButton = deleteMessageButton;
    this.description = description;
    this.divider = divider;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
    this.filterDate = filterDate;
    this.filterDateButton = filterDateButton;
    this.filterDateCancel = filterDateCancel;
    this.llFilterDate = llFilterDate;
    this.messageActionView = messageActionView;
    this.messageActionViewAnimator = messageActionViewAnimator;
    this.messageList = messageList;
    this.readMessageButton = readMessageButton;
    this.refreshLayout = refreshLayout;
    this.selectAllCheckBox = selectAllCheckBox;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not applied until the caller
    // attaches it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root. With true it would return the
    // parent, and bind would search that instead. Passing the parent still gives the root matching
    // layout params.
    View root = inflater.inflate(R.layout.view_notification_list, parent, false);
    // Calling with attachToParent true and a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches the subtree of each child of rootView, so a view nested at any
    // depth, for example inside emptyView, is found like a direct child. If two descendants share
    // an id, the first child subtree that contains it in child order supplies the view.
    missingId: {
      // The order of these lookups decides which id is reported. If both filterDate and title are
      // missing, the error names filterDate, because it is checked first.
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteMessageButton;
      AppCompatImageView deleteMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessageButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filterDate;
      TextView filterDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDate == null) {
        break missingId;
      }

      id = R.id.filterDateButton;
      AppCompatImageView filterDateButton = ViewBindings.findChildViewById(rootView, id);
      if (filterDateButton == null) {
        break missingId;
      }

      id = R.id.filterDateCancel;
      ImageView filterDateCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterDateCancel == null) {
        break missingId;
      }

      id = R.id.llFilterDate;
      LinearLayout llFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (llFilterDate == null) {
        break missingId;
      }

      id = R.id.messageActionView;
      ConstraintLayout messageActionView = ViewBindings.findChildViewById(rootView, id);
      if (messageActionView == null) {
        break missingId;
      }

      id = R.id.messageActionViewAnimator;
      ViewAnimator messageActionViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (messageActionViewAnimator == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.readMessageButton;
      AppCompatImageView readMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (readMessageButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A root of any other class throws
      // ClassCastException instead of the missing-view exception.
      return new ViewNotificationListBinding((ConstraintLayout) rootView, actionButton, cancelButton,
          deleteMessageButton, description, divider, emptyImage, emptyView, filterDate,
          filterDateButton, filterDateCancel, llFilterDate, messageActionView,
          messageActionViewAnimator, messageList, readMessageButton, refreshLayout,
          selectAllCheckBox, title);
    }
    // getResourceName gives a readable name such as ...:id/messageList for the integer id still
    // held in id.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws instead of returning null, callers never receive a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
