/*
 * Binds the timeline report form and wires its single click handler. mapBindings fills 35 slots: 0
 * is the root RelativeLayout, 1 the plan container, and 2 to 34 the views registered by id.
 * setActivity stores the activity in the base's mActivity, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2, and executeBindings attaches a PositionClickListener to
 * llPlanContainer only when that bit is set. A click reaches onItemClick, which calls the
 * activity's onGetReportClick only if an activity has been set, so clicks before setActivity do
 * nothing.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.astrotalk.TimeLineReportActivity;
import com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener;

public class TimeLineReportBinding extends TimeLineReportBindingBase implements PositionClickListener.ItemClickCallback{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 2 to 34, because slots 0 and 1 hold the tagged root and the plan
        // container.
        sViewsWithIds.put(R.id.toolbar_lay, 2);
        sViewsWithIds.put(R.id.progress_lay, 3);
        sViewsWithIds.put(R.id.bottom_lay, 4);
        sViewsWithIds.put(R.id.svMain, 5);
        sViewsWithIds.put(R.id.ivTopBCRIcon, 6);
        sViewsWithIds.put(R.id.txtDetailsMsgReport, 7);
        sViewsWithIds.put(R.id.ll_main, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.tv_dob, 10);
        sViewsWithIds.put(R.id.tv_tob, 11);
        sViewsWithIds.put(R.id.switchBtn, 12);
        sViewsWithIds.put(R.id.tv_pob, 13);
        sViewsWithIds.put(R.id.et_email, 14);
        sViewsWithIds.put(R.id.tv_clear_txt, 15);
        sViewsWithIds.put(R.id.no_offer_layout, 16);
        sViewsWithIds.put(R.id.tv_prediction_period, 17);
        sViewsWithIds.put(R.id.ll12MonthPlan, 18);
        sViewsWithIds.put(R.id.rb_12_month, 19);
        sViewsWithIds.put(R.id.ll6MonthPlan, 20);
        sViewsWithIds.put(R.id.rb_6_month, 21);
        sViewsWithIds.put(R.id.ll3MonthPlan, 22);
        sViewsWithIds.put(R.id.rb_3_month, 23);
        sViewsWithIds.put(R.id.ll1MonthPlan, 24);
        sViewsWithIds.put(R.id.rb_1_month, 25);
        sViewsWithIds.put(R.id.llBottomView, 26);
        sViewsWithIds.put(R.id.btn_get_report, 27);
        sViewsWithIds.put(R.id.ivVideo, 28);
        sViewsWithIds.put(R.id.txtReport, 29);
        sViewsWithIds.put(R.id.llOr, 30);
        sViewsWithIds.put(R.id.llBuyAstro, 31);
        sViewsWithIds.put(R.id.cbDiscountApplied, 32);
        sViewsWithIds.put(R.id.txtPlanPrice, 33);
        sViewsWithIds.put(R.id.text_report_multilang, 34);
    }

    /**
     * Bit 0x1 means the activity changed and bit 0x2 means a full rebind. The initial -1 keeps
     * every bit set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Created once in the constructor and reused, so every full rebind sets the same listener
     * instance.
     */
    private final android.view.View.OnClickListener callback;

    public TimeLineReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the two tagged layouts plus the 33 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private TimeLineReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, so slot numbers jump. For
        // example, btnGetReport is slot 27 and is cast to LinearLayout, while llPlanContainer is
        // slot 1 and rlRoot is slot 0.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (LinearLayout) bindings[27]
                , (CheckBox) bindings[32]
                , (AppCompatEditText) bindings[14]
                , (AppCompatEditText) bindings[9]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[28]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[16]
                , (View) bindings[3]
                , (AppCompatRadioButton) bindings[19]
                , (AppCompatRadioButton) bindings[25]
                , (AppCompatRadioButton) bindings[23]
                , (AppCompatRadioButton) bindings[21]
                , (RelativeLayout) bindings[0]
                , (ScrollView) bindings[5]
                , (SwitchCompat) bindings[12]
                , (TextView) bindings[34]
                , (View) bindings[2]
                , (TextView) bindings[15]
                , (AppCompatEditText) bindings[10]
                , (AppCompatEditText) bindings[13]
                , (TextView) bindings[17]
                , (AppCompatEditText) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[33]
                , (TextView) bindings[29]
                );
        // The base constructor set both fields from slots 1 and 0. Clearing their tags drops the
        // markers mapBindings used to find them.
        this.llPlanContainer.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // clicks on the plan container come back through onItemClick with id 1
        this.callback = new PositionClickListener(this, 1);
        // Leaves bit 0x2 set, so the first executeBindings attaches callback to llPlanContainer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites all bits with 0x2, so any pending 0x1 is folded into the full rebind.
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

    @Override
    public void setActivity(@Nullable TimeLineReportActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The OR keeps a pending 0x2, so a full rebind queued earlier is not lost. For
            // example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 1 to registered callbacks, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads mActivity once into a local, so the null check and the call use the same reference
        // even if setActivity runs in between.
        final TimeLineReportActivity activity = mActivity;
        final boolean activityNotNull = (activity) != (null);

        if (activityNotNull) {
            activity.onGetReportClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so bits set during
            // this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches the listener. A pass with just 0x1 from setActivity changes
        // nothing, since onItemClick reads mActivity at click time. For example, constructor 0x2
        // plus setActivity 0x1 gives 0x3, and the listener is attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.llPlanContainer.setOnClickListener(callback);
        }
    }

    // Variables are only set through setActivity
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    // No observable fields are registered
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
