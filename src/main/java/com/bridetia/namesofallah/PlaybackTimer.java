package com.bridetia.namesofallah;

import android.os.CountDownTimer;

public final class PlaybackTimer {
    play_name player;
    TickTimer timer;
    long totalMillis = 10000;
    long intervalMillis = 10;
    long lastPosition = 0;
    PlaybackTimer(play_name activity) {
    	
        this.player = activity;
       // 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms, small enough that the int product does not
       // overflow before widening to long.
       this.totalMillis = 5*24*60*60*1000;// five days
        this.intervalMillis = 10;
        // The timer is created here but not started.
        timer = new TickTimer(totalMillis, intervalMillis);
    }

    public final class TickTimer extends CountDownTimer {
        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        /**
         * Runs about every 10 ms. nameTimings[i] is the playback position in ms at which name i's
         * recitation ends and name i+1's begins.
         */
        @Override
        public void onTick(long millisUntilFinished) {

            // Advance to the next name once playback passes the next name's start position
            if(player.mediaPlayer.isPlaying() && player.mediaPlayer.getCurrentPosition() >= player.nameTimings[player.currentIndex])
            {
                
                // Advancing stops at index 98. After that, every tick while playing resets the
                // play button and draws name 98 again.
                if(player.currentIndex<98)
                {      
                player.currentIndex++;
                
                }
                else
                	player.playButton.setBackgroundResource(R.drawable.play_btn);
               
          
                player.showImage(player.currentIndex);
                player.showName(player.currentIndex);
             
                
            }
            


        }
        @Override
        public void onFinish() {
        }

    }


}
