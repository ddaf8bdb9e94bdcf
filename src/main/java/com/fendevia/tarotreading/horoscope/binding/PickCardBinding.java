/*
 * Binds the card-picking layout: the public constructor maps 20 views, the private one passes most
 * to the base class and keeps the root, inner and card layouts itself, and a single
 * PositionClickListener on the top layout forwards taps to the activity's onTopLayoutClick.
 * setActivity stores the activity those taps reach, and executeBindings attaches the listener on
 * the first rebind after a full invalidation. Dirty bits: 0x1 marks a new activity, 0x2 marks a
 * full invalidation.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.PickCardActivity;
import com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener;

public class PickCardBinding extends AbstractPickCardBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 4 to 19 are filled by view id; slots 0 to 3 have no entry here and are found by
        // binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txtPickCardTop, 4);
        viewsWithIds.put(R.id.llCover, 5);
        viewsWithIds.put(R.id.coverflow, 6);
        viewsWithIds.put(R.id.llArrow, 7);
        viewsWithIds.put(R.id.ivCardArrow, 8);
        viewsWithIds.put(R.id.cardSelectLayout, 9);
        viewsWithIds.put(R.id.ivCardOne, 10);
        viewsWithIds.put(R.id.ivCardTwo, 11);
        viewsWithIds.put(R.id.ivCardThree, 12);
        viewsWithIds.put(R.id.cardSelectLayoutSingle, 13);
        viewsWithIds.put(R.id.ivCardSingle, 14);
        viewsWithIds.put(R.id.ivVideo, 15);
        viewsWithIds.put(R.id.txtReading, 16);
        viewsWithIds.put(R.id.llIdeaView, 17);
        viewsWithIds.put(R.id.txtIdea, 18);
        viewsWithIds.put(R.id.cvAdViewOne, 19);
    }
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout cardLayout;
    private final androidx.appcompat.widget.LinearLayoutCompat innerLayout;
    private final android.view.View.OnClickListener pickCardClickListener;

    public PickCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 slots, one more than the highest slot used, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
    }
    private PickCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must follow the base constructor: for example slot 2 becomes topLayout, slot
        // 17 becomes pickInfoLayout and slot 4 becomes pickCardText, while slots 6 and 19 go in as
        // the cover flow and the ad card.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        // Slots 0 to 3 were found by binding tag, so each has that tag cleared here.
        this.topLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.innerLayout.setTag(null);
        this.cardLayout = (android.widget.LinearLayout) bindings[3];
        this.cardLayout.setTag(null);
        setRootTag(root);
        // Number 1 is passed back to onItemClick, which ignores it because this is the only
        // listener.
        pickCardClickListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the all-ones start value, so the next executeBindings sees the
                // full-invalidate bit and attaches the listener.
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
    public void setActivity(PickCardActivity Activity) {
        // Stored before the rebind request; the click handler reads the field at tap time, so a
        // later setActivity takes effect on the next tap.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackArg_0) {
        // Copied to a local once so the null check and the call use the same reference;
        // sourceViewId is not checked since every tap here comes from the top layout. Before
        // setActivity, a tap does nothing.
        PickCardActivity activity = this.activity;

        boolean hasActivity = (activity != null);
        if (hasActivity) {
            activity.onTopLayoutClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit attaches the listener; a pass triggered just by setActivity (0x1)
        // leaves it as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.topLayout.setOnClickListener(pickCardClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // Variables are only set through setActivity
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // No observable fields are registered
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
