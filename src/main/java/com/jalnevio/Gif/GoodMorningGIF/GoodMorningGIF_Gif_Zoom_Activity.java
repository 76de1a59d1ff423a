/*
 * Shows one GIF drawable, taken from the "Drawable" extra, as a full-width square, with save and
 * share actions. Save copies the resource's raw bytes into a timestamped .gif file in the app
 * folder and registers that file with the media store. Share goes through an interstitial ad: if
 * one is loaded, a non-cancelable dialog shows, then the ad, and dismissing the ad opens the share
 * screen. With no ad loaded, the share screen opens at once. The banner and interstitial ads are
 * created in onCreate and released in onDestroy.
 */
package com.jalnevio.Gif.GoodMorningGIF;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

import pl.droidsonroids.gif.GifImageView;

public class GoodMorningGIF_Gif_Zoom_Activity extends AppCompatActivity {


    GifImageView Gif_imageview;
    ImageView ic_save, ic_share;
    int ivDrawable;
    LinearLayout linearLayout12,bannerBottom;
    RelativeLayout realParent;
    private File file;
    private AdView adView;
    AlertDialog adAlertDialog;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_share__goodmorniggif);

        realParent = findViewById(R.id.realperent);
        linearLayout12 = findViewById(R.id.linearLayout12);
        bannerBottom = findViewById(R.id.baannnerbottom);

        // Offline, the banner is collapsed to zero height rather than hidden; adView then stays
        // null.
        if (isOnline()){
            loadFbBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        }else {
            ViewGroup.LayoutParams params = bannerBottom.getLayoutParams();
            params.height = 0;
            bannerBottom.setLayoutParams(params);
        }
        // The interstitial is requested whether online or not; the share button checks isAdLoaded
        // before relying on it.
        loadFbInterstitialAd();

        Gif_imageview = findViewById(R.id.Gif_imageview);
        ic_save = findViewById(R.id.ic_save);
        ic_share = findViewById(R.id.ic_share);


        // If the extra is missing, gif128 is shown and used for save and share.
        ivDrawable = getIntent().getIntExtra("Drawable", R.drawable.gif128);

        Gif_imageview.setImageResource(ivDrawable);

        // The GIF view is a square as wide as the display. For example, 1080 px gives 1080×1080,
        // plus 10 px margins.
        int width = getWindowManager().getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams imageParams=new LinearLayout.LayoutParams(width,width);
        imageParams.setMargins(10,10,10,10);
        Gif_imageview.setLayoutParams(imageParams);

        ic_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGIF(true);
            }
        });

        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // interstitialAd is assigned in onCreate before this listener can run, so it is
                // non-null here.
                if (!interstitialAd.isAdLoaded()) {
                    openShareScreen();
                } else {
                    // The dialog shows for 3000 ms, then the ad shows if still loaded; if it
                    // stopped being loaded, the dialog closes and the share screen opens.
                    showAdDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the ad state may have changed during the 3000
                            // ms wait.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                // Through this listener, dismissing the ad opens the share screen.
                                interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {

                                        openShareScreen();
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }
                                });
                                // The waiting dialog is closed before the ad takes over the
                                // screen.
                                adAlertDialog.dismiss();
                                interstitialAd.show();

                            } else {
                                adAlertDialog.dismiss();
                                openShareScreen();
                            }
                        }
                    }, 3000);
                }
            }
        });

    }

    /**
     * Closes this screen and opens the share screen with the same drawable.
     */
    private void openShareScreen() {
        Intent intent = new Intent(getApplicationContext(), GoodMorningGIF_Gif_share_Activity.class);
        intent.putExtra("Drawable", ivDrawable);
        // finish runs before startActivity, so this zoom screen is not kept on the back stack
        // under the share screen.
        finish();
        startActivity(intent);
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void saveGIF(boolean isPermissionEnable) {

        // The name has a two-digit year, month, day, then 24-hour time to the second. Two saves in
        // the same second get the same name, and the later write replaces the earlier file.
        String imageName="GIF_"+new SimpleDateFormat("yyMMdd_HHmmss").format(new Date())+".gif";

        File rootSDCardFolder=new File(GoodMorningGIF_Utility.RootPath +"/"+ GoodMorningGIF_Utility.App_Folder);
        // mkdir creates only the last folder level. If it fails, the file write below throws and
        // is caught.
        if(!rootSDCardFolder.exists()){
            rootSDCardFolder.mkdir();
        }
        file = new File(rootSDCardFolder,imageName);

        // Reading the drawable id as a raw resource gives the stored GIF file's bytes, so the
        // saved copy keeps its animation.
        InputStream inputStream = getResources().openRawResource(ivDrawable);
        BufferedInputStream bif = new BufferedInputStream(inputStream);
        ByteArrayOutputStream bufferByteArray=new ByteArrayOutputStream();

        try {
            int data;
            // The whole GIF is read into memory, one byte at a time through the buffer, before
            // anything is written to disk.
            while ((data = bif.read()) != -1) {
                bufferByteArray.write(data);
            }
            // try-with-resources closes the output stream even when the write throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(bufferByteArray.toByteArray());
                fileOutputStream.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.println(Log.ASSERT,"error save",""+e);
            // Nothing was saved: no gallery entry and no success toast.
            return;
        } finally {
            // Closing the buffered stream also closes the raw resource stream it wraps.
            try {
                bif.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a successful write.
        addImageToGallery(file,this);
        Toasty.success(this, "Saved Success!", Toast.LENGTH_SHORT, true).show();
    }



    public static void addImageToGallery(File file,Context context) {

        ContentValues values = new ContentValues();

        // DATE_TAKEN is stored in milliseconds since the epoch.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // The saved files are GIFs, and the media store takes only an image/ type here.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
        // The DATA column holds the saved file's absolute path, so the entry points at the file
        // written by saveGIF.
        values.put(MediaStore.MediaColumns.DATA, String.valueOf(file));
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    @Override
    public void onBackPressed() {
        // A fresh list activity is started because the list finished itself when it opened this
        // screen; without it, back would skip past the list.
        Intent intent = new Intent(this, GoodMorningGIF_Gif_List_Activity.class);
        startActivity(intent);
        super.onBackPressed();
    }
    private void loadFbBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() +" "+adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GoodMorningGIF_Gif_Zoom_Activity.this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_ad_sorrygif_goodmorniggif, null);
        builder.setView(layout);
        // The dialog cannot be cancelled by the user; only the delayed runnable in the share
        // handler dismisses it.
        builder.setCancelable(false);
        GifView gifView=layout.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        // Kept in a field so the delayed runnable can dismiss it later.
        adAlertDialog = builder.create();
        //noinspection ConstantConditions
        adAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adAlertDialog.setCancelable(false);
        adAlertDialog.show();
    }

    private void loadFbInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Interstitial Error:: ", adError.getErrorMessage() +" "+adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After a dismissal, the next ad is loaded so a later share can show one too.
                interstitialAd.loadAd();

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // adView is null when the screen started offline, since no banner was created then.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


}
