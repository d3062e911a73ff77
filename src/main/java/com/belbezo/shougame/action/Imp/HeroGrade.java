/*
 * Holds a hero's numbers: hit points and their cap, normal and explosion attack, an explosion
 * amount and a score; setHeroGrade overwrites all of them except the score.
 */
package com.belbezo.shougame.action.Imp;

public class HeroGrade {
	public int  Hp_Max;//最大生命值
	public float Hp;//生命值
	
	public int ATK;//攻击力
	public int ATK_Bom;//爆炸攻击力
	
	public float bom;//记录爆炸量
	
	public static final int Bom = 1000;
	
	public int points;//计分
	
	public HeroGrade(int hp, int hp_Max, int aTK, int aTK_Bom, int bom) {
		super();
		Hp = hp;
		Hp_Max = hp_Max;
		ATK = aTK;
		ATK_Bom = aTK_Bom;
		this.bom = bom;
	}
	
	public HeroGrade() {
		
	}

	public void setHeroGrade(float hp, int hp_Max, int aTK, int aTK_Bom, int bom) {
		Hp = hp;
		Hp_Max = hp_Max;
		ATK = aTK;
		ATK_Bom = aTK_Bom;
		this.bom = bom;
	}
}
