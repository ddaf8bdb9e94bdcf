/*
 * Activity that shows a list of other apps fetched as JSON from a CDN address, keeping the last
 * response and an expiry time in AppPreferences. onCreate reads both: a missing or past expiry
 * goes through loadFromServerOrCache, which prefers the network, while a future one goes through
 * loadData, which prefers the cache. A network load runs downloadJson on a single-thread executor
 * and posts the result to the main looper. There onJsonLoaded stores the JSON, and populateList
 * parses entries other than this app's own package into appList and attaches a title-sorted
 * adapter. Each row launches the app if it is installed, or opens its Play Store page otherwise.
 */
package com.fendevia.tarotreading.horoscope.moreapps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.FlexibleRatingBar;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApps extends AppCompatActivity implements View.OnClickListener {

    private ListView listView;
    private ProgressDialog progressDialog;
    private Context context;
    private AppPreferences prefs;

    /**
     * Parsed entries accumulate here: populateList only appends, and the adapter sorts and shows
     * this same list object.
     */
    private ArrayList<MoreAppItem> appList = new ArrayList<>();

    /**
     * Last stored JSON, read in onCreate; both load paths treat null as having no cache.
     */
    private String cachedJson;

    private void initViews() {
        RelativeLayout header = findViewById(R.id.back_button);
        TextView title = findViewById(R.id.title_center_tv);
         listView = findViewById(R.id.more_app_list);
        /* adding header */
        title.setText(getString(R.string.IDS_More_Apps));
        header.setOnClickListener(this);
        /*  for header text */
        TextView text = findViewById(R.id.header_text);
        // The IDS_COMPANY_NAME placeholder is replaced with the company name, then the text is
        // formatted with 1 as its argument.
        String app_moree = context.getResources().getString(R.string.app_moree).replace("IDS_COMPANY_NAME", getString(R.string.company_name));
        text.setText(String.format(app_moree, 1));
    }

    /**
     * Stores the expiry as epoch millis near 23:59:59 today: the gap from now to that time is
     * added back to the current clock. At 10:00:00 the gap is 13h59m59s, so the cache stays fresh
     * until just before midnight, and onCreate compares the stored number with the clock.
     */
    private void saveCacheExpiry() {
        try {
            Date currentTime = Calendar.getInstance().getTime();
            Calendar nextDayFirstTime = Calendar.getInstance();
            nextDayFirstTime.set(Calendar.HOUR_OF_DAY, 23);
            nextDayFirstTime.set(Calendar.MINUTE, 59);
            nextDayFirstTime.set(Calendar.SECOND, 59);
            Date nextDay = nextDayFirstTime.getTime();
            long difInMilli = Math.abs(currentTime.getTime() - nextDay.getTime());
            long oneDayMilli = Math.abs(difInMilli + System.currentTimeMillis());
            prefs.setDefaultSpString(AppPreferences.moreAppsStartTime, "" + oneDayMilli);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* processing of response in UI thread */
    private void onJsonLoaded(String json) {
        // A null json means the download failed or got a non-200 reply; the stored response is
        // then kept and no list is built.
        if (json!= null){
            prefs.setDefaultSpString(AppPreferences.appResponse,""+ json.toString());
            populateList(json);
        }
        // progressDialog was created in loadFromNetwork, the only path that reaches here, and is
        // dismissed whether or not data arrived.
        if (progressDialog.isShowing()){
            progressDialog.dismiss();

        }
    }

    /* downloads json in background and delivers result on main thread */
    private void fetchJsonAndNotify(Handler handler) {
        // Runs on the executor thread; the post moves onJsonLoaded onto the main thread, where
        // views and the dialog may be touched.
        String json = downloadJson();
        handler.post(() -> onJsonLoaded(json));
    }

    /* this method downloads json and returns at the time of finish */
    private String downloadJson() {
        HttpURLConnection conn = null;
        String jsonData = null;
        try {
            URL url = new URL(ApiClientFactory.backendUrl("https://cdn.apps.example/hor/appads/andr/moreapps_v_3.json"));
            conn = (HttpURLConnection) url.openConnection();
            int responseCode = conn.getResponseCode();
            // Only a 200 reply is read; any other code or any exception leaves jsonData null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                jsonData = readStream(conn.getInputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    private void populateList(String json){
        try {
            JSONObject st = new JSONObject(json);
            // Expects a top-level object with a MoreApp array. A missing key or field throws
            // JSONException, which stops the loop but keeps the entries already added.
            JSONArray arr = st.getJSONArray("MoreApp");
            for (int i = 0; i < arr.length(); i++) {
                MoreAppItem item = new MoreAppItem();
                JSONObject jArray = arr.getJSONObject(i);
                // An entry whose packagename equals this app's own package, ignoring case, is left
                // out of the list.
                if (!context.getPackageName().equalsIgnoreCase(jArray.getString("packagename"))){
                    item.setTitle(jArray.getString("app_title"));
                    item.setDescription(jArray.getString("app_desc"));
                    item.setPackageName(jArray.getString("packagename"));
                    item.setSize(jArray.getString("app_size"));
                    item.setRating(jArray.getString("app_rating"));
                    item.setPoweredBy(jArray.getString("poweredby"));
                    item.setIconUrl(jArray.getString("icon_url"));
                    item.setCategory(jArray.getString("category"));
                    appList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a non-empty list extends the expiry. This also runs when the list comes from the
        // cache, which moves the expiry to the end of the current day.
        if(appList.size() > 0) {
            saveCacheExpiry();
        }
        /** set list adapter **/
        listView.setAdapter(new AppListAdapter(context,appList));
    }

    /* convert stream to string */
    private String readStream(InputStream in) {
        BufferedReader reader = null;
        StringBuffer jsonString = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            // readLine drops line breaks, so lines are joined with nothing between them, which the
            // JSON parser does not need.
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error returns null rather than partial text; the finally block still closes
            // the reader before returning.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonString.toString();
    }

    public void loadFromNetwork(){
        //1. create executor (could use static singleton)
        ExecutorService executor = Executors.newSingleThreadExecutor();
        //2. obtain a Handler so tasks can notify the UI Thread
        Handler mainHandler = new Handler(getMainLooper());

        // Shown before the task starts and dismissed in onJsonLoaded once the result is back on
        // the main thread.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(""+ context.getResources().getString(R.string.please_wait));
        progressDialog.show();

        //3. send a request on a background thread
        executor.execute(() -> {
            fetchJsonAndNotify(mainHandler);
        });
        // shutdown lets the submitted task finish and then ends its thread; a new executor is made
        // on each call.
        executor.shutdown();

    }

    /**
     * Cache-first path, used while the expiry lies in the future: the network is tried only when
     * no JSON is cached, and if offline a toast is shown and the list stays empty.
     */
    public void loadData(){
        if (cachedJson == null){
            if (AppUtil.isNetworkAvailable(context)){
                loadFromNetwork();
            }else {
                Toast.makeText(context,getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        }else {
            populateList(cachedJson);
        }
    }

    /* open play store */
    public void openPlayStore(String packageName,Context context){
        try{
            // If no activity can handle the store URL, the exception is caught and nothing opens.
            Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
            context.startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The context argument is used only to look up the launch intent; the start goes through this
     * activity, and a null intent makes the click do nothing.
     */
    public void launchApp(String packageName,Context context){
        Intent LaunchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        if (LaunchIntent != null) {
            startActivity(LaunchIntent);
        }
    }

    /**
     * Network-first path, used when the expiry is missing or past: when offline it falls back to
     * the cached JSON, and shows a toast only when there is none.
     */
    public void loadFromServerOrCache(){

        if (AppUtil.isNetworkAvailable(context)){
            loadFromNetwork();
        }else {
            if (cachedJson == null){
                Toast.makeText(context,getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }else {
                /* read app json from cache */
                populateList(cachedJson);
            }
        }
    }

    public boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            // Requesting package info serves as the install check: NameNotFoundException means the
            // package is treated as not installed.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Applied right after finish so the closing uses the slide animation.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_button:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_more_apps);
        context = this;
        prefs  = new AppPreferences(context);
        // Both values must be read before either load method runs, since they decide the path and
        // supply the cache.
        String expiryTime = prefs.getDefaultSpString(AppPreferences.moreAppsStartTime);
        cachedJson = prefs.getDefaultSpString(AppPreferences.appResponse);
        /* init views */
        initViews();
        // initViews has already set listView, which populateList needs. A missing expiry goes
        // network-first.
        if (expiryTime == null){
            loadFromServerOrCache();
        }else {
            // The expiry is the decimal millis string written by saveCacheExpiry; a value for
            // 23:59:59 yesterday is below today's clock, so the network is tried. A non-numeric
            // value throws NumberFormatException here.
            if (Long.parseLong(expiryTime) < System.currentTimeMillis()){
                loadFromServerOrCache();
            }else {
                loadData();
            }
        }
    }

    /**
     * Builds one row per MoreAppItem and sends every click on a row to launchOrInstall.
     */
    private class AppListAdapter extends BaseAdapter{

        TextView appNameText,openText,ratingText;
        ImageView appIcon;
        FlexibleRatingBar ratingBar;
        ArrayList<MoreAppItem> items = new ArrayList<>();
        LinearLayout nameRatingLayout;

        /**
         * Shared by all rows: getView sets it for the label, and each click handler sets it again
         * for its own row just before launchOrInstall reads it.
         */
        boolean flag;
        public AppListAdapter(Context context,ArrayList<MoreAppItem> list) {
            items = list;
            // Sorts the caller's list in place, ignoring case, so appList itself is reordered.
            Collections.sort(items, (o1 , o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the MoreAppItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // A fresh row is inflated on every call and convertView is not reused.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapps_item, parent, false);
            /** get the view id */
            nameRatingLayout = view.findViewById(R.id.llAppNameRating);
            appNameText = view.findViewById(R.id.text_appname);
            openText = view.findViewById(R.id.tvOpen);
            ratingText = view.findViewById(R.id.tvRatingPoint);
            appIcon = view.findViewById(R.id.app_icon);
            ratingBar =  view.findViewById(R.id.ratingBar);
            ratingBar.setColorFillOn(Color.rgb(255, 170, 0));
            ratingBar.setColorFillOff(Color.argb(55, 145, 122, 235));

            // These calls make the bar display-only, so touches cannot change the rating shown.
            ratingBar.setPressed(false);
            ratingBar.setClickable(false);
            ratingBar.setEnabled(false);
            ratingBar.setFocusable(false);

            appNameText.setText(""+ items.get(position).getTitle());
            // The rating text must parse as a float: "4.5" fills four and a half stars and shows
            // 4.5/5, while a non-numeric value throws NumberFormatException.
            ratingBar.setRating(Float.parseFloat(""+ items.get(position).rating));
            ratingText.setText(items.get(position).rating+ "/" + "5");

            // The default image is shown while the icon loads and again if loading fails.
            RequestManager requestManager = Glide.with(context);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image);
            requestManager.setDefaultRequestOptions(options);
            requestManager
                    .load(""+ items.get(position).getIconUrl())
                   .into(appIcon);

            // The label reads Open for an installed package and Install otherwise.
            flag = isPackageInstalled(items.get(position).getPackageName());
            if (flag){
                openText.setText(getResources().getString(R.string.open));
            } else {
                openText.setText(getResources().getString(R.string.install));
            }


            // The open label, the icon and the name area all lead to the same action through
            // separate handlers.
            openText.setOnClickListener(view1 -> onOpenClick(position, view1));

            appIcon.setOnClickListener(view1 -> onIconClick(position, view1));

            nameRatingLayout.setOnClickListener(view1 -> onRowClick(position, view1));

            return view;
        }

        private void onOpenClick(int position, View view) {
            flag = isPackageInstalled(items.get(position).getPackageName());
            launchOrInstall(items.get(position).getPackageName());
        }

        private void onIconClick(int i, View view) {
            flag = isPackageInstalled(items.get(i).getPackageName());
            launchOrInstall(items.get(i).getPackageName());
        }

        private void onRowClick(int i, View view) {
            flag = isPackageInstalled(items.get(i).getPackageName());
            launchOrInstall(items.get(i).getPackageName());
        }

        /**
         * Reads flag as just set by the calling click handler: launch when installed, otherwise
         * open the store page.
         */
        public void launchOrInstall(String packageName){
            if (flag) {
                launchApp(packageName,context);
            } else {
                openPlayStore(packageName, context);
            }
        }
    }

}
