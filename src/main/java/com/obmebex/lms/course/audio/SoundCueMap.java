/*
 * Indexes SoundCueEntry rows by lowercased scene and event, and plays sound effects or music when
 * game events arrive. onEvent looks up the row for the current game name and the event, then
 * chooses music or sound by kind, and looping or one-shot by loop. playSceneSounds starts every
 * SOUND row of the current scene at once, without using the map. getInstance lazily creates one
 * shared map, which loads the table once in its constructor.
 */
package com.obmebex.lms.course.audio;

import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.lms.course.BaseEnglishWorld;

import java.util.HashMap;

public class SoundCueMap implements GameEventListener {

	public final static String TYPE_SOUND = "SOUND";
	public final static String TYPE_MUSIC = "MUSIC";
	public final static String VALUE_TRUE = "TRUE";
	public final static String VALUE_FALSE = "FALSE";

	private static SoundCueMap instance;

	public static SoundCueMap getInstance() {
		if (instance == null) {
			instance = new SoundCueMap();
		}
		return instance;
	}

	private HashMap<String, SoundCueEntry> entries = new HashMap<>();

	public SoundCueMap() {
		load();
	}

	private void load() {
		entries.clear();
		int count = SoundCueEntry.count();
		for (int i = 0; i < count; i++) {
			SoundCueEntry entry = SoundCueEntry.at(i);
			// Rows with an empty scene or event are not indexed, and duplicate keys keep the last
			// row.
			if (entry.scene.equals("") || entry.event.equals("")) {
				continue;
			}

			entries.put(key(entry.scene, entry.event), entry);
		}
	}

	public SoundCueEntry find(String scene, String event) {
		return entries.get(key(scene, event));
	}

	/**
	 * 播放当前场景需要播放的声音
	 */
	public void playSceneSounds(GameWorld world) {
		BaseEnglishWorld game = (BaseEnglishWorld) world;
		String scene = game.getGame().getName();
		// Scans the raw table rather than the map, so the scene must match exactly, with case, and
		// rows with an empty event are included.
		int count = SoundCueEntry.count();
		for (int i = 0; i < count; i++) {
			SoundCueEntry entry = SoundCueEntry.at(i);
			if (entry.scene.equals(scene) && entry.kind.equals(TYPE_SOUND)) {
				// loop is compared with "false" ignoring case, and any other value, including
				// empty, loops.
				if (entry.loop.toLowerCase().equals(VALUE_FALSE.toLowerCase())) {
					game.playSound(entry.asset);
				} else {
					game.playSound(entry.asset, null, true);
				}
			}
		}
	}

	private String key(String scene, String event) {
		return scene.toLowerCase() + ":" + event.toLowerCase();
	}

	@Override
	public void onEvent(GameWorld world, String name, String... args) {
		BaseEnglishWorld game = (BaseEnglishWorld) world;
		String scene = game.getGame().getName();
		SoundCueEntry entry = find(scene, name);
		if (entry != null) {
			if (entry.asset.equals("")) {
				return;
			}
			// Any kind other than exactly "SOUND", including "MUSIC" or a lowercase "sound", takes
			// the music branch.
			if (!entry.kind.equals(TYPE_SOUND)) {

				// Assets whose names start with "bg_" pass true as the third argument to loopMusic
				// and playMusic.
				boolean soloMusic = entry.asset.startsWith("bg_");

				if (!entry.loop.toLowerCase().equals(VALUE_FALSE.toLowerCase())) {
					game.loopMusic(entry.asset, null, soloMusic);
				} else {
					game.playMusic(entry.asset, null, soloMusic, 1.0f);
				}
			} else {
				if (!entry.loop.toLowerCase().equals(VALUE_FALSE.toLowerCase())) {
					game.playSound(entry.asset, null, true);
				} else {
					// One-shot sounds play at an explicit 1.0f, while looping sounds pass null.
					game.playSound(entry.asset, 1.0f);
				}
			}
		}
	}
}
