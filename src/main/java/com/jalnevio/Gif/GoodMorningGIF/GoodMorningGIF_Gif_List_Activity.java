/*
 * Lists 40 built-in GIF drawables in a two-column vertical grid. A bottom ad banner is loaded and
 * shown only when the device reports a network connection. Tapping a tile sends that drawable's
 * resource id as the "Drawable" extra to the GIF zoom activity and finishes this screen. The back
 * icon goes through onBackPressed. The banner's AdView is created in onCreate only when online and
 * is destroyed in onDestroy.
 */
package com.jalnevio.Gif.GoodMorningGIF;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class GoodMorningGIF_Gif_List_Activity extends Activity implements View.OnClickListener {

    int ivDrawable;
    RecyclerView mRecycleview;
    ImageView ivBack;
    MyAdapter mAdapter;

    public ArrayList<Category> image_list = new ArrayList<Category>();
    private long Delay = 3000;
    private AdView adView;
    boolean isShow=true;
    LinearLayout bannerBottom;

    private Runnable runnable;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_gif_goodmorniggif);
        bannerBottom = findViewById(R.id.baannnerbottom);

        // Offline, the banner container is set to GONE so the grid can use that space; adView then
        // stays null.
        if (isOnline()){
            loadFbBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        }else {
            bannerBottom.setVisibility(View.GONE);
        }

        mRecycleview = findViewById(R.id.mRecycleview);
        ivBack = findViewById(R.id.ivBack);

        // Two spans make a two-column grid that scrolls vertically.
        mRecycleview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false));

        // Insertion order is grid order. Each item pairs a drawable id with a label, but the
        // adapter reads only the drawable id.
        image_list.add(new Category(R.drawable.goodmorning_gif1,"1"));
        image_list.add(new Category(R.drawable.goodmorning_gif2,"2"));
        image_list.add(new Category(R.drawable.goodmorning_gif3,"3"));
        image_list.add(new Category(R.drawable.goodmorning_gif4,"4"));
        image_list.add(new Category(R.drawable.goodmorning_gif5,"5"));
        image_list.add(new Category(R.drawable.goodmorning_gif6,"6"));
        image_list.add(new Category(R.drawable.goodmorning_gif7,"7"));
        image_list.add(new Category(R.drawable.goodmorning_gif8,"8"));
        image_list.add(new Category(R.drawable.goodmorning_gif9,"9"));
        image_list.add(new Category(R.drawable.goodmorning_gif10,"10"));
        image_list.add(new Category(R.drawable.goodmorning_gif11,"11"));
        image_list.add(new Category(R.drawable.goodmorning_gif12,"12"));
        image_list.add(new Category(R.drawable.goodmorning_gif13,"13"));
        image_list.add(new Category(R.drawable.goodmorning_gif14,"14"));
        image_list.add(new Category(R.drawable.goodmorning_gif15,"15"));
        image_list.add(new Category(R.drawable.goodmorning_gif16,"16"));
        image_list.add(new Category(R.drawable.goodmorning_gif17,"17"));
        image_list.add(new Category(R.drawable.goodmorning_gif18,"18"));
        image_list.add(new Category(R.drawable.goodmorning_gif19,"19"));
        image_list.add(new Category(R.drawable.goodmorning_gif20,"20"));
        image_list.add(new Category(R.drawable.goodmorning_gif21,"21"));
        image_list.add(new Category(R.drawable.goodmorning_gif22,"22"));
        image_list.add(new Category(R.drawable.goodmorning_gif23,"23"));
        image_list.add(new Category(R.drawable.goodmorning_gif24,"24"));
        image_list.add(new Category(R.drawable.goodmorning_gif25,"25"));
        image_list.add(new Category(R.drawable.goodmorning_gif26,"26"));
        image_list.add(new Category(R.drawable.goodmorning_gif27,"27"));
        image_list.add(new Category(R.drawable.goodmorning_gif28,"28"));
        image_list.add(new Category(R.drawable.goodmorning_gif29,"29"));
        image_list.add(new Category(R.drawable.goodmorning_gif30,"30"));
        image_list.add(new Category(R.drawable.goodmorning_gif31,"31"));
        image_list.add(new Category(R.drawable.goodmorning_gif32,"32"));
        image_list.add(new Category(R.drawable.goodmorning_gif33,"33"));
        image_list.add(new Category(R.drawable.goodmorning_gif34,"34"));
        image_list.add(new Category(R.drawable.goodmorning_gif35,"35"));
        image_list.add(new Category(R.drawable.goodmorning_gif36,"36"));
        image_list.add(new Category(R.drawable.goodmorning_gif37,"37"));
        image_list.add(new Category(R.drawable.goodmorning_gif38,"38"));
        image_list.add(new Category(R.drawable.goodmorning_gif39,"39"));
        image_list.add(new Category(R.drawable.goodmorning_gif40,"40"));

        // The adapter keeps a reference to this same list, not a copy of it. Items added after
        // this point would need an adapter notify call before the grid shows them.
        mAdapter = new MyAdapter(image_list);
        mRecycleview.setAdapter(mAdapter);

        ivBack.setOnClickListener(this);

        mHandler.postDelayed(runnable, Delay);
    }
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and this returns false. A
        // connection that is still being set up already counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow=false;
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        isShow=true;
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so the switch has a single case.
        switch (v.getId()){

            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * An inner (non-static) class, so its view holders can write ivDrawable and call the
     * activity's startActivity and finish.
     */
    public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<Category> image_list;

        public MyAdapter(ArrayList<Category> image_list) {
            this.image_list = image_list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_item_goodmorniggif, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns this adapter's
            // ViewHolder.
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.ivImage.setImageResource(image_list.get(position).image);
        }

        @Override
        public int getItemCount() {
            return image_list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            GifImageView ivImage;

            public ViewHolder(View itemView) {
                super(itemView);

                ivImage = itemView.findViewById(R.id.ivImage);
                // The holder itself is the click listener, set once at creation. The item is
                // looked up at click time through getAdapterPosition, so a recycled holder opens
                // the item it currently shows.
                ivImage.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.ivImage:
                        // The drawable resource id is sent, not the position. The zoom screen can
                        // then load the GIF without access to this list.
                        ivDrawable = image_list.get(getAdapterPosition()).image;
                        Intent intent = new Intent(getApplicationContext(), GoodMorningGIF_Gif_Zoom_Activity.class);
                        intent.putExtra("Drawable", ivDrawable);
                        startActivity(intent);
                        // This list finishes right after starting the zoom screen, so it is not
                        // left on the back stack. The zoom screen's back handling starts a new
                        // list activity instead.
                        finish();
                        break;
                }

            }
        }
    }

    public class Category {

        int image;
        String title;
        String topbottom;

        Category(int image, String title) {
            this.image = image;
            this.title = title;
        }
    }

    private void loadFbBannerAd() {
        // The banner's ad unit id comes from a string resource and uses the 90-dp-high banner
        // size. The ad view is added to its container before loading starts.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are only logged; the banner area keeps the visibility set in
                // onCreate.
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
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

    @Override
    protected void onDestroy() {
        // adView is null when the activity started offline, because loadFbBannerAd was never
        // called.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
