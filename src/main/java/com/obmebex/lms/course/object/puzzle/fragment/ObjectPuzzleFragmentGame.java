/*
 * Supplies the fragment game through getInstance, which keeps it in a weak reference and builds a
 * new one whenever none was made or the previous one has been collected.
 */
package com.obmebex.lms.course.object.puzzle.fragment;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectPuzzleFragmentGame extends BaseEnglishGame<ObjectPuzzleFragmentWorld, ObjectPuzzleFragmentAsset> {

	private static WeakReference<ObjectPuzzleFragmentGame> instance;

	public static ObjectPuzzleFragmentGame getInstance() {
		ObjectPuzzleFragmentGame wr = (instance == null) ? null : instance.get();
		if (wr == null) {
			wr = new ObjectPuzzleFragmentGame();
			instance = new WeakReference<ObjectPuzzleFragmentGame>(wr);
		}
		return wr;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
