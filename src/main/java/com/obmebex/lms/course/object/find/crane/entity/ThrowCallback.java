package com.obmebex.lms.course.object.find.crane.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.a;
import aurelienribon.tweenengine.c_2;
import aurelienribon.tweenengine.e_2;

/**
 * After the carry, opens the claw (level 1) and starts the throw tweens. DropCallback takes over
 * when the timeline completes.
 */
class ThrowCallback implements e_2 {
   final GrabCallback grab;

   ThrowCallback(GrabCallback grab) {
      this.grab = grab;
   }

   @Override
   public void a(int type, a source) {
      // 8: tween completed
      if (type == 8) {
         grab.vehicle.mClaw.setLevel(1);
         grab.vehicle.mWorld.playSound("throw_2");
         // Started outside the timeline, so its end does not trigger DropCallback.
         c_2.a(grab.entity, 4, 1f).d(-720).a(grab.vehicle.getWorld().getTweenManager());
         Timeline.C().a(c_2.c(grab.entity, 2, ObjectFindCraneVehicle.DURATION_DROP / 2).d(-100.0F))
                 .a(c_2.c(grab.entity, 7, ObjectFindCraneVehicle.DURATION_DROP / 2).d(0.5f))
                 .a(grab.vehicle.getWorld().getTweenManager())
                 .a(new DropCallback(this));
      }
   }

}
