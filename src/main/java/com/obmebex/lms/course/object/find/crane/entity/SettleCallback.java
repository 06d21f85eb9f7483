/*
 * Last callback in the grab chain. When the drop-settle timeline completes, it plays the drop
 * sound, adds the grabbed object to the world's object collection and advances the world to the
 * next round.
 */
package com.obmebex.lms.course.object.find.crane.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class SettleCallback implements TweenCallback {
   final DropCallback dropCallback;

   SettleCallback(DropCallback dropCallback) {
      this.dropCallback = dropCallback;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      // 8: tween completed
      if (type == 8) {
         dropCallback.throwCallback.grab.vehicle.mWorld.playSound("drop_6");
         // The object is added before nextRound runs, so the next round sees it in the collection.
         dropCallback.throwCallback.grab.vehicle.mWorld.objects.add(dropCallback.throwCallback.grab.entity);
         dropCallback.throwCallback.grab.vehicle.mWorld.nextRound();
      }
   }
}
