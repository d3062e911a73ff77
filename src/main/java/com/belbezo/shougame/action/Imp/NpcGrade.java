/*
 * Holds an NPC's hit points, maximum hit points and two attack values; the no-argument constructor
 * starts both hit point fields at 1000.
 */
package com.belbezo.shougame.action.Imp;

public class NpcGrade {
	public float Hp=1000;
	public int Hp_Max=1000;
	public int ATK;
	public int ATK_Bom;
	public NpcGrade(){
		super();
	}
	public NpcGrade(int Hp,int Hp_Max,int ATK,int ATK_Bom){
		this.Hp=Hp;
		this.Hp_Max=Hp_Max;
		this.ATK=ATK;
		this.ATK_Bom=ATK_Bom;
	}
	public void setGrade(float Hp,int Hp_Max,int ATK,int ATK_Bom){
		this.Hp=Hp;
		this.Hp_Max=Hp_Max;
		this.ATK=ATK;
		this.ATK_Bom=ATK_Bom;
	}
}
