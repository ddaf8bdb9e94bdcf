package com.fendevia.tarotreading.horoscope.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.DataBinderMapperImpl;
import com.fendevia.tarotreading.horoscope.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The data-binding layer: DataBindingUtil inflates each bound layout through the app's mapper,
 * which checks the root tag and builds the layout's binding class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayerTest {

    private static final Object[][] LAYOUTS = {
        {R.layout.activity_astro_talk_report, ActivityAstroTalkReportBindingImpl.class},
        {R.layout.activity_astrology, AstrologyBindingImpl.class},
        {R.layout.activity_auspicious_time, AuspiciousTimeBinding.class},
        {R.layout.activity_before_dp_login_show, BeforeDpLoginBinding.class},
        {R.layout.activity_birth_calculator, BirthCalculatorBindingImpl.class},
        {R.layout.activity_birth_chart_desc, SampleReportBinding2.class},
        {R.layout.activity_birth_tarot_desc, CrossImageBindingImpl.class},
        {R.layout.activity_fill_user_profile, FillUserProfileBindingImpl.class},
        {R.layout.activity_forgot_password, ActivityForgotPasswordBinding.class},
        {R.layout.activity_love_compatibility_desc, ActivityLoveCompatibilityDescBinding.class},
        {R.layout.activity_new_home, ActivityNewHomeBinding.class},
        {R.layout.activity_new_tarot_result, TarotResultBinding.class},
        {R.layout.activity_new_tarot_tutorial, TutorialBinding.class},
        {R.layout.activity_new_yes_no, ActivityNewYesNoBindingImpl.class},
        {R.layout.activity_numero_info, NumeroInfoBindingImpl.class},
        {R.layout.activity_personalized_pred, PersonalizedPredBinding2.class},
        {R.layout.activity_pick_card, PickCardBinding.class},
        {R.layout.activity_pridiction_description, PredictionDescriptionBindingImpl.class},
        {R.layout.activity_relax_gif, RelaxGifBindingImpl.class},
        {R.layout.activity_settings, SettingsBindingImpl.class},
        {R.layout.activity_show_horscope, HoroscopeBindingImpl.class},
        {R.layout.activity_splash, ActivitySplashBinding.class},
        {R.layout.activity_sub_manage, ActivitySubManageBinding.class},
        {R.layout.activity_tarot_card_desc_result, TarotCardDescBinding.class},
        {R.layout.activity_time_line_desc, SampleReportBinding2.class},
        {R.layout.activity_timeline_report, TimeLineReportBinding.class},
        {R.layout.activity_user_profile, UserProfileBinding.class},
        {R.layout.activity_yes_no_result, YesNoResultBindingImpl.class},
        {R.layout.cardofthe_day_activity, TarotCardBinding.class},
        {R.layout.common_toolbar_without_back, TitleBinding.class},
        {R.layout.layout_common_astro_feature, FeatureCardBindingImpl.class},
        {R.layout.layout_common_feature_row, FeatureListBindingImpl.class},
        {R.layout.layout_new_home_design, DashboardBindingImpl.class},
        {R.layout.layout_recycler_view_default, DefaultRecyclerBindingImpl.class},
        {R.layout.layout_tutorial_flip_card, LayoutTutorialFlipCardBinding.class},
        {R.layout.new_layout_presonalized_row, NewLayoutPresonalizedRowBinding.class},
    };

    private final Context context =
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void eachBoundLayoutInflatesToItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Object[] row : LAYOUTS) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) row[0], null, false);
            assertEquals(row[1], binding.getClass());
            binding.executePendingBindings();
        }
    }

    @Test
    public void aRootWithAnotherLayoutsTagIsRefused() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_numero_info, null, false);
        assertThrows(IllegalArgumentException.class,
            () -> new DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_splash));
    }
}
