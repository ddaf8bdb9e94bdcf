/*
 * Connects data-bound layouts to their generated binding classes for the 36 layouts listed here.
 * layoutCodes turns a layout resource id into a small code from 1 to 36. getDataBinder switches on
 * that code, checks the root view's tag against the expected "layout/<name>_0" string, and builds
 * the matching binding. getLayoutId goes the other way, from a tag string back to a resource id,
 * and convertBrIdToString gives the names of binding variables. The layoutCodes entries, the
 * switch cases and the tag strings must stay in step: a layout with an entry but no case falls
 * through to null, and a case whose code has no entry can never be reached.
 */
package com.fendevia.tarotreading.horoscope;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.binding.ActivityAstroTalkReportBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.AstrologyBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.ActivityNewYesNoBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.UserProfileBinding;
import com.fendevia.tarotreading.horoscope.binding.NumeroInfoBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.YesNoResultBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.PersonalizedPredBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.TarotCardBinding;
import com.fendevia.tarotreading.horoscope.binding.AuspiciousTimeBinding;
import com.fendevia.tarotreading.horoscope.binding.PickCardBinding;
import com.fendevia.tarotreading.horoscope.binding.TitleBinding;
import com.fendevia.tarotreading.horoscope.binding.BeforeDpLoginBinding;
import com.fendevia.tarotreading.horoscope.binding.PredictionDescriptionBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.FeatureCardBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.BirthCalculatorBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.RelaxGifBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.FeatureListBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.CrossImageBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.SettingsBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.DashboardBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.FillUserProfileBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.HoroscopeBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.DefaultRecyclerBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.ActivityForgotPasswordBinding;
import com.fendevia.tarotreading.horoscope.binding.ActivitySplashBinding;
import com.fendevia.tarotreading.horoscope.binding.LayoutTutorialFlipCardBinding;
import com.fendevia.tarotreading.horoscope.binding.ActivityLoveCompatibilityDescBinding;
import com.fendevia.tarotreading.horoscope.binding.ActivitySubManageBinding;
import com.fendevia.tarotreading.horoscope.binding.NewLayoutPresonalizedRowBinding;
import com.fendevia.tarotreading.horoscope.binding.ActivityNewHomeBinding;
import com.fendevia.tarotreading.horoscope.binding.TarotCardDescBinding;
import com.fendevia.tarotreading.horoscope.binding.TarotResultBinding;
import com.fendevia.tarotreading.horoscope.binding.SampleReportBindingImpl;
import com.fendevia.tarotreading.horoscope.binding.TutorialBinding;
import com.fendevia.tarotreading.horoscope.binding.TimeLineReportBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a code from 1 to 36. SparseIntArray.get returns 0 for an id
     * with no entry, so every code is at least 1 and callers test for a value above 0 rather than
     * for presence. The initial capacity of 36 equals the number of entries put below.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(36);

    /**
     * Names of the binding variables by BR id, as the bindings notify them: 1 is "activity".
     */
    private static final SparseArray<String> brNames = new SparseArray<>(4);

    static {
        // Codes follow the alphabetical order of the layout names. Adding a layout needs a new
        // code here, a case with the same number in getDataBinder, and a matching tag string. For
        // example, R.layout.activity_splash maps to 22, case 22 accepts only
        // "layout/activity_splash_0", and that builds an ActivitySplashBinding.
        layoutCodes.put(R.layout.activity_astro_talk_report, 1);
        layoutCodes.put(R.layout.activity_astrology, 2);
        layoutCodes.put(R.layout.activity_auspicious_time, 3);
        layoutCodes.put(R.layout.activity_before_dp_login_show, 4);
        layoutCodes.put(R.layout.activity_birth_calculator, 5);
        layoutCodes.put(R.layout.activity_birth_chart_desc, 6);
        layoutCodes.put(R.layout.activity_birth_tarot_desc, 7);
        layoutCodes.put(R.layout.activity_fill_user_profile, 8);
        layoutCodes.put(R.layout.activity_forgot_password, 9);
        layoutCodes.put(R.layout.activity_love_compatibility_desc, 10);
        layoutCodes.put(R.layout.activity_new_home, 11);
        layoutCodes.put(R.layout.activity_new_tarot_result, 12);
        layoutCodes.put(R.layout.activity_new_tarot_tutorial, 13);
        layoutCodes.put(R.layout.activity_new_yes_no, 14);
        layoutCodes.put(R.layout.activity_numero_info, 15);
        layoutCodes.put(R.layout.activity_personalized_pred, 16);
        layoutCodes.put(R.layout.activity_pick_card, 17);
        layoutCodes.put(R.layout.activity_pridiction_description, 18);
        layoutCodes.put(R.layout.activity_relax_gif, 19);
        layoutCodes.put(R.layout.activity_settings, 20);
        layoutCodes.put(R.layout.activity_show_horscope, 21);
        layoutCodes.put(R.layout.activity_splash, 22);
        layoutCodes.put(R.layout.activity_sub_manage, 23);
        layoutCodes.put(R.layout.activity_tarot_card_desc_result, 24);
        layoutCodes.put(R.layout.activity_time_line_desc, 25);
        layoutCodes.put(R.layout.activity_timeline_report, 26);
        layoutCodes.put(R.layout.activity_user_profile, 27);
        layoutCodes.put(R.layout.activity_yes_no_result, 28);
        layoutCodes.put(R.layout.cardofthe_day_activity, 29);
        layoutCodes.put(R.layout.common_toolbar_without_back, 30);
        layoutCodes.put(R.layout.layout_common_astro_feature, 31);
        layoutCodes.put(R.layout.layout_common_feature_row, 32);
        layoutCodes.put(R.layout.layout_new_home_design, 33);
        layoutCodes.put(R.layout.layout_recycler_view_default, 34);
        layoutCodes.put(R.layout.layout_tutorial_flip_card, 35);
        layoutCodes.put(R.layout.new_layout_presonalized_row, 36);
        // Ids run from 0 to 3 with no gaps; id 0 is "_all". SparseArray.get returns null for any
        // other id.
        brNames.put(0, "_all");
        brNames.put(1, "activity");
        brNames.put(2, "handler");
        brNames.put(3, "result");
    }

    /**
     * Returns a new one-element list holding the androidx base-adapters mapper, so the data
     * binding library also asks that mapper about layouts this one does not handle.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Result depends on three checks in order. A layout id with no code returns null. A known
     * layout whose root view has no tag throws RuntimeException. A tag that is not the one
     * expected string for that layout throws IllegalArgumentException with the layout name and the
     * tag it got. Only a matching tag builds and returns a binding. The tag is compared with
     * String.equals, so a tag that is not a String never matches and always throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A value of 0 here means the id has no entry in layoutCodes, which the test below treats
        // as a layout this mapper does not handle.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read and checked for null before the switch, so any known layout whose
            // root lacks a tag fails here rather than inside a case.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every value in layoutCodes lies between 1 and 36, and each has a case, so a positive
            // code always reaches one. There is no default branch, so any other code would fall
            // through to return null.
            switch (localizedLayoutId) {
                case 1:
                    // Each case accepts exactly one tag: the "layout/" prefix, the layout name,
                    // then the "_0" suffix. For code 1, the tag
                    // "layout/activity_astro_talk_report_0" builds
                    // ActivityAstroTalkReportBindingImpl; the tag of any other layout gets to the
                    // throw on the next line.
                    if ("layout/activity_astro_talk_report_0".equals(tag)) {
                        return new ActivityAstroTalkReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_astro_talk_report is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_astrology_0".equals(tag)) {
                        return new AstrologyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_astrology is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_auspicious_time_0".equals(tag)) {
                        return new AuspiciousTimeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_auspicious_time is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_before_dp_login_show_0".equals(tag)) {
                        return new BeforeDpLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_before_dp_login_show is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_birth_calculator_0".equals(tag)) {
                        return new BirthCalculatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_birth_calculator is invalid. Received: " + tag);
                // activity_birth_chart_desc is bound by SampleReportBindingImpl, the sample report
                // binding that activity_time_line_desc uses too.
                case 6:
                    if ("layout/activity_birth_chart_desc_0".equals(tag)) {
                        return new SampleReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_birth_chart_desc is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_birth_tarot_desc_0".equals(tag)) {
                        // Binding class names do not always follow the layout name; here
                        // activity_birth_tarot_desc is bound by CrossImageBindingImpl. To find
                        // which class a layout gets, go by the code and the tag string, not by the
                        // class name.
                        return new CrossImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_birth_tarot_desc is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_fill_user_profile_0".equals(tag)) {
                        return new FillUserProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fill_user_profile is invalid. Received: " + tag);
                case 9:
                    if ("layout/activity_forgot_password_0".equals(tag)) {
                        return new ActivityForgotPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
                case 10:
                    if ("layout/activity_love_compatibility_desc_0".equals(tag)) {
                        return new ActivityLoveCompatibilityDescBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_love_compatibility_desc is invalid. Received: " + tag);
                case 11:
                    if ("layout/activity_new_home_0".equals(tag)) {
                        return new ActivityNewHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_home is invalid. Received: " + tag);
                case 12:
                    if ("layout/activity_new_tarot_result_0".equals(tag)) {
                        return new TarotResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_tarot_result is invalid. Received: " + tag);
                case 13:
                    if ("layout/activity_new_tarot_tutorial_0".equals(tag)) {
                        return new TutorialBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_tarot_tutorial is invalid. Received: " + tag);
                case 14:
                    if ("layout/activity_new_yes_no_0".equals(tag)) {
                        return new ActivityNewYesNoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_yes_no is invalid. Received: " + tag);
                case 15:
                    if ("layout/activity_numero_info_0".equals(tag)) {
                        return new NumeroInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_numero_info is invalid. Received: " + tag);
                case 16:
                    if ("layout/activity_personalized_pred_0".equals(tag)) {
                        return new PersonalizedPredBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_personalized_pred is invalid. Received: " + tag);
                case 17:
                    if ("layout/activity_pick_card_0".equals(tag)) {
                        return new PickCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pick_card is invalid. Received: " + tag);
                case 18:
                    if ("layout/activity_pridiction_description_0".equals(tag)) {
                        return new PredictionDescriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pridiction_description is invalid. Received: " + tag);
                case 19:
                    if ("layout/activity_relax_gif_0".equals(tag)) {
                        return new RelaxGifBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_relax_gif is invalid. Received: " + tag);
                case 20:
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new SettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                case 21:
                    if ("layout/activity_show_horscope_0".equals(tag)) {
                        return new HoroscopeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_horscope is invalid. Received: " + tag);
                case 22:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case 23:
                    if ("layout/activity_sub_manage_0".equals(tag)) {
                        return new ActivitySubManageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sub_manage is invalid. Received: " + tag);
                case 24:
                    if ("layout/activity_tarot_card_desc_result_0".equals(tag)) {
                        return new TarotCardDescBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tarot_card_desc_result is invalid. Received: " + tag);
                // activity_time_line_desc uses SampleReportBindingImpl, as code 6 does.
                case 25:
                    if ("layout/activity_time_line_desc_0".equals(tag)) {
                        return new SampleReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_time_line_desc is invalid. Received: " + tag);
                case 26:
                    if ("layout/activity_timeline_report_0".equals(tag)) {
                        return new TimeLineReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_timeline_report is invalid. Received: " + tag);
                case 27:
                    if ("layout/activity_user_profile_0".equals(tag)) {
                        return new UserProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
                case 28:
                    if ("layout/activity_yes_no_result_0".equals(tag)) {
                        return new YesNoResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_yes_no_result is invalid. Received: " + tag);
                case 29:
                    if ("layout/cardofthe_day_activity_0".equals(tag)) {
                        // cardofthe_day_activity is bound by TarotCardBinding. A class name like
                        // this one gives no sign of which layout it binds.
                        return new TarotCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cardofthe_day_activity is invalid. Received: " + tag);
                case 30:
                    if ("layout/common_toolbar_without_back_0".equals(tag)) {
                        // common_toolbar_without_back is bound by TitleBinding.
                        return new TitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for common_toolbar_without_back is invalid. Received: " + tag);
                case 31:
                    if ("layout/layout_common_astro_feature_0".equals(tag)) {
                        return new FeatureCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_astro_feature is invalid. Received: " + tag);
                case 32:
                    if ("layout/layout_common_feature_row_0".equals(tag)) {
                        return new FeatureListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_feature_row is invalid. Received: " + tag);
                case 33:
                    if ("layout/layout_new_home_design_0".equals(tag)) {
                        return new DashboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_new_home_design is invalid. Received: " + tag);
                case 34:
                    if ("layout/layout_recycler_view_default_0".equals(tag)) {
                        return new DefaultRecyclerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_recycler_view_default is invalid. Received: " + tag);
                case 35:
                    if ("layout/layout_tutorial_flip_card_0".equals(tag)) {
                        return new LayoutTutorialFlipCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_tutorial_flip_card is invalid. Received: " + tag);
                case 36:
                    if ("layout/new_layout_presonalized_row_0".equals(tag)) {
                        return new NewLayoutPresonalizedRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for new_layout_presonalized_row is invalid. Received: " + tag);
            }
        }
        // Reached only for a layout id with no entry in layoutCodes. Every known layout either
        // returns a binding or throws inside the switch.
        return null;
    }

    /**
     * The array overload never builds a binding. It returns null when the array is null or empty,
     * when the layout has no code, or when the first view has a tag. It throws only for a known
     * layout whose first view has no tag. Only view[0] is inspected; the other views are never
     * read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Worked cases for a known layout: [v] where v's tag is "x" returns null, and [v] where
        // v's tag is null throws below. For an unknown layout id, null is returned whatever the
        // views hold.
        if (view == null || view.length == 0 || layoutCodes.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Returns the name of a binding variable, or null for an id no binding here uses.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return brNames.get(localId);
    }

    /**
     * Reads the layout id from a root tag of the form "layout/<name>_0". Returns 0 for a null or
     * other tag, and for a layout that has no entry in layoutCodes.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects a tag unless it has both the "layout/" prefix and the "_0" suffix, before any
        // reflection is done.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) removes the 7-character "layout/" prefix and the
            // 2-character "_0" suffix. For example, "layout/activity_splash_0" gives
            // "activity_splash", which is read as the static int field R.layout.activity_splash;
            // getInt(null) works because the field is static.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A name that does exist in R.layout but has no code in layoutCodes still returns 0,
            // so only the data-bound layouts listed above are reported.
            return layoutCodes.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
