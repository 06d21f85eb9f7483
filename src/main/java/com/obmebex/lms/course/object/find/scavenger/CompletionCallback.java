package com.obmebex.lms.course.object.find.scavenger;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CompletionCallback implements TweenCallback {

    final ShowItemTask task;

    CompletionCallback(ShowItemTask task) {
        this.task = task;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        task.container.stop();
        task.container.setAnimation("idle", false);
        task.container.play();
        task.container.setTouchable(true);

        // The container becomes clickable again and the find is counted. The game completes once
        // the finds reach the number of item names that have a container.
        int found = ++task.world.foundCount;
        if (found >= Math.min(task.world.itemNames.length, task.world.containerCount)) {
            task.world.onFinish();
        }
    }
}
