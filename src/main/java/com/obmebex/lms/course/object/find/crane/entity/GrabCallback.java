package com.obmebex.lms.course.object.find.crane.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.a;
import aurelienribon.tweenengine.c_2;
import aurelienribon.tweenengine.e_2;

/**
 * Starts once the rope reaches full length. It closes the claw, centres the entity under it, and
 * carries both to this round's drop position.
 */
class GrabCallback implements e_2 {
   final ObjectFindCraneVehicle vehicle;
   final ObjectFindCraneEntity entity;

   GrabCallback(ObjectFindCraneVehicle vehicle, ObjectFindCraneEntity entity) {
      this.vehicle = vehicle;
      this.entity = entity;
   }

   @Override
   public void a(int type, a source) {
      // 8: tween completed
      if (type == 8) {
         vehicle.mClaw.setLevel(2);
         entity.setX(vehicle.mClaw.getX() + vehicle.mClaw.getWidth() / 2 - entity.getWidth() / 2);
         vehicle.mWorld.playSound("grab_1");
         // The grabbed entity takes no further touches.
         entity.setTouchable(false);

         // The crane and the entity shift by the same distance, so the entity stays under the
         // claw.
         float distanceToTarget = vehicle.mWorld.objectPositions[vehicle.mWorld.round].x - entity.getX();
         // The entity's y drops by 377 (MAX - MIN) as the claw returns to its start y.
         Timeline.C().a(c_2.c(vehicle, 1, ObjectFindCraneVehicle.DURATION_DROP).d(vehicle.getX() + distanceToTarget))
                 .a(c_2.c(entity, 3, ObjectFindCraneVehicle.DURATION_DROP).a(entity.getX() + distanceToTarget, entity.getY() - ObjectFindCraneVehicle.MAX_ROPE_LENGTH + ObjectFindCraneVehicle.MIN_ROPE_LENGTH))
                 .a(c_2.c(vehicle.mClaw, 2, ObjectFindCraneVehicle.DURATION_UP).d(vehicle.mOrgClawPosition.y))
                 .a(c_2.c(vehicle.mRope, 10, ObjectFindCraneVehicle.DURATION_UP).d(ObjectFindCraneVehicle.MIN_ROPE_LENGTH))
                 .a(ObjectFindCraneVehicle.DURATION_DROP / 2).a(vehicle.getWorld().getTweenManager())
                 .a(new ThrowCallback(this));
      }
   }
}
