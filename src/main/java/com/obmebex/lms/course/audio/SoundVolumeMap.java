/*
 * Supplies per-sound volumes by parsing every SoundVolumeEntry row into a name-to-float map once,
 * at construction, and falling back to 1.0f for names it does not hold.
 */
package com.obmebex.lms.course.audio;

import core.engine.asset.audio.VolumeProvider;

import java.util.HashMap;

public class SoundVolumeMap implements VolumeProvider {

	public static SoundVolumeMap instance;

	public static SoundVolumeMap getInstance() {
		if (instance == null) {
			instance = new SoundVolumeMap();
		}
		return instance;
	}

	private HashMap<String, Float> volumes = new HashMap<>();

	public SoundVolumeMap() {
		volumes.clear();
		int count = SoundVolumeEntry.count();
		for (int i = 0; i < count; i++) {
			SoundVolumeEntry entry = SoundVolumeEntry.at(i);
			if (entry.name.equals("") || entry.volume.equals("")) {
				continue;
			}

			volumes.put(entry.name, Float.parseFloat(entry.volume));
		}
	}

	@Override
	public float getVolume(String name) {
		// Lookup is exact and case-sensitive: getVolume("button_2") gives 0.3f, while "Button_2"
		// or an unknown name gives 1.0f.
		if (volumes.containsKey(name)) {
			return volumes.get(name).floatValue();
		} else {
			return 1.0f;
		}
	}
}
