package com.jalnevio.Gif.GoodMorningGIF;

import android.os.Environment;

/**
 * Values the screens share: where saved GIFs go, and the still images of the launcher grid.
 */
public class GoodMorningGIF_Utility {

    // The shared Pictures folder, which every device has and an app may write images into.
    public static final String RootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    /**
     * Saved GIFs go into a folder of this name under RootPath.
     */
    public static final String App_Folder = "GoodMorningGIF";

    // The launcher grid and the image zoom screen both index this array by position.
    public static final int[] Image_array = {
            R.drawable.goodmorning_image1, R.drawable.goodmorning_image2, R.drawable.goodmorning_image3,
            R.drawable.goodmorning_image4, R.drawable.goodmorning_image5, R.drawable.goodmorning_image6};
}
