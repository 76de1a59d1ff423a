/*
 * Robolectric tests that drive the screens end to end: they launch or start activities, tap views,
 * then check started intents, shown drawables, written files, media-store inserts, toasts, dialogs
 * and logs. The start helpers run each activity through setup and drain the main looper, so work
 * posted during startup has finished before any assertion. nextStarted takes started intents in
 * the order the taps produced them. The ad classes here never fill, so the tests exercise the
 * no-ad paths unless a test marks an interstitial loaded itself.
 */
package com.jalnevio.Gif.GoodMorningGIF;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GoodMorningGIFTest {

    /**
     * Intents that the screens start are recorded on this application's shadow, where nextStarted
     * reads them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and makes the window visible, so views are
        // laid out.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private GoodMorningGIF_Gif_Zoom_Activity zoom(int drawable) {
        return start(GoodMorningGIF_Gif_Zoom_Activity.class,
                new Intent(app, GoodMorningGIF_Gif_Zoom_Activity.class).putExtra("Drawable", drawable));
    }

    /**
     * Removes and returns the oldest start not read yet, or null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next started screen is {@code screen}, given {@code drawable} as its Drawable extra. */
    private void assertStarted(Class<?> screen, int drawable) {
        Intent started = nextStarted();
        // A null intent fails here with a NullPointerException, which also counts as "nothing was
        // started".
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Default 0 makes a missing extra fail the check.
        assertEquals(drawable, started.getIntExtra("Drawable", 0));
    }

    private static int shown(View view) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so a view's picture
        // can be compared with an R.drawable id; the view must be an ImageView or a subclass.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private byte[] gifBytes(int drawable) throws Exception {
        // Same call the share and save paths use, so this gives the expected bytes of any copy.
        return app.getResources().openRawResource(drawable).readAllBytes();
    }

    @Test
    public void launcherShowsTheImageGridAndItsGifControlOpensTheList() throws Exception {
        // Going through the manifest's launcher entry also checks that it names the grid screen.
        Activity launcher = StartApp.launch();
        RecyclerView grid = launcher.findViewById(R.id.mRecycleview);
        assertEquals(GoodMorningGIF_Utility.Image_array.length, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // For example, a display 481 pixels wide gives cells of 240 by 240.
        int half = launcher.getWindowManager().getDefaultDisplay().getWidth() / 2;
        // Position 0 is on screen after the idle in launch, so its holder exists; off-screen
        // positions return null.
        View cell = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_set);
        assertEquals(half, cell.getLayoutParams().width);
        assertEquals(half, cell.getLayoutParams().height);

        launcher.findViewById(R.id.btnGif).performClick();
        assertEquals(GoodMorningGIF_Gif_List_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tappingAnImageShowsThatEntryInTheImageZoomScreen() throws Exception {
        RecyclerView grid = StartApp.launch().findViewById(R.id.mRecycleview);
        // The tap must carry only the position; the zoom screen maps it back through Image_array.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image_set).performClick();

        Intent opened = nextStarted();
        assertEquals(3, opened.getIntExtra("int_data", -1));
        // Starting the zoom screen with the very intent the tap produced checks both ends of that
        // hand-off.
        Activity image = start(GoodMorningGIF_Image_zoom_Activity.class, opened);
        assertEquals(GoodMorningGIF_Utility.Image_array[3], shown(image.findViewById(R.id.ivImage)));
    }

    @Test
    public void gifListShowsFortyGifsAndTheBannerAndBackClosesIt() {
        Activity list = start(GoodMorningGIF_Gif_List_Activity.class, null);
        RecyclerView grid = list.findViewById(R.id.mRecycleview);
        // 40 comes from the list's own adapter, not from Image_array.
        assertEquals(40, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Robolectric reports a connected network by default, so the banner row shows here.
        assertEquals(View.VISIBLE, list.findViewById(R.id.baannnerbottom).getVisibility());
        assertTrue(((ViewGroup) list.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        list.findViewById(R.id.ivBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void offlineTheBannerRowsTakeNoSpace() {
        // A null active network is what the screens treat as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity list = start(GoodMorningGIF_Gif_List_Activity.class, null);
        assertEquals(View.GONE, list.findViewById(R.id.baannnerbottom).getVisibility());
        // The list hides its banner row, while the zoom screen shrinks its row to height 0; either
        // way it takes no space.
        assertEquals(0, zoom(R.drawable.goodmorning_gif2).findViewById(R.id.baannnerbottom).getLayoutParams().height);
    }

    @Test
    public void tappingAGifOpensItInTheZoomScreenAndFinishesTheList() {
        Activity list = start(GoodMorningGIF_Gif_List_Activity.class, null);
        RecyclerView grid = list.findViewById(R.id.mRecycleview);
        // Position 22 starts off screen; scrolling and then idling lays it out so its holder
        // exists.
        grid.scrollToPosition(22);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(22).itemView.findViewById(R.id.ivImage).performClick();

        // Positions are zero-based and the drawables are named from 1, so position 22 opens
        // goodmorning_gif23.
        assertStarted(GoodMorningGIF_Gif_Zoom_Activity.class, R.drawable.goodmorning_gif23);
        assertTrue(list.isFinishing());
    }

    @Test
    public void zoomShowsTheGifInADisplayWideSquareAndBackStartsAFreshList() {
        GoodMorningGIF_Gif_Zoom_Activity zoom = zoom(R.drawable.goodmorning_gif7);
        View gif = zoom.findViewById(R.id.Gif_imageview);
        assertEquals(R.drawable.goodmorning_gif7, shown(gif));
        int width = zoom.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, gif.getLayoutParams().width);
        assertEquals(width, gif.getLayoutParams().height);

        // Back does not just return: it starts a fresh list and finishes the zoom screen.
        zoom.onBackPressed();
        assertEquals(GoodMorningGIF_Gif_List_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(zoom.isFinishing());

        // With no extra the zoom screen falls back to gif128.
        Activity plain = start(GoodMorningGIF_Gif_Zoom_Activity.class, null);
        assertEquals(R.drawable.gif128, shown(plain.findViewById(R.id.Gif_imageview)));
    }

    @Test
    public void saveWritesTheGifBytesAddsThemToTheGalleryAndSaysSo() throws Exception {
        // Every device has the shared root folder; Robolectric's may have gone with an earlier test.
        new File(GoodMorningGIF_Utility.RootPath).mkdirs();
        // A plain file where the app folder belongs: the copy fails, and nothing may say it saved.
        File blocker = new File(GoodMorningGIF_Utility.RootPath, GoodMorningGIF_Utility.App_Folder);
        // createNewFile returns false if the name already exists, so a leftover from another run
        // fails here instead of passing by accident.
        assertTrue(blocker.createNewFile());
        GoodMorningGIF_Gif_Zoom_Activity zoom = zoom(R.drawable.goodmorning_gif5);
        zoom.findViewById(R.id.ic_save).performClick();
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        // The first save must fail silently: no media-store insert and no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        assertTrue(blocker.delete());
        zoom.findViewById(R.id.ic_save).performClick();

        // listFiles returns null if the folder was never made, which fails the next line.
        File[] saved = new File(GoodMorningGIF_Utility.RootPath, GoodMorningGIF_Utility.App_Folder).listFiles();
        // Exactly one file proves the failed first attempt left nothing behind.
        assertEquals(1, saved.length);
        // The name is GIF_, six digits, an underscore, six digits, then .gif.
        assertTrue(saved[0].getName().matches("GIF_\\d{6}_\\d{6}\\.gif"));
        assertArrayEquals(gifBytes(R.drawable.goodmorning_gif5), Files.readAllBytes(saved[0].toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // The insert must point at the very file just written.
        assertEquals(saved[0].getPath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        // A device's media store refuses anything but an image/ type in its Images collection.
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE).startsWith("image/"));
        assertEquals("Saved Success!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithNoAdLoadedOpensTheShareScreenAtOnce() {
        // With no interstitial loaded, share skips the wait dialog and starts the share screen at
        // once.
        GoodMorningGIF_Gif_Zoom_Activity zoom = zoom(R.drawable.goodmorning_gif9);
        zoom.findViewById(R.id.ic_share).performClick();

        assertStarted(GoodMorningGIF_Gif_share_Activity.class, R.drawable.goodmorning_gif9);
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void shareWithAnAdLoadedWaitsShowsTheAdThenOpensTheShareScreen() {
        GoodMorningGIF_Gif_Zoom_Activity zoom = zoom(R.drawable.goodmorning_gif9);
        // Reads the private field by name, so renaming it in the zoom screen breaks this test.
        InterstitialAd ad = ReflectionHelpers.getField(zoom, "interstitialAd");
        ad.setAdLoadedForTest();
        zoom.findViewById(R.id.ic_share).performClick();

        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals(R.mipmap.ad, shown(wait.findViewById(R.id.gifView)));
        // Nothing started after 2900 ms, and the start after 100 ms more, place the wait between
        // 2900 and 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(wait.isShowing());
        assertStarted(GoodMorningGIF_Gif_share_Activity.class, R.drawable.goodmorning_gif9);
    }

    @Test
    public void shareScreenOffersTheGifBytesThroughTheChooser() throws Exception {
        Activity share = start(GoodMorningGIF_Gif_share_Activity.class,
                new Intent(app, GoodMorningGIF_Gif_share_Activity.class).putExtra("Drawable", R.drawable.goodmorning_gif12));
        assertEquals(R.drawable.goodmorning_gif12, shown(share.findViewById(R.id.Gif_imageview)));
        share.findViewById(R.id.ic_share).performClick();

        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading through the content URI checks the provider path and that the cache copy holds
        // the whole resource.
        try (InputStream read = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(gifBytes(R.drawable.goodmorning_gif12), read.readAllBytes());
        }
    }

    @Test
    public void adsServeNoneLogTheErrorAndTheBannerGoesWithItsScreen() {
        // The controller is kept so the test can later destroy the activity.
        ActivityController<GoodMorningGIF_Gif_List_Activity> list =
                Robolectric.buildActivity(GoodMorningGIF_Gif_List_Activity.class).setup();
        ViewGroup container = list.get().findViewById(R.id.banner_container);
        // One logged error means loadAd ran once and its failure reached the banner's listener.
        assertEquals(1, ShadowLog.getLogsForTag("Banner Error:: ").size());

        list.destroy();
        // Destroying the screen must destroy the banner, which removes it from its container.
        assertEquals(0, container.getChildCount());

        // The zoom screen's interstitial also loads once, fails, logs one error and stays
        // unloaded.
        InterstitialAd ad = ReflectionHelpers.getField(zoom(R.drawable.goodmorning_gif1), "interstitialAd");
        assertFalse(ad.isAdLoaded());
        assertEquals(1, ShadowLog.getLogsForTag("Interstitial Error:: ").size());
    }
}
