/*
 * First callback in the grab chain, started by the rope-lowering tween in
 * ObjectFindCraneVehicle.grabEntity. When the claw has reached the object, it switches the claw
 * frame, centres the object under the claw and makes the object untouchable. It then starts one
 * delayed timeline that carries the vehicle and the object to this round's target position while
 * raising the claw and shortening the rope, and passes that timeline to ThrowCallback.
 */
package com.obmebex.lms.course.object.find.crane.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

class GrabCallback implements TweenCallback {
   final ObjectFindCraneVehicle vehicle;
   final ObjectFindCraneEntity entity;

   GrabCallback(ObjectFindCraneVehicle vehicle, ObjectFindCraneEntity entity) {
      this.vehicle = vehicle;
      this.entity = entity;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      // 8: tween completed
      if (type == 8) {
         vehicle.mClaw.setLevel(2);
         // Centres the object under the claw: a claw at x=100 with width 60 and an object of width
         // 40 gives 100+30-20 = 110.
         entity.setX(vehicle.mClaw.getX() + vehicle.mClaw.getWidth() / 2 - entity.getWidth() / 2);
         vehicle.mWorld.playSound("grab_1");
         entity.setTouchable(false);

         // The vehicle and the object are both shifted by this same distance, so the object stays
         // under the claw on the way to the round's target.
         float distanceToTarget = vehicle.mWorld.objectPositions[vehicle.mWorld.round].x - entity.getX();
         // The delay of DURATION_DROP / 2 (0.5 s) holds the grip briefly. Meanwhile the object
         // drops by MAX_ROPE_LENGTH - MIN_ROPE_LENGTH (377) in y, matching the claw's return to
         // its original y.
         Timeline.createParallel().push(Tween.to(vehicle, 1, ObjectFindCraneVehicle.DURATION_DROP).target(vehicle.getX() + distanceToTarget))
                 .push(Tween.to(entity, 3, ObjectFindCraneVehicle.DURATION_DROP).target(entity.getX() + distanceToTarget, entity.getY() - ObjectFindCraneVehicle.MAX_ROPE_LENGTH + ObjectFindCraneVehicle.MIN_ROPE_LENGTH))
                 .push(Tween.to(vehicle.mClaw, 2, ObjectFindCraneVehicle.DURATION_UP).target(vehicle.mOrgClawPosition.y))
                 .push(Tween.to(vehicle.mRope, 10, ObjectFindCraneVehicle.DURATION_UP).target(ObjectFindCraneVehicle.MIN_ROPE_LENGTH))
                 .delay(ObjectFindCraneVehicle.DURATION_DROP / 2).start(vehicle.getWorld().getTweenManager())
                 .setCallback(new ThrowCallback(this));
      }
   }
}
