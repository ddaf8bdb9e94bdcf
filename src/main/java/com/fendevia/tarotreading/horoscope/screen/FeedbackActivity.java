/*
 * Checks a feedback form made of an e-mail address, a category and a message when the feedback
 * button is tapped. onCreate fills the category spinner from a string array, clears the e-mail
 * field and routes the feedback and back buttons to onClick. Validation stops at the first problem
 * in this order: address, category placeholder, empty message, then network availability. Each
 * problem is reported by a toast or by the error on the e-mail input layout, and a complete form
 * with a network shows a toast and clears that error.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

public class FeedbackActivity extends SubscriptionActivity implements View.OnClickListener {
    /**
     * Starts empty and is copied into the e-mail field in onCreate.
     */
    String email = "";

    public static boolean isValidEmail(String target) {
        return target != null && !TextUtils.isEmpty(target) &&
                android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    private void setupFeedbackSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.feedback_array, R.layout.spinner_item);
        // Open dropdown rows use the platform layout, while the closed spinner uses spinner_item.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = findViewById(R.id.feedbacktype_sppiner);
        spinner.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_feedback:

                // Compares the untrimmed text, so only a truly empty field gets focus.
                // Whitespace-only input skips this branch and then fails isValidEmail after
                // trimming. Both cases reach the error below, because neither branch breaks.
                if (((EditText) findViewById(R.id.feedbackmail_edit)).getText().toString().equalsIgnoreCase("")) {
                    findViewById(R.id.feedbackmail_edit).requestFocus();

                } else if (isValidEmail(((EditText) findViewById(R.id.feedbackmail_edit)).getText().toString().trim())) {
                    String msg = "";
                    // The selection is compared, ignoring case, with the literal placeholder text
                    // "Select your option".
                    if (((Spinner) findViewById(R.id.feedbacktype_sppiner)).getSelectedItem().toString().trim().equalsIgnoreCase("Select your option")) {
                        msg = getResources().getString(R.string.str_select_problem);
                    } else if (((EditText) findViewById(R.id.edt_messgae)).getText().toString().trim().equalsIgnoreCase("")) {
                        msg = getResources().getString(R.string.str_give_suggestion);
                    } else {
                        if (AppUtil.isNetworkAvailable(this)) {
                            Toast.makeText(this, "Api Not Implimented", Toast.LENGTH_SHORT).show();
                            ((TextInputLayout) findViewById(R.id.til_email)).setErrorEnabled(false);
                            return;
                        } else {
                            msg = "" + getResources().getString(R.string.internet_con_toast_msg);
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }


                    // Reached only for a category or message problem, because the network branches
                    // return early.
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    break;
                }

                // An empty or invalid address shows the e-mail error
                ((TextInputLayout) findViewById(R.id.til_email)).setError(getResources().getString(R.string.IDS_email_invalid));
                ((TextInputLayout) findViewById(R.id.til_email)).setErrorEnabled(true);

                break;
            case R.id.back_button:

                onBackPressed();

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_feedback);

        setupFeedbackSpinner();

        LinearLayout main_ad_view = findViewById(R.id.ad_view);
        LinearLayout ads_free = findViewById(R.id.ads_free);
        ((EditText) findViewById(R.id.feedbackmail_edit)).setText("" + email);

        // Both buttons are wired through method references to onClick, whose switch tells them
        // apart by view id.
        findViewById(R.id.btn_feedback).setOnClickListener(this::onClick);
        ((TextView) findViewById(R.id.title_center_tv)).setText(getResources().getString(R.string.str_btn_feedback));
        findViewById(R.id.back_button).setOnClickListener(this::onClick);

    }
}
