/*
 * Shows the birth tarot description layout with a single close icon; tapping it calls
 * onBackPressed, so the icon and the system back key both leave through the parent's navigateBack.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;

public class BirthTarorDescriptionScreen extends SubscriptionActivity implements View.OnClickListener{
    private Context ctx;
    private ImageView ivCross;

    private void bindViews(){
        ctx=this;
        ivCross=findViewById(R.id.ivCross);
    }
    private void setListeners(){
        ivCross.setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        // ctx is set in bindViews during onCreate, before any back press can reach here.
        navigateBack(ctx);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if (id==R.id.ivCross){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_tarot_desc);
        bindViews();
        setListeners();
    }
}
