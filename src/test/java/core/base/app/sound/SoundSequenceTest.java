/*
 * Checks the listener contract of composite sounds with no audio backend: Part is a hand-driven
 * Sound whose start the composite triggers and whose end the test triggers, reporting through
 * Sound's report methods. The recorder turns each start callback into the index of the matching
 * part, found by identity, so one event list shows which part began and in what order a sequence
 * or random sound reported start, completion and stop.
 */
package core.base.app.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * When sequences and random sounds report start, completion and stop.
 */
public class SoundSequenceTest {

    /** A part that plays until the test ends it. */
    static class Part extends Sound {
        /**
         * Set by start and cleared by end or stop; tests read it directly to see which part is
         * running.
         */
        boolean playing;

        @Override
        void start() {
            playing = true;
            // Passing the part itself lets the recorder map it to its index.
            reportStart(this);
        }

        void end() {
            playing = false;
            reportComplete();
        }

        @Override
        public void stop() {
            // The guard makes stop report only for a playing part, so stopping an idle or ended
            // part adds no stop event.
            if (playing) {
                playing = false;
                reportStop();
            }
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }
    }

    /** Records the callbacks as "start:i", "complete", "stop" (i = index of the part). */
    static SoundListener recorder(final List<String> events, final Sound... parts) {
        return new SoundListener() {
            @Override
            public void onSoundStart(Sound sound) {
                // A start from any sound that is none of the given parts adds nothing.
                for (int i = 0; i < parts.length; i++) {
                    if (parts[i] == sound) {
                        events.add("start:" + i);
                    }
                }
            }

            @Override
            public void onComplete(Sound sound) {
                events.add("complete");
            }

            @Override
            public void onStopped(Sound sound) {
                events.add("stop");
            }
        };
    }

    @Test
    public void sequencePlaysItsPartsInOrderAndCompletesOnceAfterTheLast() {
        Part a = new Part();
        Part b = new Part();
        List<String> events = new ArrayList<String>();
        // The null between the parts is expected to be skipped: b starts as start:1 right after a
        // ends.
        SoundSequence sequence = new SoundSequence(a, null, b);
        sequence.setListener(recorder(events, a, b));

        sequence.play();
        assertTrue(a.playing && !b.playing);
        a.end();
        assertTrue(b.playing);
        b.end();
        assertEquals("[start:0, start:1, complete]", events.toString());
    }

    @Test
    public void stoppedSequenceReportsStopNotCompletion() {
        Part a = new Part();
        Part b = new Part();
        List<String> events = new ArrayList<String>();
        SoundSequence sequence = new SoundSequence(a, b);
        sequence.setListener(recorder(events, a, b));

        sequence.play();
        sequence.stop();
        // a was already stopped by the sequence; its late end must neither start b nor produce a
        // complete.
        a.end();
        assertEquals("[start:0, stop]", events.toString());
        assertTrue(!b.playing);
    }

    @Test
    public void randomSoundCompletesAfterTheOneItChose() {
        Part a = new Part();
        Part b = new Part();
        List<String> events = new ArrayList<String>();
        RandomSound random = new RandomSound(a, b);
        random.setListener(recorder(events, a, b));

        random.play();
        // Exactly one part starts and which one is random, so the test finds it from the playing
        // flags.
        Part chosen = a.playing ? a : b;
        assertTrue(a.playing != b.playing);
        assertEquals(1, events.size());
        chosen.end();
        // events.get(0) is the chosen part's start; the completion comes only after it ends, and
        // the size of 2 shows no other part started.
        assertEquals("complete", events.get(1));
        assertEquals(2, events.size());
    }
}
