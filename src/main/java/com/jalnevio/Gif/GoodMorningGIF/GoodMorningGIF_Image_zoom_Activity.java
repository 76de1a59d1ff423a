package com.jalnevio.Gif.GoodMorningGIF;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one still image; the grid passes only its position in GoodMorningGIF_Utility.Image_array.
 */
public class GoodMorningGIF_Image_zoom_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom_goodmorniggif);

        ImageView ivImage = findViewById(R.id.ivImage);
        // With no int_data extra, position 0 is shown. A position past the array's end throws.
        ivImage.setImageResource(GoodMorningGIF_Utility.Image_array[getIntent().getIntExtra("int_data", 0)]);
    }
}
