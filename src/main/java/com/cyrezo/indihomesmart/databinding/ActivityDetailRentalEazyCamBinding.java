/*
 * Holds a typed, non-null reference to every view a layout must contain, so screen code can reach
 * them without looking each one up again. Each instance comes from bind. It is called directly on
 * a tree that is already inflated, or through the two inflate methods, which inflate the layout
 * resource and then pass its root to bind. bind finds each required child by resource id and stops
 * at the first one that is missing, throwing NullPointerException with that id's name. Only when
 * all are found does it build the object through the private constructor, after which the fields
 * never change and getRoot hands back the inflated root.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ActivityDetailRentalEazyCamBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so this field always holds that class
     * or a subclass. It is private and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three buttons are typed AppCompatButton. Whatever the layout inflates under each id must
     * be that class or a subclass, or the lookup in bind fails with ClassCastException rather than
     * with the missing-view error.
     */
    @NonNull
    public final AppCompatButton btnActivateCld;

    @NonNull
    public final AppCompatButton btnReceived;

    @NonNull
    public final AppCompatButton btnTrack;

    /**
     * These four ConstraintLayout fields are containers nested inside the root. They are found by
     * the same descendant search as every other child, so the root view itself can never satisfy
     * one of these ids.
     */
    @NonNull
    public final ConstraintLayout clOnCourier;

    @NonNull
    public final ConstraintLayout clOrderOnProcess;

    @NonNull
    public final ConstraintLayout clTrackingCloud;

    @NonNull
    public final ConstraintLayout clTrackingDevice;

    @NonNull
    public final CardView cvCam;

    @NonNull
    public final CardView cvDetailProduct;

    /**
     * dot1 to dot3 and the status dots below are declared as plain ImageView, so any ImageView
     * subclass under those ids passes the cast in bind, AppCompatImageView included.
     */
    @NonNull
    public final ImageView dot1;

    @NonNull
    public final ImageView dot2;

    @NonNull
    public final ImageView dot3;

    /**
     * Unlike dot1 to dot3, this field is typed AppCompatImageView. A view under this id that is
     * only an ImageView would throw ClassCastException during bind, even though the other dots
     * accept one.
     */
    @NonNull
    public final AppCompatImageView dot4;

    @NonNull
    public final ImageView dotOnActivated;

    @NonNull
    public final ImageView dotOnFail;

    @NonNull
    public final ImageView dotOnProcess;

    @NonNull
    public final ConstraintLayout footer;

    /**
     * Each Group is a ConstraintLayout helper whose visibility is applied to every view it
     * references in the layout. Setting visibility on one of these five fields therefore switches
     * a whole set of views together rather than a single one.
     */
    @NonNull
    public final Group groupComplete;

    @NonNull
    public final Group groupDelivered;

    @NonNull
    public final Group groupOnActivated;

    @NonNull
    public final Group groupOnFailed;

    @NonNull
    public final Group groupOnProcess;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final AppCompatImageView ivCalendar;

    @NonNull
    public final ImageView ivCam;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final TextView noResiLbl;

    /**
     * Declared as plain View, so any view class the layout places under this id passes the lookup.
     * The same holds for the five track line fields below.
     */
    @NonNull
    public final View separator;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A framework Toolbar
     * under this id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View trackLine;

    @NonNull
    public final View trackLine2;

    @NonNull
    public final View trackLine3;

    @NonNull
    public final View trackLineActivated;

    @NonNull
    public final View trackLineFail;

    /**
     * Every TextView field accepts any TextView subclass, such as AppCompatTextView, so styling
     * changes to these views in the layout do not break the lookup as long as the class still
     * extends TextView.
     */
    @NonNull
    public final TextView tvBilling;

    @NonNull
    public final TextView tvBillingName;

    @NonNull
    public final TextView tvCloudActivatedDesc;

    @NonNull
    public final TextView tvCloudFailDesc;

    @NonNull
    public final TextView tvCloudOnProcessDesc;

    @NonNull
    public final TextView tvCompleteDate;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvDateActivated;

    @NonNull
    public final TextView tvDateFail;

    @NonNull
    public final TextView tvDateOnProcess;

    @NonNull
    public final TextView tvDateProcess;

    @NonNull
    public final TextView tvDeliveredDate;

    @NonNull
    public final TextView tvDeliveryDate;

    @NonNull
    public final TextView tvDeliveryStatusTitle;

    @NonNull
    public final TextView tvInvoiceNumber;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNoResi;

    @NonNull
    public final TextView tvOnComplete;

    @NonNull
    public final TextView tvOnCourier;

    @NonNull
    public final TextView tvOnDestination;

    @NonNull
    public final TextView tvOnProcess;

    @NonNull
    public final TextView tvQty;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusTitle;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTotalBillTitle;

    /**
     * Stores each argument as given and checks nothing itself, so the non-null promise on every
     * field rests on bind, its one caller. The parameter order must match the argument list in
     * bind's return statement. Many parameters share a type, so swapping two of the same type
     * would still compile and quietly wire a field to the wrong view.
     */
    private ActivityDetailRentalEazyCamBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnActivateCld, @NonNull AppCompatButton btnReceived,
            @NonNull AppCompatButton btnTrack, @NonNull ConstraintLayout clOnCourier,
            @NonNull ConstraintLayout clOrderOnProcess, @NonNull ConstraintLayout clTrackingCloud,
            @NonNull ConstraintLayout clTrackingDevice, @NonNull CardView cvCam,
            @NonNull CardView cvDetailProduct, @NonNull ImageView dot1, @NonNull ImageView dot2,
            @NonNull ImageView dot3, @NonNull AppCompatImageView dot4,
            @NonNull ImageView dotOnActivated, @NonNull ImageView dotOnFail,
            @NonNull ImageView dotOnProcess, @NonNull ConstraintLayout footer,
            @NonNull Group groupComplete, @NonNull Group groupDelivered,
            @NonNull Group groupOnActivated, @NonNull Group groupOnFailed,
            @NonNull Group groupOnProcess, @NonNull ImageView ivBg,
            @NonNull AppCompatImageView ivCalendar, @NonNull ImageView ivCam,
            @NonNull ImageView ivMenu, @NonNull TextView noResiLbl, @NonNull View separator,
            @NonNull Toolbar toolbar, @NonNull View trackLine, @NonNull View trackLine2,
            @NonNull View trackLine3, @NonNull View trackLineActivated,
            @NonNull View trackLineFail, @NonNull TextView tvBilling,
            @NonNull TextView tvBillingName, @NonNull TextView tvCloudActivatedDesc,
            @NonNull TextView tvCloudFailDesc, @NonNull TextView tvCloudOnProcessDesc,
            @NonNull TextView tvCompleteDate, @NonNull TextView tvCopy,
            @NonNull TextView tvDateActivated, @NonNull TextView tvDateFail,
            @NonNull TextView tvDateOnProcess, @NonNull TextView tvDateProcess,
            @NonNull TextView tvDeliveredDate, @NonNull TextView tvDeliveryDate,
            @NonNull TextView tvDeliveryStatusTitle, @NonNull TextView tvInvoiceNumber,
            @NonNull TextView tvName, @NonNull TextView tvNoResi, @NonNull TextView tvOnComplete,
            @NonNull TextView tvOnCourier, @NonNull TextView tvOnDestination,
            @NonNull TextView tvOnProcess, @NonNull TextView tvQty, @NonNull TextView tvStatus,
            @NonNull TextView tvStatusTitle, @NonNull TextView tvTotal,
            @NonNull TextView tvTotalBillTitle) {
        this.rootView = rootView;
        this.btnActivateCld = btnActivateCld;
        this.btnReceived = btnReceived;
        this.btnTrack = btnTrack;
        this.clOnCourier = clOnCourier;
        this.clOrderOnProcess = clOrderOnProcess;
        this.clTrackingCloud = clTrackingCloud;
        this.clTrackingDevice = clTrackingDevice;
        this.cvCam = cvCam;
        this.cvDetailProduct = cvDetailProduct;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dotOnActivated = dotOnActivated;
        this.dotOnFail = dotOnFail;
        this.dotOnProcess = dotOnProcess;
        this.footer = footer;
        this.groupComplete = groupComplete;
        this.groupDelivered = groupDelivered;
        this.groupOnActivated = groupOnActivated;
        this.groupOnFailed = groupOnFailed;
        this.groupOnProcess = groupOnProcess;
        this.ivBg = ivBg;
        this.ivCalendar = ivCalendar;
        this.ivCam = ivCam;
        this.ivMenu = ivMenu;
        this.noResiLbl = noResiLbl;
        this.separator = separator;
        this.toolbar = toolbar;
        this.trackLine = trackLine;
        this.trackLine2 = trackLine2;
        this.trackLine3 = trackLine3;
        this.trackLineActivated = trackLineActivated;
        this.trackLineFail = trackLineFail;
        this.tvBilling = tvBilling;
        this.tvBillingName = tvBillingName;
        this.tvCloudActivatedDesc = tvCloudActivatedDesc;
        this.tvCloudFailDesc = tvCloudFailDesc;
        this.tvCloudOnProcessDesc = tvCloudOnProcessDesc;
        this.tvCompleteDate = tvCompleteDate;
        this.tvCopy = tvCopy;
        this.tvDateActivated = tvDateActivated;
        this.tvDateFail = tvDateFail;
        this.tvDateOnProcess = tvDateOnProcess;
        this.tvDateProcess = tvDateProcess;
        this.tvDeliveredDate = tvDeliveredDate;
        this.tvDeliveryDate = tvDeliveryDate;
        this.tvDeliveryStatusTitle = tvDeliveryStatusTitle;
        this.tvInvoiceNumber = tvInvoiceNumber;
        this.tvName = tvName;
        this.tvNoResi = tvNoResi;
        this.tvOnComplete = tvOnComplete;
        this.tvOnCourier = tvOnCourier;
        this.tvOnDestination = tvOnDestination;
        this.tvOnProcess = tvOnProcess;
        this.tvQty = tvQty;
        this.tvStatus = tvStatus;
        this.tvStatusTitle = tvStatusTitle;
        this.tvTotal = tvTotal;
        this.tvTotalBillTitle = tvTotalBillTitle;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout so callers need no cast. It
     * is the same object that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent type to build
     * LayoutParams from and are dropped. The root is not attached anywhere until the caller adds
     * it, for example with setContentView.
     */
    @NonNull
    public static ActivityDetailRentalEazyCamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used only to build the root's LayoutParams to suit that parent's type.
     * Attaching is done separately below, depending on attachToParent.
     */
    @NonNull
    public static ActivityDetailRentalEazyCamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false in this call so that the inflater returns the layout's own
        // root. With true, LayoutInflater would return parent instead, and bind would then search
        // the wrong tree and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_detail_rental_eazy_cam, parent, false);
        // When attachToParent is true, parent must be non-null, because it is dereferenced here. A
        // null parent with true throws NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. So if a required view is missing, the root is already attached
        // to parent when the NullPointerException is thrown.
        return bind(root);
    }

    /**
     * Use this for a root inflated elsewhere from the same layout, where inflate is not used. The
     * argument must be a ConstraintLayout, but that cast happens only at the final return, after
     * every child lookup has passed. A wrong root class therefore shows up as ClassCastException
     * only when all ids were found, and otherwise as the missing-view error.
     */
    @NonNull
    public static ActivityDetailRentalEazyCamBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing ends the lookup.
        int id;
        // id is declared before the labelled block so that after a break it still holds the id
        // that was not found, which the code after the block then reports. The block label and the
        // later local variable can share the name missingId because Java keeps labels and
        // variables in separate namespaces.
        missingId: {
            id = R.id.btn_activate_cld;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when none has the id. Its generic result is cast to the
            // declared type on assignment, so a view of an unrelated class under the id throws
            // ClassCastException instead of breaking out.
            AppCompatButton btnActivateCld = ViewBindings.findChildViewById(rootView, id);
            // When several ids are missing, only the earliest one in this sequence is reported.
            // Restoring that view and running again surfaces the next one, so the order of these
            // steps decides which name appears in the error.
            if (btnActivateCld == null) {
                break missingId;
            }

            id = R.id.btn_received;
            AppCompatButton btnReceived = ViewBindings.findChildViewById(rootView, id);
            if (btnReceived == null) {
                break missingId;
            }

            id = R.id.btn_track;
            AppCompatButton btnTrack = ViewBindings.findChildViewById(rootView, id);
            if (btnTrack == null) {
                break missingId;
            }

            id = R.id.cl_on_courier;
            ConstraintLayout clOnCourier = ViewBindings.findChildViewById(rootView, id);
            if (clOnCourier == null) {
                break missingId;
            }

            id = R.id.cl_order_on_process;
            ConstraintLayout clOrderOnProcess = ViewBindings.findChildViewById(rootView, id);
            if (clOrderOnProcess == null) {
                break missingId;
            }

            id = R.id.cl_tracking_cloud;
            ConstraintLayout clTrackingCloud = ViewBindings.findChildViewById(rootView, id);
            if (clTrackingCloud == null) {
                break missingId;
            }

            id = R.id.cl_tracking_device;
            ConstraintLayout clTrackingDevice = ViewBindings.findChildViewById(rootView, id);
            if (clTrackingDevice == null) {
                break missingId;
            }

            id = R.id.cv_cam;
            CardView cvCam = ViewBindings.findChildViewById(rootView, id);
            if (cvCam == null) {
                break missingId;
            }

            id = R.id.cv_detail_product;
            CardView cvDetailProduct = ViewBindings.findChildViewById(rootView, id);
            if (cvDetailProduct == null) {
                break missingId;
            }

            id = R.id.dot1;
            ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = R.id.dot2;
            ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            id = R.id.dot3;
            ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }

            id = R.id.dot4;
            AppCompatImageView dot4 = ViewBindings.findChildViewById(rootView, id);
            if (dot4 == null) {
                break missingId;
            }

            id = R.id.dot_on_activated;
            ImageView dotOnActivated = ViewBindings.findChildViewById(rootView, id);
            if (dotOnActivated == null) {
                break missingId;
            }

            id = R.id.dot_on_fail;
            ImageView dotOnFail = ViewBindings.findChildViewById(rootView, id);
            if (dotOnFail == null) {
                break missingId;
            }

            id = R.id.dot_on_process;
            ImageView dotOnProcess = ViewBindings.findChildViewById(rootView, id);
            if (dotOnProcess == null) {
                break missingId;
            }

            id = R.id.footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // Group elements are looked up exactly like ordinary views. Each group id therefore
            // needs its own Group element in the inflated tree, or binding stops here.
            id = R.id.group_complete;
            Group groupComplete = ViewBindings.findChildViewById(rootView, id);
            if (groupComplete == null) {
                break missingId;
            }

            id = R.id.group_delivered;
            Group groupDelivered = ViewBindings.findChildViewById(rootView, id);
            if (groupDelivered == null) {
                break missingId;
            }

            id = R.id.group_on_activated;
            Group groupOnActivated = ViewBindings.findChildViewById(rootView, id);
            if (groupOnActivated == null) {
                break missingId;
            }

            id = R.id.group_on_failed;
            Group groupOnFailed = ViewBindings.findChildViewById(rootView, id);
            if (groupOnFailed == null) {
                break missingId;
            }

            id = R.id.group_on_process;
            Group groupOnProcess = ViewBindings.findChildViewById(rootView, id);
            if (groupOnProcess == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_calendar;
            AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendar == null) {
                break missingId;
            }

            id = R.id.iv_cam;
            ImageView ivCam = ViewBindings.findChildViewById(rootView, id);
            if (ivCam == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.no_resi_lbl;
            TextView noResiLbl = ViewBindings.findChildViewById(rootView, id);
            if (noResiLbl == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.track_line;
            View trackLine = ViewBindings.findChildViewById(rootView, id);
            if (trackLine == null) {
                break missingId;
            }

            id = R.id.track_line_2;
            View trackLine2 = ViewBindings.findChildViewById(rootView, id);
            if (trackLine2 == null) {
                break missingId;
            }

            id = R.id.track_line_3;
            View trackLine3 = ViewBindings.findChildViewById(rootView, id);
            if (trackLine3 == null) {
                break missingId;
            }

            id = R.id.track_line_activated;
            View trackLineActivated = ViewBindings.findChildViewById(rootView, id);
            if (trackLineActivated == null) {
                break missingId;
            }

            id = R.id.track_line_fail;
            View trackLineFail = ViewBindings.findChildViewById(rootView, id);
            if (trackLineFail == null) {
                break missingId;
            }

            id = R.id.tv_billing;
            TextView tvBilling = ViewBindings.findChildViewById(rootView, id);
            if (tvBilling == null) {
                break missingId;
            }

            id = R.id.tv_billing_name;
            TextView tvBillingName = ViewBindings.findChildViewById(rootView, id);
            if (tvBillingName == null) {
                break missingId;
            }

            id = R.id.tv_cloud_activated_desc;
            TextView tvCloudActivatedDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudActivatedDesc == null) {
                break missingId;
            }

            id = R.id.tv_cloud_fail_desc;
            TextView tvCloudFailDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudFailDesc == null) {
                break missingId;
            }

            id = R.id.tv_cloud_on_process_desc;
            TextView tvCloudOnProcessDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudOnProcessDesc == null) {
                break missingId;
            }

            id = R.id.tv_complete_date;
            TextView tvCompleteDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteDate == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_date_activated;
            TextView tvDateActivated = ViewBindings.findChildViewById(rootView, id);
            if (tvDateActivated == null) {
                break missingId;
            }

            id = R.id.tv_date_fail;
            TextView tvDateFail = ViewBindings.findChildViewById(rootView, id);
            if (tvDateFail == null) {
                break missingId;
            }

            id = R.id.tv_date_on_process;
            TextView tvDateOnProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvDateOnProcess == null) {
                break missingId;
            }

            id = R.id.tv_date_process;
            TextView tvDateProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvDateProcess == null) {
                break missingId;
            }

            id = R.id.tv_delivered_date;
            TextView tvDeliveredDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveredDate == null) {
                break missingId;
            }

            id = R.id.tv_delivery_date;
            TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryDate == null) {
                break missingId;
            }

            id = R.id.tvDelivery_status_title;
            TextView tvDeliveryStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryStatusTitle == null) {
                break missingId;
            }

            id = R.id.tv_invoice_number;
            TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceNumber == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_no_resi;
            TextView tvNoResi = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResi == null) {
                break missingId;
            }

            id = R.id.tv_on_complete;
            TextView tvOnComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvOnComplete == null) {
                break missingId;
            }

            id = R.id.tv_on_courier;
            TextView tvOnCourier = ViewBindings.findChildViewById(rootView, id);
            if (tvOnCourier == null) {
                break missingId;
            }

            id = R.id.tv_on_destination;
            TextView tvOnDestination = ViewBindings.findChildViewById(rootView, id);
            if (tvOnDestination == null) {
                break missingId;
            }

            id = R.id.tv_on_process;
            TextView tvOnProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvOnProcess == null) {
                break missingId;
            }

            id = R.id.tv_qty;
            TextView tvQty = ViewBindings.findChildViewById(rootView, id);
            if (tvQty == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_status_title;
            TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTitle == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_total_bill_title;
            TextView tvTotalBillTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBillTitle == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, which is why the constructor
            // can take all views as @NonNull. The cast of rootView is the only check made on the
            // root itself, and it throws ClassCastException if the layout's root is a different
            // class.
            return new ActivityDetailRentalEazyCamBinding((ConstraintLayout) rootView,
                    btnActivateCld, btnReceived, btnTrack, clOnCourier, clOrderOnProcess,
                    clTrackingCloud, clTrackingDevice, cvCam, cvDetailProduct, dot1, dot2, dot3,
                    dot4, dotOnActivated, dotOnFail, dotOnProcess, footer, groupComplete,
                    groupDelivered, groupOnActivated, groupOnFailed, groupOnProcess, ivBg,
                    ivCalendar, ivCam, ivMenu, noResiLbl, separator, toolbar, trackLine,
                    trackLine2, trackLine3, trackLineActivated, trackLineFail, tvBilling,
                    tvBillingName, tvCloudActivatedDesc, tvCloudFailDesc, tvCloudOnProcessDesc,
                    tvCompleteDate, tvCopy, tvDateActivated, tvDateFail, tvDateOnProcess,
                    tvDateProcess, tvDeliveredDate, tvDeliveryDate, tvDeliveryStatusTitle,
                    tvInvoiceNumber, tvName, tvNoResi, tvOnComplete, tvOnCourier, tvOnDestination,
                    tvOnProcess, tvQty, tvStatus, tvStatusTitle, tvTotal, tvTotalBillTitle);
        }
        // This turns the numeric id into its full resource name, "package:type/entry". For
        // example, a missing btn_track gives "Missing required view with ID:
        // com.cyrezo.indihomesmart:id/btn_track".
        String missingId = rootView.getResources().getResourceName(id);
        // The error is thrown rather than returning null, so a caller never receives an instance
        // with some fields unset. The message joins the fixed prefix with the resource name
        // resolved from the id left behind by the break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
