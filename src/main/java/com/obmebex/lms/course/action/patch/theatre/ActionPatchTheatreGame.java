/*
 * Supplies one lazily built theatre game through a weak reference, making a new one when none
 * exists or the previous one has been collected, and names its asset type.
 */
package com.obmebex.lms.course.action.patch.theatre;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * Flow controller
 */
public class ActionPatchTheatreGame extends BaseEnglishGame<ActionPatchTheatreWorld, ActionPatchTheatreAsset> {

	private static WeakReference<ActionPatchTheatreGame> instance = null;

	public static ActionPatchTheatreGame getInstance() {
		ActionPatchTheatreGame game = instance == null ? null : instance.get();
		if (game == null) {
			instance = new WeakReference<ActionPatchTheatreGame>(game = new ActionPatchTheatreGame());
		}
		return game;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
