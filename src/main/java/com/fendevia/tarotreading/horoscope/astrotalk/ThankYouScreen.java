/*
 * Shows the outcome of an order or request (an order or reference id, a thank-you message, order
 * status and payment status), all taken from intent extras. onCreate sets the layout and context,
 * then finds the views, attaches click handlers, reads the extras and finally fills the views. The
 * extras must be read before populateViews, which uses the fields they fill. Back and continue
 * taps go to the inherited navigateBack, and the mail label or icon opens an email chooser.
 */
package com.fendevia.tarotreading.horoscope.astrotalk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;

public class ThankYouScreen extends SubscriptionActivity implements View.OnClickListener {

    private ImageView mailGif;
    private TextView titleText;
    private TextView orderIdText;
    private TextView thankYouText;
    private TextView orderStatusText;
    private TextView paymentStatusText;
    private TextView mailText;
    private RelativeLayout backButton;
    private Button askQuestionButton;

    /**
     * Assigned in onCreate before initViews, which passes it to AppPreferences.
     */
    private Context context;

    private String orderId;
    private String thankYouRequest;
    private String paymentStatus;
    private String orderStatus;

    /**
     * Each field is set only when its extra is present, so a missing extra leaves that field null.
     */
    private void readIntentExtras() {

        if (getIntent() != null && getIntent().hasExtra("order_id"))
            orderId = getIntent().getStringExtra("order_id");

        if (getIntent() != null && getIntent().hasExtra("sku")) {
            String sku = getIntent().getStringExtra("sku");
        }

        if (getIntent() != null && getIntent().hasExtra("order_thankyou_request"))
            thankYouRequest = getIntent().getStringExtra("order_thankyou_request");

        if (getIntent() != null && getIntent().hasExtra("order_payment_status"))
            paymentStatus = getIntent().getStringExtra("order_payment_status");

        if (getIntent() != null && getIntent().hasExtra("order_toolbar_text")) {
            String toolbarText = getIntent().getStringExtra("order_toolbar_text");
        }

        if (getIntent() != null && getIntent().hasExtra("order_status"))
            orderStatus = getIntent().getStringExtra("order_status");
    }

    private void initViews() {

        AppPreferences.getInstance(context);

        mailGif = (ImageView) findViewById(R.id.iv_mail_gif);

        askQuestionButton = (Button) findViewById(R.id.btn_ask_ques_offer);

        TextView strikePriceT = (TextView) findViewById(R.id.tv_orignal_price);

        backButton = (RelativeLayout) findViewById(R.id.back_button);

        titleText = (TextView) findViewById(R.id.title_center_tv);

        orderIdText = (TextView) findViewById(R.id.tv_order_id);

        thankYouText = (TextView) findViewById(R.id.tv_thank_you_txt);

        orderStatusText = (TextView) findViewById(R.id.tv_order_status);

        paymentStatusText = (TextView) findViewById(R.id.tv_payment_status);

        mailText = (TextView) findViewById(R.id.tv_mail);

        LinearLayout resolutionNag = (LinearLayout) findViewById(R.id.thank_page_resolution_nag);

    }

    private void sendSupportEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        emailIntent.setType("text/html");
        // The chooser lets the user pick a mail app; the intent carries the support recipient and
        // the text/html type, but no subject or body.
        startActivity(Intent.createChooser(emailIntent, "Send mail"));
    }

    private void setListeners() {
        mailGif.setOnClickListener(this);
        askQuestionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        mailText.setOnClickListener(this);
    }

    /**
     * Expects order_id to have been supplied, because startsWith is called on it.
     */
    private void populateViews() {

        // Google Play order ids start with "GPA."
        if (orderId.startsWith("GPA.")) {

            // Example: an id of "GPA.1234" gives the payment-success title and the order id label,
            // while any other id, such as "REQ42", gives the request-successful title and the
            // reference id label; label and id are split over two lines.
            titleText.setText(getString(R.string.str_toolbar_payment_success));

            orderIdText.setText(getString(R.string.str_order_id) + "\n" + orderId);

        } else {

            titleText.setText(getString(R.string.request_successful));

            orderIdText.setText(getString(R.string.reference_id) + "\n" + orderId);
        }

        // A null thank-you message shows as a single space; order and payment status are set
        // exactly as given.
        thankYouText.setText((thankYouRequest != null ? thankYouRequest : "") + " ");

        orderStatusText.setText(orderStatus);

        paymentStatusText.setText(paymentStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        context = ThankYouScreen.this;
        initViews();
        setListeners();
        readIntentExtras();
        populateViews();
    }

    @Override
    public void onBackPressed() {
        navigateBack(context);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // btn_continue shares the back behaviour of the back button.
        if (id == R.id.back_button || id == R.id.btn_continue) {
            onBackPressed();
        } else if (id == R.id.tv_mail || id == R.id.iv_mail_gif) {
            sendSupportEmail();
        }
    }
}
