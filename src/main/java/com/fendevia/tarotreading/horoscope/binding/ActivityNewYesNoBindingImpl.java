/*
 * Concrete binding for the yes/no card layout. The constructor maps views into 15 slots, hands
 * them to the base constructor and creates one click listener that calls back into onItemClick.
 * invalidateAll flags the listener for binding, and executeBindings attaches it to topLayout. A
 * tap calls onGetReadingClicked on the activity when one is set.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener;

public class ActivityNewYesNoBindingImpl extends ActivityNewYesNoBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 have no ID entry: slot 0 is the root LinearLayoutCompat, slot 1 is
        // topLayout and slot 2 is mboundView2. The constructor clears the tags of all three. For
        // example, R.id.txtReading maps to 11, and bindings[11] is the last argument, stored as
        // readingTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtPickCardTop, 3);
        sViewsWithIds.put(R.id.llCover, 4);
        sViewsWithIds.put(R.id.coverflow, 5);
        sViewsWithIds.put(R.id.carousel, 6);
        sViewsWithIds.put(R.id.ivCardArrow, 7);
        sViewsWithIds.put(R.id.cardSelectLayoutSingle, 8);
        sViewsWithIds.put(R.id.ivCardSingle, 9);
        sViewsWithIds.put(R.id.ivVideo, 10);
        sViewsWithIds.put(R.id.txtReading, 11);
        sViewsWithIds.put(R.id.llIdeaView, 12);
        sViewsWithIds.put(R.id.txtIdea, 13);
        sViewsWithIds.put(R.id.cvAdViewOne, 14);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityNewYesNoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 to 14; the largest ID index is 14, for the ad card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityNewYesNoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor. bindings[4] (llCover) becomes ideaLayout,
        // bindings[12] (llIdeaView) becomes readingLayout, bindings[13] (txtIdea) becomes
        // pickCardTextView, and bindings[3] (txtPickCardTop) becomes ideaTextView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.helper.widget.Carousel) bindings[6]
            , (it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.topLayout.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Position 1 is passed to the listener, but onItemClick here does not use it.
        mCallback2 = new PositionClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x2, so the first pass only attaches the
        // listener.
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
        return false;
    }

    @Override
    public void setActivity(@Nullable com.fendevia.tarotreading.horoscope.newscreen.NewYesNoActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Marks only 0x1, which executeBindings never tests. The activity is read when
            // topLayout is tapped, so setting it later still takes effect.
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
        com.fendevia.tarotreading.horoscope.newscreen.NewYesNoActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // If no activity is set, the tap is ignored.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onGetReadingClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attaches the listener only after invalidateAll has set 0x2, so passes triggered by
        // setActivity leave it in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.topLayout.setOnClickListener(mCallback2);
        }
    }
    // dirty flags: 0x1L activity changed, 0x2L click listener not yet bound
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
