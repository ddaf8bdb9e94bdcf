/*
 * Binds the birth calculator layout to its screen. The constructor takes the four views that
 * mapBindings finds, wraps click slots 1 and 2 in PositionClickListener, and calls invalidateAll.
 * invalidateAll sets dirty flag 0x2, and the next executeBindings attaches both listeners. A click
 * comes back through onItemClick, which reads mActivity at that moment, so setActivity only has to
 * store the activity and mark flag 0x1.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.mtarot.BirthCalculatorActivity;
import com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener;

/**
 * Binds the birth calculator. A click on the date field calls onDateFieldClicked and a click on
 * the calculate button calls onCalculateClicked.
 */
public class BirthCalculatorBindingImpl extends BirthCalculatorBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 (root, date field, button) are found by layout tag; the ad card takes 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvAdViewOne, 3);
    }
    @NonNull
    private final android.widget.Button calculateButton;
    @Nullable
    private final View.OnClickListener dateClickListener;
    @Nullable
    private final View.OnClickListener calculateClickListener;

    public BirthCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 sizes the bindings array, so it has to cover index 3, the ad card slot
        // set in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BirthCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views.
        this.inputField.setTag(null);
        this.rootLayout.setTag(null);
        this.calculateButton = (android.widget.Button) bindings[2];
        this.calculateButton.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the sourceId values that onItemClick tests, so changing one means
        // changing the other.
        dateClickListener = new PositionClickListener(this, 1);
        calculateClickListener = new PositionClickListener(this, 2);
        // Sets flag 0x2, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; executeBindings never
                // tests 0x1.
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
    public void setActivity(@Nullable BirthCalculatorActivity Activity) {
        // Only the flag update is locked; the activity reference itself is written outside the
        // lock.
        this.mActivity = Activity;
        synchronized(this) {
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
    public final void onItemClick(int sourceId, View view) {
        // The local copy keeps the null check and the call on the same reference, even if
        // setActivity runs in between.
        BirthCalculatorActivity activity = mActivity;
        if (activity == null) {
            return;
        }
        // Any other sourceId does nothing.
        if (sourceId == 1) {
            activity.onDateFieldClicked();
        } else if (sourceId == 2) {
            activity.onCalculateClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under one lock, so a change made during this pass is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read mActivity at click time, so only a full invalidate attaches them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.inputField.setOnClickListener(dateClickListener);
            this.calculateButton.setOnClickListener(calculateClickListener);
        }
    }
    // dirty flags: 0x1L activity changed, 0x2L click listeners not yet bound
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
