/*
 * Holds one save record: seven weapon grades, seven matching "U" values, gold, `onPass`, hero
 * upgrade levels and `helpPass`. The full constructor also applies the hero and weapon values to
 * `HeroData` and `Weapon`. `toString` writes 22 values separated by '|' in the fixed order that
 * `GameData.readData` reads back by index.
 */
package com.belbezo.shougame.gamesave;

import com.belbezo.shougame.action.Imp.Weapon;

public class GameDataInfo {

	public static final byte UPPER = 9, GRADEUPPER = 10, PASS = 15,
			HEROUP = 5;
	public byte weaponGra_CL = 0, weaponGra_NU = 0, weaponGra_BI = 0,
			weaponGra_CR = 0, weaponGra_PA = 0, weaponGra_FI = 0,
			weaponGra_PU = 0;
	public byte weaponGra_CLU = 0, weaponGra_NUU = 0, weaponGra_BIU = 0,
			weaponGra_CRU = 0, weaponGra_PAU = 0, weaponGra_FIU = 0,
			weaponGra_PUU = (byte) (weaponGra_PU + UPPER);
	public int  gold = 0;
	public byte onPass = 1;
	public byte heroPom = 0, heroAtk = 0,heroHp=0,heroHpUp=0,heroWeapUP=1;
	public byte helpPass = 0;// 1 = 第一关教程已完成
	/**
	 * Leaves every default in place and does not touch `HeroData` or `Weapon`.
	 */
	public GameDataInfo() {

	}

	public GameDataInfo(byte weaponGra_CL, byte weaponGra_NU,
			byte weaponGra_BI, byte weaponGra_CR, byte weaponGra_PA,
			byte weaponGra_FI, byte weaponGra_PU, int gold, byte onPass,
			byte heroPom,byte heroAtk,byte heroHp,byte heroHpUp,byte heroWeapUP) {
		this.weaponGra_CL = weaponGra_CL;
		this.weaponGra_NU = weaponGra_NU;
		this.weaponGra_BI = weaponGra_BI;
		this.weaponGra_CR = weaponGra_CR;
		this.weaponGra_PA = weaponGra_PA;
		this.weaponGra_FI = weaponGra_FI;
		this.weaponGra_PU = weaponGra_PU;
		this.gold = gold;
		this.onPass = onPass;
		this.heroPom=heroPom;
		this.heroAtk=heroAtk;
		this.heroHp=heroHp;
		this.heroHpUp=heroHpUp;
		this.heroWeapUP=heroWeapUP;
		// Argument order here is attack, HP, HP-up, energy; `isUp` true also refills current HP
		// whenever HP levels are non-zero.
		HeroData.set(heroAtk, heroHp, heroHpUp, heroPom, true);
		Weapon.setWeaponGra(weaponGra_CL, weaponGra_NU, weaponGra_BI,
				weaponGra_CR, weaponGra_PA, weaponGra_FI, weaponGra_PU);
	}

	/**
	 * Sets only the seven "U" fields with no side effects and returns `this`, so it can be chained
	 * after the constructor.
	 */
	public final GameDataInfo setGameUseData(byte weaponGra_CL,
			byte weaponGra_NU, byte weaponGra_BI, byte weaponGra_CR,
			byte weaponGra_PA, byte weaponGra_FI, byte weaponGra_PU) {
		this.weaponGra_CLU = weaponGra_CL;
		this.weaponGra_NUU = weaponGra_NU;
		this.weaponGra_BIU = weaponGra_BI;
		this.weaponGra_CRU = weaponGra_CR;
		this.weaponGra_PAU = weaponGra_PA;
		this.weaponGra_FIU = weaponGra_FI;
		this.weaponGra_PUU = weaponGra_PU;
		return this;
	}

	@Override
	public String toString() {
		// The order must match `GameData.readData` indices; `helpPass` is last at index 21, and
		// older saves end before it.
		return weaponGra_CL + "|" + weaponGra_NU + "|" + weaponGra_BI + "|"
				+ weaponGra_CR + "|" + weaponGra_PA + "|" + weaponGra_FI + "|"
				+ weaponGra_PU + "|" + gold + "|" + onPass + "|" + heroPom+ "|"+heroAtk+
				"|"+heroHp+"|"+heroHpUp+"|"+heroWeapUP+"|"
				+
				weaponGra_CLU + "|" + weaponGra_NUU + "|" + weaponGra_BIU + "|"
				+ weaponGra_CRU + "|" + weaponGra_PAU + "|" + weaponGra_FIU + "|"
				+ weaponGra_PUU + "|" + helpPass + "|";
	}
}
