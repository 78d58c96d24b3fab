/*
 * Checks the list, detail and recitation screens through their views under Robolectric. The detail
 * tests set Details.selectedIndex and build Item_details with no Intent. That static field is
 * where the screen takes its starting name and where the first and last buttons write back. The
 * recitation test first registers the recording's length through LaunchApp, then advances the main
 * looper clock so that playback and its timer move.
 */
package com.bridetia.namesofallah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NamesOfAllahTest {

    private static Item_details openDetails(int index) {
        Details.selectedIndex = index;
        return Robolectric.buildActivity(Item_details.class).setup().get();
    }

    private static String shownName(Item_details details) {
        return ((TextView) details.findViewById(R.id.allah_name)).getText().toString();
    }

    /**
     * Sends only a DOWN at fromX and an UP at toX 50 ms later, both at y 5, with no MOVE between
     * them, so any step has to follow from the two x values alone.
     */
    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    @Test
    public void listTapOpensDetailsOfThatRow() {
        Details list = Robolectric.buildActivity(Details.class).setup().get();
        ListView names = list.findViewById(R.id.names_list);
        // The asset has 99 lines, and the third line, row 2, is Ar-Rahim.
        assertEquals(99, names.getAdapter().getCount());
        assertEquals("Ar-Rahim", names.getAdapter().getItem(2));

        names.performItemClick(names.getChildAt(2), 2, 2);

        assertEquals(2, Details.selectedIndex);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(Item_details.class.getName(), started.getComponent().getClassName());
        Item_details details = Robolectric.buildActivity(Item_details.class, started).setup().get();
        // The label is the index plus 1 over 99, then the name in quotes: index 2 shows (3/99).
        assertEquals("(3/99) \"Ar-Rahim\"", shownName(details));
    }

    @Test
    public void detailsShowImageUrduEnglishAndMeaningOfTheChosenName() {
        Item_details details = openDetails(5);

        assertEquals("(6/99) \"As-Salam\"", shownName(details));
        assertEquals(Item_details.meanings[5],
                ((TextView) details.findViewById(R.id.text_fullmeaning)).getText().toString());
        assertEquals("Asma-ul-Husna", ((TextView) details.findViewById(R.id.textView1)).getText().toString());
        // The expected Urdu text is the string as shaped by com.c.a.b.a, not the raw letters.
        assertEquals(com.c.a.b.a("السلام"),
                ((TextView) details.findViewById(R.id.urdu_meaning)).getText().toString());
        ImageView image = details.findViewById(R.id.imageView2);
        // Image resources count from 1, so index 5 maps to name6.
        assertEquals(R.drawable.name6, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstAndLastJumpToTheEndsAndWriteTheIndexBack() {
        Item_details details = openDetails(40);

        // From 40, last jumps to 98 and writes 98 to Details.selectedIndex; first then writes 0.
        details.findViewById(R.id.last).performClick();
        assertEquals(98, Details.selectedIndex);
        assertEquals("(99/99) \"As-Sabur\"", shownName(details));
        assertTrue(((TextView) details.findViewById(R.id.text_fullmeaning)).getText().toString()
                .startsWith("The Patient One."));

        details.findViewById(R.id.first).performClick();
        assertEquals(0, Details.selectedIndex);
        assertEquals("(1/99) \"Allah\"", shownName(details));
    }

    @Test
    public void previousAndNextStepOnceAndHoldAtBothEnds() {
        Item_details details = openDetails(0);
        // At index 0, previous holds. Next steps to 1 but leaves selectedIndex at 0, since only
        // first and last write it back. At 98, next holds.
        details.findViewById(R.id.previous).performClick();
        assertEquals("(1/99) \"Allah\"", shownName(details));
        details.findViewById(R.id.next).performClick();
        assertEquals("(2/99) \"Ar-Rahman\"", shownName(details));
        assertEquals(0, Details.selectedIndex);

        details = openDetails(98);
        details.findViewById(R.id.next).performClick();
        assertEquals("(99/99) \"As-Sabur\"", shownName(details));
        details.findViewById(R.id.previous).performClick();
        assertEquals("(98/99) \"Ar-Rashid\"", shownName(details));
    }

    @Test
    public void swipeStepsOnlyWhenMovedMoreThanTenPixels() {
        Item_details details = openDetails(10);
        View page = details.findViewById(R.id.linear_details);
        View names = details.findViewById(R.id.name_details);

        // Moving 100 px left on the page steps forward, from 10 to 11. On the name block, 10 px
        // right does nothing and 11 px right steps back to 10, so a swipe must move strictly more
        // than 10 px.
        swipe(page, 200, 100);
        assertEquals("(12/99) \"Al-Khaliq\"", shownName(details));
        swipe(names, 100, 110);
        assertEquals("(12/99) \"Al-Khaliq\"", shownName(details));
        swipe(names, 100, 111);
        assertEquals("(11/99) \"Al-Mutakabbir\"", shownName(details));
    }

    @Test
    public void backClosesTheDetails() {
        Item_details details = openDetails(0);
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void recitationMovesWithThePlaybackPausesAndStartsAgainAfterTheEnd() {
        // Registered before the activity builds its MediaPlayer, so the shadow player knows the
        // recording is 99500 ms long.
        LaunchApp.registerRecording(RuntimeEnvironment.getApplication());
        play_name player = Robolectric.buildActivity(play_name.class).setup().get();
        TextView name = player.findViewById(R.id.name_text);
        assertTrue(name.getText().toString().startsWith("(1/99)"));

        player.playButton.performClick();
        assertEquals(R.drawable.pause_btn, shadowOf(player.playButton.getBackground()).getCreatedFromResId());
        // 1500 ms in lies between nameTimings[0] and nameTimings[1], so name 2 and image name2
        // show.
        idle(1500);
        assertTrue(name.getText().toString().startsWith("(2/99) "));
        assertEquals(R.drawable.name2,
                shadowOf(((ImageView) player.findViewById(R.id.name_image)).getDrawable()).getCreatedFromResId());

        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        // While paused, 3000 ms of idle time moves neither the position nor the name.
        idle(3000);
        assertTrue(name.getText().toString().startsWith("(2/99) "));

        player.playButton.performClick();
        // Resuming at 1500 ms, 97700 more ms reach 99200, which is past nameTimings[98] = 99000.
        // Name 99 shows, and the play icon is expected back.
        idle(97700);
        assertTrue(name.getText().toString().startsWith("(99/99) "));
        assertEquals(R.drawable.play_btn, shadowOf(player.playButton.getBackground()).getCreatedFromResId());

        // 1000 ms more passes the 99500 ms end, so the player stops. The next press then takes the
        // restart branch instead of pausing.
        idle(1000);
        player.playButton.performClick();
        assertTrue(name.getText().toString().startsWith("(1/99) "));
        // From position 0, 1100 ms reaches name 2 again.
        idle(1100);
        assertTrue(name.getText().toString().startsWith("(2/99) "));
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock and runs each task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
