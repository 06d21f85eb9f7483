/*
 * Second callback in the grab chain. When the carry timeline completes, it sets the claw to frame
 * 1 and plays the throw sound. It then starts two things: a one-second tween of type 4 on the
 * object, and a parallel half-drop timeline that hands off to DropCallback.
 */
package com.obmebex.lms.course.object.find.crane.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

class ThrowCallback implements TweenCallback {
   final GrabCallback grab;

   ThrowCallback(GrabCallback grab) {
      this.grab = grab;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      // 8: tween completed
      if (type == 8) {
         grab.vehicle.mClaw.setLevel(1);
         grab.vehicle.mWorld.playSound("throw_2");
         // Tween.from starts the object at -720 and tweens back to its current value. This tween
         // is not part of the timeline, so DropCallback does not wait for it.
         Tween.from(grab.entity, 4, 1f).target(-720).start(grab.vehicle.getWorld().getTweenManager());
         Timeline.createParallel().push(Tween.to(grab.entity, 2, ObjectFindCraneVehicle.DURATION_DROP / 2).target(-100.0F))
                 .push(Tween.to(grab.entity, 7, ObjectFindCraneVehicle.DURATION_DROP / 2).target(0.5f))
                 .start(grab.vehicle.getWorld().getTweenManager())
                 .setCallback(new DropCallback(this));
      }
   }

}
