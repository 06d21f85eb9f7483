/*
 * Gives one shared tidy-up game object whose asset type is AssetInfo.TYPE. The object is held only
 * weakly, so it can be collected and is rebuilt on the next request.
 */
package com.obmebex.lms.course.book.collect.tidyup;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class BookCollectTidyupGame extends BaseEnglishGame<BookCollectTidyupWorld, BookCollectTidyupAsset> {

	static private WeakReference<BookCollectTidyupGame> instance;

	/**
	 * @return 返回 BookCollectTidyupGame 类的单例。
	 */
	public static BookCollectTidyupGame getInstance() {
		// A reference that has been collected yields null, so a fresh game is made and stored.
		BookCollectTidyupGame game = (instance != null) ? instance.get() : null;

		if (game == null) {
			game = new BookCollectTidyupGame();
			instance = new WeakReference<BookCollectTidyupGame>(game);
		}

		return game;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
