/*
 * Robolectric tests for the saved-creations screen and the fullscreen player, run on real files
 * copied from the stub media into an external storage folder that is emptied before each test.
 * Files go under Downloads/Video Downloader/Videos or Sound with chosen modified times; the screen
 * is then opened, and the lists, tabs, dialogs, toasts, FileProvider share URIs and
 * MyDataTypeVideo rows are checked. Background deletes and image loads are awaited in real time,
 * while idle advances the paused main looper by two seconds so delayed refreshes run.
 */
package com.example.videodownloader.tik.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.viewpager.widget.ViewPager;

import com.example.videodownloader.tik.activity.MyCreationActivity;
import com.example.videodownloader.tik.activity.PlayVideoFullscreenActivity;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.database.entity.VideoEntity;
import com.google.android.material.tabs.TabLayout;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    // one external storage for all tests: the FileProvider keeps the roots it first reads
    private static final File EXTERNAL = new File("target/external").getAbsoluteFile();

    @Before
    public void emptyExternalStorage() throws Exception {
        // Walking in reverse path order deletes children before their parents, since File.delete
        // fails on a non-empty folder; the root goes too and saved recreates it with mkdirs.
        if (EXTERNAL.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(EXTERNAL.toPath())) {
                paths.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        // Both the private and the public external roots point at the same folder, so Downloads
        // ends up inside it.
        ShadowEnvironment.setExternalStorageDirectory(EXTERNAL.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(EXTERNAL.toPath());
    }

    /**
     * The last three characters of the name pick the stub to copy: "VIDEO_1.mp4" copies 1001.mp4
     * and "a.mp3" copies 1001.mp3. The modified time sets the file's place in the newest-first
     * order.
     */
    private static File saved(String dir, String name, long modified) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Video Downloader/" + dir);
        folder.mkdirs();
        File file = new File(folder, name);
        Files.copy(new File("stubs/videosite/media/1001." + name.substring(name.length() - 3)).toPath(), file.toPath());
        file.setLastModified(modified);
        return file;
    }

    private static void idle() {
        // Runs everything due within the next two seconds of looper time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // waits in real time, running only what is due: delayed refreshes stay queued until the work is done, as on a device
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the condition holds, two more seconds of looper time let the queued delayed
        // refreshes run.
        idle();
    }

    /**
     * Clicks the positive button of the latest alert dialog and runs what the click posts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the id of the row whose video_share_url is the path, or 0 when no row matches.
     */
    private static int rows(MyCreationActivity activity, String path) {
        try (Cursor cursor = AppDatabase.getInstance(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT id FROM MyDataTypeVideo WHERE video_share_url = ?", new Object[]{path})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static Drawable thumbnail(RecyclerView list, int row) {
        // Null until the image loader has set a drawable on that row's thumbnail.
        return ((ImageView) list.getChildAt(row).findViewById(R.id.imgVideo)).getDrawable();
    }

    // the fragment keeps its adapter while its view is made again
    private static RecyclerView remade(MyCreationActivity activity, Class<?> type, int list) {
        // commitNow makes the detach and the attach run at once, so the view read back is the new
        // one; an AssertionError naming the type is thrown if no such fragment is attached.
        FragmentManager fragments = activity.getSupportFragmentManager();
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                fragments.beginTransaction().detach(fragment).commitNow();
                fragments.beginTransaction().attach(fragment).commitNow();
                return fragment.getView().findViewById(list);
            }
        }
        throw new AssertionError(type);
    }

    private static int icon(TabLayout.Tab tab) {
        // Resource id the tab's icon was inflated from, which tells a pink icon from a grey one.
        return shadowOf(tab.getIcon()).getCreatedFromResId();
    }

    private static MyCreationActivity open() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Lets the loading work posted during startup fill the lists before the test reads them.
        idle();
        return activity;
    }

    @Test
    public void tabsAndPagerFollowEachOtherWithPinkSelectedIcons() {
        MyCreationActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tabsMyCreation);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Videos", tabs.getTabAt(0).getText().toString());
        assertEquals("Mp3", tabs.getTabAt(1).getText().toString());
        // The selected first tab shows the pink video icon, while the unselected one stays grey.
        assertEquals(R.drawable.ic_video_pink, icon(tabs.getTabAt(0)));
        assertEquals(R.drawable.ic_mp3_grey, icon(tabs.getTabAt(1)));

        // Selecting a tab moves the pager and swaps the icons; moving the pager selects the tab in
        // turn.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_video_grey, icon(tabs.getTabAt(0)));
        assertEquals(R.drawable.ic_mp3_pink, icon(tabs.getTabAt(1)));
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(R.drawable.ic_video_pink, icon(tabs.getTabAt(0)));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFilesShowTheEmptyTexts() {
        MyCreationActivity activity = open();
        View videos = activity.findViewById(R.id.rViewVideos);
        View mp3s = activity.findViewById(R.id.rViewMp3);
        // With no files each list is hidden and the empty text beside it shown; both pages use the
        // same tvNoAudio id.
        assertEquals(View.GONE, videos.getVisibility());
        assertEquals(View.GONE, mp3s.getVisibility());
        assertEquals(View.VISIBLE, ((View) videos.getParent()).findViewById(R.id.tvNoAudio).getVisibility());
        assertEquals(View.VISIBLE, ((View) mp3s.getParent()).findViewById(R.id.tvNoAudio).getVisibility());
    }

    @Test
    public void savedVideosNewestFirstPlayShareAndDelete() throws Exception {
        // The older modified time ranks lower, so position 0 holds VIDEO_2.
        File older = saved("Videos", "VIDEO_1.mp4", 1000000L);
        File newer = saved("Videos", "VIDEO_2.mp4", 2000000L);
        MyCreationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rViewVideos);
        assertEquals(2, list.getAdapter().getItemCount());
        // Glide's thumbnails land on the rows before the user acts on them
        await(() -> thumbnail(list, 0) != null && thumbnail(list, 1) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgVideo1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoFullscreenActivity.class.getName(), play.getComponent().getClassName());
        // The entity carries the file path and a thumbnail path taken from the name: VIDEO_2.mp4
        // maps to .thumb/IMG_2.jpg in the same folder.
        VideoEntity entity = play.getParcelableExtra(activity.getString(R.string.vid_data));
        assertEquals(newer.getAbsolutePath(), entity.getVideoShareUrl());
        assertEquals(newer.getParent() + "/.thumb/IMG_2.jpg", entity.videoThumbUrl);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgShareVideo).performClick();
        // Sharing wraps the file in a content URI under the app's FileProvider authority.
        Uri shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(activity.getPackageName() + ".provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("VIDEO_1.mp4"));

        // Position 1 is the older file.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDeleteVideo).performClick();
        // the database holds the delete back until the adapter's fixed 1000 ms refresh has run
        SupportSQLiteDatabase db = AppDatabase.getInstance(activity).getOpenHelper().getWritableDatabase();
        // An open write transaction blocks the background delete until endTransaction is called.
        db.beginTransaction();
        confirm();
        // Two seconds of looper time run that refresh while the delete is still blocked.
        idle();
        db.endTransaction();
        // Once released, the file is removed and the list shrinks to one row.
        await(() -> !older.exists() && list.getAdapter().getItemCount() == 1);
        assertTrue(newer.exists());
        assertEquals(1, list.getChildCount());

        // A new file is not shown until the view is remade; the kept adapter then reads two videos
        // from disk.
        saved("Videos", "VIDEO_4.mp4", 4000000L);
        assertEquals(2, remade(activity, SavedVideoFragment.class, R.id.rViewVideos).getAdapter().getItemCount());
    }

    @Test
    public void savedMp3sNewestFirstAndDelete() throws Exception {
        File older = saved("Sound", "a.mp3", 1000000L);
        saved("Sound", "b.mp3", 2000000L);
        // A subfolder dated between the two files must not be listed, so only the two mp3 files
        // count.
        File folder = new File(older.getParentFile(), "sub");
        folder.mkdir();
        folder.setLastModified(1500000L);
        MyCreationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rViewMp3);
        assertEquals(2, list.getAdapter().getItemCount());
        // b.mp3 has the later time, so it comes first.
        assertEquals("b.mp3", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMp3Name)).getText().toString());

        // Position 1 is a.mp3, the older file.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDeleteMp3).performClick();
        confirm();
        await(() -> "Sound File Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(older.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        saved("Sound", "c.mp3", 3000000L);
        assertEquals(2, remade(activity, SavedMp3Fragment.class, R.id.rViewMp3).getAdapter().getItemCount());
    }

    @Test
    public void playerPlaysSharesAndDeletesItsVideo() throws Exception {
        File video = saved("Videos", "VIDEO_3.mp4", 3000000L);
        VideoEntity entity = new VideoEntity();
        entity.setVideoShareUrl(video.getAbsolutePath());
        MyCreationActivity creations = open();
        // The insert runs on a separate thread and is joined, so the row exists before its id is
        // read.
        Thread insert = new Thread(() -> AppDatabase.getInstance(creations).videoDao().insertVideo(entity));
        insert.start();
        insert.join();
        // The entity takes the stored row id, so the player's delete can remove that row.
        entity.uid = rows(creations, video.getAbsolutePath());
        assertTrue(entity.uid > 0);

        Intent intent = new Intent(creations, PlayVideoFullscreenActivity.class).putExtra(creations.getString(R.string.vid_data), entity);
        PlayVideoFullscreenActivity activity = Robolectric.buildActivity(PlayVideoFullscreenActivity.class, intent).setup().get();
        idle();
        BetterVideoPlayer player = activity.findViewById(R.id.betterVideoPlay);
        assertTrue(player.isPlaying());

        activity.findViewById(R.id.imgShare).performClick();
        Uri shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", shared.getAuthority());

        // Deleting removes both the file and its row, shows a toast and finishes the player.
        activity.findViewById(R.id.imgVideoDelete).performClick();
        confirm();
        await(() -> "Video Delete".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(video.exists());
        assertEquals(0, rows(creations, video.getAbsolutePath()));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(PlayVideoFullscreenActivity.class, intent).setup().get();
        idle();
        // Pressing back stops playback before the player finishes.
        activity.onBackPressed();
        assertFalse(((BetterVideoPlayer) activity.findViewById(R.id.betterVideoPlay)).isPlaying());
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(PlayVideoFullscreenActivity.class, intent).setup().get();
        // The on-screen back button also finishes the player, without idling first.
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
