/*
 * Binds a row layout: a LinearLayout root, an inner LinearLayout, and eleven views found by ID in
 * slots 2 to 12 of a 13-slot array, handed to NewLayoutPresonalizedRowBindingBase. The public
 * constructor lets ViewDataBinding.mapBindings fill the array. The private one casts each slot,
 * clears the tags on the two outer layouts, attaches the binding to the root and invalidates. One
 * dirty-flag word is all the binding tracks, and it binds no variables or observable fields.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.R;

public class NewLayoutPresonalizedRowBinding extends NewLayoutPresonalizedRowBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {


        // Slots 0 and 1 belong to the root and the inner layout, so ID slots begin at 2.
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.cvFeatureMain, 2);
        sViewsWithIds.put(R.id.llMainView, 3);
        sViewsWithIds.put(R.id.imgFeature, 4);
        sViewsWithIds.put(R.id.txtFeatureName, 5);
        sViewsWithIds.put(R.id.llScoreView, 6);
        sViewsWithIds.put(R.id.txtSubMsg, 7);
        sViewsWithIds.put(R.id.txtPoint, 8);
        sViewsWithIds.put(R.id.txtTotalPoint, 9);
        sViewsWithIds.put(R.id.cvAdViewOne, 10);
        sViewsWithIds.put(R.id.cvFeatureAus, 11);
        sViewsWithIds.put(R.id.imgFeatureAus, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;

    private long mDirtyFlags = -1L;


    public NewLayoutPresonalizedRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private NewLayoutPresonalizedRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the cvAdViewOne card from slot 10 and the
        // cvFeatureAus card from slot 11 come before the main card from slot 2. Then come images
        // from 4 and 12, layouts from 3 and 6, and texts from 5, 8, 7 and 9.
        super(bindingComponent, root, 0
                , (CardView) bindings[10]
                , (CardView) bindings[11]
                , (CardView) bindings[2]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[12]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
        );


        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Slot 1 is not in the ID map; it is read as the inner LinearLayout and its tag is cleared
        // like the root's.
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);

        setRootTag(root);
        // Marks the row dirty so its first rebind pass runs.
        invalidateAll();


    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }


    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables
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
