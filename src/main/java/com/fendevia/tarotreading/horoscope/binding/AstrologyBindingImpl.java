/*
 * Locates the views of the inflated astrology layout, hands them to AstrologyBinding, and turns
 * five clicks into calls on the bound AstrologyActivity. mapBindings fills a 26-slot array from
 * view tags, resource ids and one included layout. The private constructor casts the slots to the
 * parent's parameters, clears tags, and builds five PositionClickListener objects whose numbers
 * match the cases of onItemClick. invalidateAll sets flag 0x4 and requests a rebind;
 * executeBindings then attaches the listeners and runs the included recycler binding. setActivity
 * only stores the activity, because each click looks it up when it happens.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener;

public class AstrologyBindingImpl extends AstrologyBinding implements PositionClickListener.ItemClickCallback {
    
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The single include: the view in slot 1 holds layout_recycler_view_default, and that
        // include's binding takes slot 8 of the 26-slot array.
        sIncludes = new IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_recycler_view_default"},
            new int[] {8},
            new int[] {com.fendevia.tarotreading.horoscope.R.layout.layout_recycler_view_default});
        // Views found by resource id rather than by tag are slots 7 and 9 to 25. Slots 0 to 6 are
        // the tagged views whose tags the constructor clears, and slot 8 comes from the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.toolbar_lay, 7);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.rlMain, 9);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtAstroOne, 10);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.ivZodiacImg, 11);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtAstroTwo, 12);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.nsView, 13);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.cvFeatureMain, 14);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llHoroscopeForm, 15);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llHoroscopeData, 16);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtHoroDis, 17);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtScore1, 18);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtFeature1, 19);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtScore2, 20);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtFeature2, 21);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtScore3, 22);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtFeature3, 23);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtScore4, 24);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtFeature4, 25);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 1, the view that contains the include; it is a different view from formLayout, which is
     * slot 15.
     */
    @NonNull
    private final LinearLayout formContainer;
    /**
     * Slot 6; its click arrives as 5 and calls clearDob.
     */
    @NonNull
    private final AppCompatImageView backImage;
    /**
     * Carries 4, which onItemClick maps to onSubmitClicked; executeBindings attaches it to
     * feature1Text.
     */
    @Nullable
    private final View.OnClickListener shareListener;
    @Nullable
    private final View.OnClickListener astroTwoListener;
    @Nullable
    private final View.OnClickListener zodiacListener;
    @Nullable
    private final View.OnClickListener astroThreeListener;
    @Nullable
    private final View.OnClickListener astroOneListener;

    /**
     * mapBindings walks the root and fills 26 slots using sIncludes and sViewsWithIds; the filled
     * array then feeds the private constructor.
     */
    public AstrologyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private AstrologyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count and casts each slot to the type the parent expects; a
        // layout view of another type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.fendevia.tarotreading.horoscope.binding.DefaultRecyclerBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings located these views by their tags; the tags are reset to null once the
        // references are held.
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        // Links the included recycler binding to this one as its container.
        setContainedBinding(this.recyclerInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.formContainer = (LinearLayout) bindings[1];
        this.formContainer.setTag(null);
        this.backImage = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.backImage.setTag(null);
        this.feature1Text.setTag(null);
        // Stores this binding as the root's tag so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // listeners
        shareListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 4);
        astroTwoListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 2);
        zodiacListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 5);
        astroThreeListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 3);
        astroOneListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and requests the first pass,
        // in which executeBindings attaches the listeners.
        invalidateAll();
    }
    
    // setters

    @Override
    public void setActivity(@Nullable com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity Activity) {
        // The field is written before flag 0x2 is set, so a rebind sees the new value.
        // executeBindings acts only on 0x4, so this call changes no listener; clicks still reach
        // the new activity because onItemClick reads the field when it runs.
        this.activity = Activity;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // listeners
    @Override
    public final void onItemClick(int item, @NonNull android.view.View view) {
        // Dispatches on the listener's number. Every case first checks activity for null, so a
        // click before setActivity or after setActivity(null) is dropped, and a number outside 1
        // to 5 matches no case. For example, a tap on backImage arrives as 5 and calls clearDob
        // when an activity is set.
        boolean activityJavaLangObjectNull = false;
        switch(item) {
            case 1: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onDobClicked();
                }
                break;
            }
            case 2: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onTimeClicked();
                }
                break;
            }
            case 3: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onCitySelectClicked();
                }
                break;
            }
            case 4: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onSubmitClicked();
                }
                break;
            }
            case 5: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.clearDob();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a flag set while this pass runs is
        // kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only flag 0x4 from invalidateAll attaches listeners. firstInput, the date of birth, gets
        // 1 (onDobClicked), secondInput, the time, 2 (onTimeClicked), thirdInput 3
        // (onCitySelectClicked).
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstInput.setOnClickListener(this.astroOneListener);
            this.secondInput.setOnClickListener(this.astroTwoListener);
            this.thirdInput.setOnClickListener(this.astroThreeListener);
            // backImage gets 5 (clearDob) and feature1Text gets 4 (onSubmitClicked).
            this.backImage.setOnClickListener(this.zodiacListener);
            this.feature1Text.setOnClickListener(this.shareListener);
        }
        // Runs on every pass whatever the flags, so the recycler include's pending bindings
        // execute together with this binding's.
        executeBindingsOn(recyclerInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recyclerInclude
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean hasPendingBindings() {
        // Pending when any own flag is set or the include still has work; the include is checked
        // outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, so 0x1 and 0x2 are cleared and only the listener flag
            // remains.
            mDirtyFlags = 0x4L;
        }
        // Also marks the include for a full rebind on the next pass.
        recyclerInclude.invalidateAll();
        requestRebind();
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
