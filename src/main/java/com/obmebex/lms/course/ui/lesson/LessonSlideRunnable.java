/*
 * Finishes a lesson slide. It steps the world's current letter by one character, detaches the
 * outgoing tile set and reloads its tiles' assets. It then installs the incoming set and has the
 * world load the new letter.
 */
package com.obmebex.lms.course.ui.lesson;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.course.ui.lesson.entity.UiLessonEntity;

class LessonSlideRunnable implements Runnable {
    final LessonSlideCallback callback;

    LessonSlideRunnable(LessonSlideCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Direction 1 moves forward and any other value moves back. For example, "c" becomes "d"
        // for direction 1 and "b" otherwise. Only the first character is used.
        if (this.callback.direction == 1) {
            this.callback.world.currentLetter = String.valueOf((char) (this.callback.world.currentLetter.charAt(0) + 1));
        } else {
            this.callback.world.currentLetter = String.valueOf((char) (this.callback.world.currentLetter.charAt(0) - 1));
        }

        // The old set is detached before lessonSet is overwritten. After the overwrite, the world
        // holds no reference to the old set.
        this.callback.world.lessonSet.detach();

        for (Entity lesson : this.callback.world.lessonSet.getEntities()) {
            if (lesson instanceof UiLessonEntity) {
                ((UiLessonEntity) lesson).reloadAsset();
            }
        }

        this.callback.world.lessonSet = this.callback.set;
        this.callback.world.getSoundFor(this.callback.world.currentLetter);
    }
}
