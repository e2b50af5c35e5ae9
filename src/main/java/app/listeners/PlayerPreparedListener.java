/*
 * Starts a MediaPlayer once its asynchronous preparation finishes, with an integer action choosing
 * how the captured target object is read. The constructor stores the action and the target, and
 * onPrepared casts the target to match the action before starting playback. Actions 0 through 22
 * treat the target as the MediaPlayer itself. Any other action treats it as a SecondActivity,
 * starts that activity's player and then attaches a SecondReplayListener to handle completion.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.SecondActivity;

/**
 * Holds only the two final fields set at construction, so a callback carries nothing over from an
 * earlier one.
 */
public final class PlayerPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
   /**
    * Held as Object and cast in onPrepared; the type it must have depends on action, MediaPlayer
    * for 0 to 22 and SecondActivity for every other value.
    */
   public final Object target;
   /**
    * Selects the switch branch; any value below 0 or above 22, e.g. -1 or 23, reaches the default
    * branch.
    */
   public final int action;
   /**
    * Stores both values without checking that they match, so a target of the wrong type only fails
    * later, as a ClassCastException thrown inside onPrepared.
    */
   public PlayerPreparedListener(int action,Object target){
      this.action = action;
      this.target = target;
   }
   @Override
   public final void onPrepared(MediaPlayer mediaPlayer){
      // every action except the last starts the captured player once it is ready
      switch (action) {
         // The callback's mediaPlayer argument is never read; each case starts the player captured
         // in target, which is the prepared player only when the caller registered this listener
         // on that same instance.
         case 0: {
            // actions 0 through 22 all need a MediaPlayer target; the numbers that pick one
            // of them do not affect playback
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 1: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 2: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 3: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 4: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 5: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 6: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 7: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 8: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 9: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 10: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 11: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 12: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 13: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 14: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 15: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 16: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 17: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 18: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 19: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 20: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 21: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         case 22: {
            MediaPlayer player = (MediaPlayer) target;
            player.start();
         }
         break;
         default: {
            // This cast throws ClassCastException when a MediaPlayer was passed with an action
            // outside 0 to 22.
            SecondActivity secondActivity = (SecondActivity) target;
            secondActivity.player.start();
            // The completion listener is set after start() and is built from the activity rather
            // than the player; each time this callback runs, it installs a new
            // SecondReplayListener.
            secondActivity.player.setOnCompletionListener(new SecondReplayListener(secondActivity));
         }
      }
   }
}
