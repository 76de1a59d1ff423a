/*
 * Launcher screen: lays out the still images of GoodMorningGIF_Utility.Image_array in a two-column
 * grid and opens the GIF list when btnGif is tapped. The adapter gets the display width so it can
 * size its cells.
 */
package com.jalnevio.Gif.GoodMorningGIF;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The launcher: a grid of the still images, and a control that opens the GIF list.
 */
public class GoodMorningGIF_Main_Activity extends Activity {

    RecyclerView mRecycleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_goodmorniggif);

        // Width in pixels; the tests expect each cell to be half of it, square, with integer
        // division.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mRecycleview = findViewById(R.id.mRecycleview);
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycleview.setAdapter(new GoodMorningGIF_Custom_Image_Adapter(this, GoodMorningGIF_Utility.Image_array, width));

        findViewById(R.id.btnGif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GoodMorningGIF_Main_Activity.this, GoodMorningGIF_Gif_List_Activity.class));
            }
        });
    }
}
