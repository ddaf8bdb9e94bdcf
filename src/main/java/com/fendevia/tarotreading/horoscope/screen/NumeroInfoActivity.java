/*
 * Shows a data-bound info screen with a close button and a destiny image sized to a quarter of the
 * screen height. Both the close button and the back key leave through navigateBack.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.NumeroInfoBinding;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;

public class NumeroInfoActivity extends SubscriptionActivity
        implements View.OnClickListener {
    ImageView crossButton,destinyImage;
    NumeroInfoBinding binding;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_numero_info);
        // Binds this activity to the layout's variable so layout expressions can call into it.
        binding.setActivity(this);
        context = this;
        initViews();
    }

    private void initViews() {
        crossButton = findViewById(R.id.ivCross);
        destinyImage = findViewById(R.id.image_destiny);
        crossButton.setOnClickListener(this);
        adjustDestinyImageHeight();
    }
    // Sizes the destiny image to a quarter of the screen height
    private void adjustDestinyImageHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        // If the window service is missing, the metrics keep their default of 0, so the image
        // height becomes 0.
        int screenHeight = displayMetrics.heightPixels;
        // The cast assumes the image sits directly in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) destinyImage.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1920-pixel screen gives 480.
        layoutParams.height = (screenHeight * 25) / 100;
        destinyImage.setLayoutParams(layoutParams);
    }
    @Override
    public void onBackPressed() {
        navigateBack(context);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCross:
                navigateBack(context);
                break;
        }
    }

}
