package com.obmebex.lms.course.object.find.scavenger;

import aurelienribon.tweenengine.a;
import aurelienribon.tweenengine.e_2;

class CompletionCallback implements e_2 {

    final ShowItemTask task;

    CompletionCallback(ShowItemTask task) {
        this.task = task;
    }

    @Override
    public void a(int type, a<?> source) {
        task.container.stop();
        task.container.setAnimation("idle", false);
        task.container.play();
        task.container.setTouchable(true);

        // The container becomes clickable again and the find is counted. The game completes once
        // the finds reach the number of item names.
        int found = ++task.world.foundCount;
        if (found >= task.world.itemNames.length) {
            task.world.onComplete();
        }
    }
}
