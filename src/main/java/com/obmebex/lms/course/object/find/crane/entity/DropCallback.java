package com.obmebex.lms.course.object.find.crane.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.a;
import aurelienribon.tweenengine.c_2;
import aurelienribon.tweenengine.e_2;

/**
 * Runs after the throw. It resumes the game and starts the settle tweens, which lead to
 * SettleCallback.
 */
class DropCallback implements e_2 {
   final ThrowCallback throwCallback;

   DropCallback(ThrowCallback throwCallback) {
      this.throwCallback = throwCallback;
   }

   @Override
   public void a(int type, a source) {
      // 8: tween completed
      if (type == 8) {
         throwCallback.grab.entity.setZOrder(-1);//put dropped object behind
         // Resumed here rather than in SettleCallback, so the game resumes before the settle
         // timeline completes.
         throwCallback.grab.vehicle.getWorld().resumeGame();
         Timeline.C().a(c_2.c(throwCallback.grab.entity, 2, ObjectFindCraneVehicle.DURATION_DROP / 2).d(170.0F))
                 .a(c_2.c(throwCallback.grab.entity, 7, ObjectFindCraneVehicle.DURATION_DROP / 2).d(1))
                 .a(throwCallback.grab.vehicle.getWorld().getTweenManager())
                 .a(new SettleCallback(this));
      }
   }

}
