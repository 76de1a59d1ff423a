/*
 * Shows the GIF resource whose id arrives in the "Drawable" extra and, when the share control is
 * tapped, copies that resource's raw bytes into the cache and offers them to other apps through
 * the system chooser. onCreate stores the id in ivDrawable, and shareGIF reads it from there, so
 * the bytes sent come from the resource the screen shows.
 */
package com.jalnevio.Gif.GoodMorningGIF;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows the GIF passed in the Drawable extra, and shares that GIF's bytes through the system
 * chooser.
 */
public class GoodMorningGIF_Gif_share_Activity extends Activity {

    GifImageView Gif_imageview;
    /**
     * Resource id set once in onCreate and read again by shareGIF for the byte copy.
     */
    int ivDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_goodmorniggif);

        // A missing extra falls back to gif128, so the screen always has something to show and
        // share.
        ivDrawable = getIntent().getIntExtra("Drawable", R.drawable.gif128);
        Gif_imageview = findViewById(R.id.Gif_imageview);
        Gif_imageview.setImageResource(ivDrawable);

        findViewById(R.id.ic_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareGIF();
            }
        });
    }

    private void shareGIF() {
        // Other apps read a copy of the GIF's raw bytes from the cache, through the FileProvider.
        File file = new File(getCacheDir(), "share.gif");
        // openRawResource yields the resource's bytes as packaged, so the copy matches them byte
        // for byte; try-with-resources closes both streams, even on failure.
        try (InputStream inputStream = getResources().openRawResource(ivDrawable);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end and may fill less than the buffer, so only count bytes
            // are written each pass.
            while ((count = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e("Share Error:: ", "" + e);
            // On a failed copy no chooser opens, so a half-written file is never offered.
            return;
        }
        // The authority must match a FileProvider declared for this package, and the cache folder
        // must be one of its paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/gif");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app open the content URI without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }
}
