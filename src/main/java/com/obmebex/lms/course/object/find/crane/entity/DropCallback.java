/*
 * Third of four chained tween callbacks in the crane's grab sequence. When the throw timeline
 * completes, it sends the grabbed object behind the other entities and turns touch back on. It
 * then runs two parallel half-DURATION_DROP tweens on the object and hands the finished timeline
 * to SettleCallback. It reaches the vehicle and the object through the ThrowCallback and
 * GrabCallback chain it holds.
 */
package com.obmebex.lms.course.object.find.crane.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

class DropCallback implements TweenCallback {
   /**
    * The previous link in the chain, kept so the vehicle and grabbed entity stay reachable without
    * copying them.
    */
   final ThrowCallback throwCallback;

   DropCallback(ThrowCallback throwCallback) {
      this.throwCallback = throwCallback;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      // 8: tween completed
      if (type == 8) {
         throwCallback.grab.entity.setZOrder(-1);//put dropped object behind
         // Touch comes back here, before the settle tweens finish, so the player can act while the
         // object is still settling.
         throwCallback.grab.vehicle.getWorld().enableTouch();
         Timeline.createParallel().push(Tween.to(throwCallback.grab.entity, 2, ObjectFindCraneVehicle.DURATION_DROP / 2).target(170.0F))
                 .push(Tween.to(throwCallback.grab.entity, 7, ObjectFindCraneVehicle.DURATION_DROP / 2).target(1))
                 .start(throwCallback.grab.vehicle.getWorld().getTweenManager())
                 .setCallback(new SettleCallback(this));
      }
   }

}
