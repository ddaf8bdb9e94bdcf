/*
 * Concrete binding for the astro talk report layout. The constructor maps the inflated views into
 * a 24-slot array, hands them to the base class and creates one click listener that routes back to
 * onItemClick. Dirty flags record pending work: invalidateAll marks the listener for binding, and
 * executeBindings attaches it to buyAstroLayout. onItemClick forwards the tap to the activity's
 * onGetReportClicked when an activity is set.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener;

public class ActivityAstroTalkReportBindingImpl extends ActivityAstroTalkReportBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array. Slots 0 and 1 have no ID entry, and the
        // constructor clears the tags of both views. For example, R.id.cbDiscountApplied maps to
        // 21, and bindings[21] is passed as discountCheckBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_lay, 2);
        sViewsWithIds.put(R.id.bottom_lay, 3);
        sViewsWithIds.put(R.id.svMain, 4);
        sViewsWithIds.put(R.id.ivTopBCRIcon, 5);
        sViewsWithIds.put(R.id.txtDetailsMsgReport, 6);
        sViewsWithIds.put(R.id.ll_main, 7);
        sViewsWithIds.put(R.id.et_name, 8);
        sViewsWithIds.put(R.id.tv_dob, 9);
        sViewsWithIds.put(R.id.tv_tob, 10);
        sViewsWithIds.put(R.id.switchBtn, 11);
        sViewsWithIds.put(R.id.tv_pob, 12);
        sViewsWithIds.put(R.id.et_email, 13);
        sViewsWithIds.put(R.id.tv_clear_txt, 14);
        sViewsWithIds.put(R.id.llBottomView, 15);
        sViewsWithIds.put(R.id.btn_get_report, 16);
        sViewsWithIds.put(R.id.ivVideo, 17);
        sViewsWithIds.put(R.id.txtReport, 18);
        sViewsWithIds.put(R.id.llOr, 19);
        sViewsWithIds.put(R.id.llBuyAstro, 20);
        sViewsWithIds.put(R.id.cbDiscountApplied, 21);
        sViewsWithIds.put(R.id.txtPlanPrice, 22);
        sViewsWithIds.put(R.id.text_report_multilang, 23);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityAstroTalkReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, one more than the highest index in the ID table, which is 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAstroTalkReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor exactly. For instance, bindings[1]
        // goes to buyAstroLayout, while bindings[20], the llBuyAstro view, goes to the
        // buyAstroContainer parameter, which the base class does not store.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.CheckBox) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            );
        // The two views without ID entries, buyAstroLayout and the root RelativeLayout at slot 0,
        // have their tags cleared once they are mapped.
        this.buyAstroLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The 1 is the position argument given to the listener; onItemClick in this class does not
        // read it.
        mCallback1 = new PositionClickListener(this, 1);
        // Runs after the field initialiser, so the all-ones starting value is replaced by 0x2 and
        // the first binding pass attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variables are only set through setActivity
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false tells the caller that no variable was accepted.
        return false;
    }

    @Override
    public void setActivity(@Nullable com.fendevia.tarotreading.horoscope.astrotalk.AstroTalkReportActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets only 0x1, so executeBindings does not reattach the listener. The click handler
            // reads mActivity at tap time, so it sees the new activity without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // No observable fields are registered
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        com.fendevia.tarotreading.horoscope.astrotalk.AstroTalkReportActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // With no activity set, the tap does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onGetReportClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change flagged during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.buyAstroLayout.setOnClickListener(mCallback1);
        }
    }
    // dirty flags: 0x1L activity changed, 0x2L click listener not yet bound
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
