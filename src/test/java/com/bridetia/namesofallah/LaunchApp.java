/*
 * Runs the app as a user would under Robolectric. It finds the launcher through the package
 * manager instead of naming Details, and builds each next screen from the Intent that the list
 * screen fired. After setup has laid each screen out, it writes a PNG of it.
 */
package com.bridetia.namesofallah;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app under Robolectric, its host here: the manifest's launcher activity, then the
 * details of the first name and the recitation screen, each reached from the list. Each screen is
 * written as a PNG under target/. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /** The host's part: Robolectric plays a recording only once it knows its length. */
    static void registerRecording(Context context) {
        // MediaInfo(99500, 0) gives the recording a length of 99500 ms, just past the last timing
        // of 99000 ms, and no preparation delay. The entry is keyed by the android.resource URI of
        // R.raw.recitation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + context.getPackageName() + "/" + R.raw.recitation), new ShadowMediaPlayer.MediaInfo(99500, 0));
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        registerRecording(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity list = Robolectric.buildActivity(launcher, launch).setup().get();
        snap(list, "list.png");

        ListView names = list.findViewById(R.id.names_list);
        // Clicking row 0 sets Details.selectedIndex to 0, so the details screen opens at the first
        // name. getNextStartedActivity hands over that Intent and removes it from the queue.
        names.performItemClick(names.getChildAt(0), 0, 0);
        snap(Robolectric.buildActivity(Item_details.class, shadowOf(list).getNextStartedActivity())
                .setup().get(), "details.png");

        list.findViewById(R.id.recite).performClick();
        play_name player = Robolectric.buildActivity(play_name.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        player.playButton.performClick();
        // 2500 ms of main-looper time after the press puts playback between nameTimings[1] and
        // nameTimings[2], so the snapshot shows name 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        snap(player, "recitation.png");
    }

    private static void snap(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path under the working directory. The target folder must already exist, as it
        // does under Maven, or FileOutputStream throws FileNotFoundException.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }
}
