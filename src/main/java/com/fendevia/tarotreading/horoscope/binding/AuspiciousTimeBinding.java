/*
 * Binds the auspicious-time layout to its views: the public constructor calls mapBindings to
 * collect 29 views into an array, and the private constructor casts each slot to its type, passes
 * most to the base class and keeps the two outer layouts itself. Rebinding is driven by
 * mDirtyFlags: invalidateAll marks the binding dirty and requests a rebind, hasPendingBindings
 * reports whether the flag is still set, and executeBindings clears it. No layout expressions or
 * variables are bound, so a rebind changes no view.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.newscreen.AuspiciousTimeActivity;

public class AuspiciousTimeBinding extends AuspiciousTimeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each layout view id to its slot in the bindings array; slots 2 through 28 are filled
     * this way, while slots 0 and 1 have no entry and are found by their binding tags.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llTopTimingView, 2);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtNoAusTime, 3);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llMainProfession, 4);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.ivAusTimeFOne, 5);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtAusFNameOne, 6);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llAddTimeOne, 7);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.cvAdViewOne, 8);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llMainFinances, 9);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.ivAusTimeFTwo, 10);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtAusFNameTwo, 11);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llAddTimeTwo, 12);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llMainLove, 13);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.ivAusTimeFThree, 14);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtAusFNameThree, 15);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llAddTimeThree, 16);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llMainFamily, 17);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.ivAusTimeFFour, 18);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtAusFNameFour, 19);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llAddTimeFour, 20);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llMainHealth, 21);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.ivAusTimeFFive, 22);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtAusFNameFive, 23);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llAddTimeFive, 24);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llMainLuck, 25);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.ivAusTimeFSix, 26);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtAusFNameSix, 27);
        viewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llAddTimeSix, 28);
    }
    /**
     * Root layout (slot 0) and the layout inside it (slot 1), kept here because the base class has
     * no field for them.
     */
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.LinearLayout innerLayout;

    public AuspiciousTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 29 is one more than the highest slot used, 28; includes is null because this
        // layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewsWithIds));
    }
    private AuspiciousTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameter order: for example slot 8 is
        // the ad card, slots 22, 18, 5, 26, 14 and 10 are the images for five, four, one, six,
        // three and two, and slot 3 is the no-time text.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag the lookup relied on, leaving the view's tag empty for other
        // code.
        this.contentLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the all-ones start value, so hasPendingBindings stays true until
                // executeBindings runs and resets the flag to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock as the writers, so a concurrent invalidateAll is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(AuspiciousTimeActivity Activity) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the whole rebind; afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // Variables are only set through setActivity
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable id is recognised.
        return false;
    }

    // No observable fields are registered
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }
}
