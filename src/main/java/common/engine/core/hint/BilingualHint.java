package common.engine.core.hint;

import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundSequence;

/**
 * The guide of a game told in two languages: the Chinese voice, then the English one. The family
 * games play it when both players are ready.
 */
public class BilingualHint extends SoundSequence {

    public BilingualHint(SoundClip chinese, SoundClip english) {
        super(chinese, english);
    }
}
