/*
 * Resolves 21 view slots for the user profile screen, passes 20 of them to
 * ActivityUserProfileBinding, and routes nine clicks to the bound UserProfileActivity. The private
 * constructor clears the tags of the ten tagged views, builds nine PositionClickListener objects
 * numbered 1 to 9, and calls invalidateAll, which sets flag 0x2. executeBindings attaches every
 * listener only when that flag is present. setActivity marks flag 0x1 and requests a rebind
 * without changing listeners, since onItemClick looks up the activity at click time.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener;

public class UserProfileBinding extends ActivityUserProfileBinding implements PositionClickListener.ItemClickCallback {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 20 are found by resource id; slots 0 to 9 are the tagged views whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.progress_lay, 10);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.network_lay, 11);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llMain, 12);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.rlBackButton, 13);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtUserName, 14);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtUserDOB, 15);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtUserEmail, 16);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llProfileMain, 17);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtEditProfile, 18);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.spGender, 19);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.spMarital, 20);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Each listener is final, created once, and carries the case number it reaches in onItemClick.
     */
    @Nullable
    private final View.OnClickListener fillProfileListener;
    @Nullable
    private final View.OnClickListener backListener;
    @Nullable
    private final View.OnClickListener predictionsListener;
    @Nullable
    private final View.OnClickListener saveListener;
    @Nullable
    private final View.OnClickListener timeListener;
    @Nullable
    private final View.OnClickListener placeListener;
    @Nullable
    private final View.OnClickListener avatarListener;
    @Nullable
    private final View.OnClickListener editListener;
    @Nullable
    private final View.OnClickListener dobListener;

    public UserProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots and no includes, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; the casts follow the parent's parameter order, and a layout view of
        // another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[9]
            , (Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (Button) bindings[8]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[17]
            , (View) bindings[11]
            , (View) bindings[10]
            , (RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[19]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            );
        // These fields are inherited and filled by the super call, so the tag resets must come
        // after it.
        this.predictionsButton.setTag(null);
        this.saveButton.setTag(null);
        this.backImage.setTag(null);
        this.avatarImage.setTag(null);
        this.editButton.setTag(null);
        // The root is slot 0 and is kept in this class rather than passed to the parent.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dobEdit.setTag(null);
        this.placeEdit.setTag(null);
        this.timeEdit.setTag(null);
        this.completeProfileText.setTag(null);
        // Stores this binding as the root's tag so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // listeners
        fillProfileListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 3);
        backListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 1);
        predictionsListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 9);
        saveListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 7);
        timeListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 5);
        placeListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 6);
        avatarListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 2);
        editListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 8);
        dobListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 4);
        // Overwrites the all-ones start value with 0x2 and requests the first pass, which attaches
        // the listeners.
        invalidateAll();
    }
    
    // setters

    @Override
    public void setActivity(@Nullable com.fendevia.tarotreading.horoscope.screen.UserProfileActivity Activity) {
        // The field is written before the flag is set, and the flag is set under the lock that
        // executeBindings uses; listeners are left as they are.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // listeners
    @Override
    public final void onItemClick(int item, @NonNull android.view.View view) {
        // A null activity or a number outside 1 to 9 makes the click do nothing. For example, a
        // tap on dobEdit carries 4 and calls onDateFieldClick when an activity is set.
        boolean activityJavaLangObjectNull = false;
        switch(item) {
            case 1: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.goBack();
                }
                break;
            }
            case 2: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.noOp();
                }
                break;
            }
            case 3: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openFillProfile();
                }
                break;
            }
            case 4: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onDateFieldClick();
                }
                break;
            }
            case 5: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onTimeFieldClick();
                }
                break;
            }
            case 6: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openCitySelection();
                }
                break;
            }
            case 7: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.saveProfile();
                }
                break;
            }
            case 8: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.enableEditing();
                }
                break;
            }
            case 9: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openPersonalizedPredictions();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a flag set during the pass survives
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2, set by invalidateAll, attaches listeners; 0x1 from setActivity alone leaves
        // them untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            // The resulting routing is predictionsButton to 9 (openPersonalizedPredictions),
            // saveButton to 7 (saveProfile) and backImage to 1 (goBack).
            this.predictionsButton.setOnClickListener(this.predictionsListener);
            this.saveButton.setOnClickListener(this.saveListener);
            this.backImage.setOnClickListener(this.backListener);
            // avatarImage gets 2 (noOp), editButton 8 (enableEditing), dobEdit 4
            // (onDateFieldClick), placeEdit 6 (openCitySelection), timeEdit 5 (onTimeFieldClick)
            // and completeProfileText 3 (openFillProfile).
            this.avatarImage.setOnClickListener(this.avatarListener);
            this.editButton.setOnClickListener(this.editListener);
            this.dobEdit.setOnClickListener(this.dobListener);
            this.placeEdit.setOnClickListener(this.placeListener);
            this.timeEdit.setOnClickListener(this.timeListener);
            this.completeProfileText.setOnClickListener(this.fillProfileListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's flags decide the result.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending 0x1 flag from setActivity.
            mDirtyFlags = 0x2L;
        }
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
