/*
 * Builds a case-insensitive lookup of CueEntry rows keyed by scene and event, and acts as a game
 * event listener that plays a voice line for each matching event. On each event, onEvent uses the
 * current game's name as the scene, finds the row, and passes its asset string to resolve. resolve
 * turns that string into a Sound tree: sequences, random groups, instruction sounds, localized
 * sounds, or plain sounds with filled placeholders. The table is read only once, in the
 * constructor, so the map reflects the rows present at construction.
 */
package com.obmebex.lms.course.audio;

import core.base.app.sound.RandomSound;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundSequence;

import com.obmebex.gdx.game.Game;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.BaseEnglishWorld;

import java.util.HashMap;

public class DialogueCueMap implements GameEventListener {

	private static DialogueCueMap instance;

	public static DialogueCueMap getInstance() {
		if (instance == null) {
			instance = new DialogueCueMap();
		}
		return instance;
	}
	
	private HashMap<String, CueEntry> entries = new HashMap<>();

	public DialogueCueMap() {
		load();
	}

	private void load() {
		entries.clear();
		int count = CueEntry.count();
		for (int i = 0; i < count; i++) {
			CueEntry entry = CueEntry.at(i);
			// Rows with an empty scene or event are never indexed, and a later row with the same
			// lowercased key replaces an earlier one.
			if (entry.scene.equals("") || entry.event.equals("")) {
				continue;
			}

			entries.put(key(entry.scene, entry.event), entry);
		}
	}

	public CueEntry find(String scene, String event) {
		return entries.get(key(scene, event));
	}
	
	@Override
	public void onEvent(GameWorld world, String name, String... args) {
		// The world must be a BaseEnglishWorld, or the cast throws ClassCastException.
		BaseEnglishWorld game = (BaseEnglishWorld) world;
		String scene = game.getGame().getName();
		CueEntry entry = find(scene, name);
		if (entry != null) {
			// An empty asset means the cue matches but plays nothing.
			if (!entry.asset.equals("")) {
				game.playVoice(resolve(game, entry.asset));
			}
		}
	}

	/**
	 * Lowercasing both parts makes lookups case-insensitive, for example key("Zoo", "Start") gives
	 * "zoo:start".
	 */
	private String key(String scene, String event) {
		return scene.toLowerCase() + ":" + event.toLowerCase();
	}
	
	// ";" separates a sequence, "," separates a group; each item is resolved recursively
	private Sound resolve(BaseEnglishWorld world, String soundName) {

		BaseEnglishAsset asset = world.getAsset();
		Game game = world.getGame();
		// ";" is checked before ",", so "a,b;c" becomes a sequence of [random(a,b), c] rather than
		// a random group of sequences.
		if (soundName.contains(";")) {
			String[] soundItems = soundName.split(";");
			SoundSequence sequence = new SoundSequence();
			for (int i = 0; i < soundItems.length; i++) {
				Sound audioAsset = resolve(world, soundItems[i].trim());
				sequence.add(audioAsset);
			}
			return sequence;
		} else if (soundName.contains(",")) {
			String[] soundItems = soundName.split(",");
			RandomSound group = new RandomSound();
			for (int i = 0; i < soundItems.length; i++) {
				Sound audioAsset = resolve(world, soundItems[i].trim());
				group.add(audioAsset);
			}
			return group;
		} else if (soundName.contains("[instruction]")) {
			// The marker is removed and the rest of the name is passed to getInstructionSound, so
			// "[instruction]hello" looks up "hello".
			soundName = soundName.replace("[instruction]", "");
			return asset.getInstructionSound(soundName);
		} else if (soundName.startsWith("i_") || soundName.startsWith("v_")) {
			return asset.getLocalizedSound(soundName);
		} else {
			// Only plain names get placeholder filling; the arguments come from the game, not from
			// the event's args.
			if (soundName.contains("{")) {
				soundName = fillPlaceholders(soundName, game.getArguments());
			}
			return asset.getSound(soundName);
		}
	}

    private String fillPlaceholders(String text, String[] args) {
        if (text != null && args != null) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    continue;
                }
                // Each "{i}" is replaced with args[i], for example "cat_{0}" with args ["big"]
                // gives "cat_big". Because replaceAll reads the argument as a replacement pattern,
                // "$" and "\" in it have special meaning.
                text = text.replaceAll("\\{" + i + "\\}", args[i]);
            }
        }
        return text;
    }
}
