/*
 * Abstract game type with no members that ties FamilyGameBaseWorld and FamilyGameBaseAsset to
 * BaseEnglishGame.
 */
package com.obmebex.lms.course.family.base;

import com.obmebex.lms.course.BaseEnglishGame;

public abstract class FamilyGameBaseGame<W extends FamilyGameBaseWorld, A extends FamilyGameBaseAsset> extends BaseEnglishGame<W, A> {

}
