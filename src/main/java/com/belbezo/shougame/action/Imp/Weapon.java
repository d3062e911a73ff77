/*
 * Turns seven weapon grades into attack values and proc odds, then applies a swing to the NPCs it
 * touches. setWeaponGra must run first: it fills static fields that are shared by every call, and
 * until then the attack values keep their initializer defaults. atkNpc sets the hero's attack
 * rectangle from position and facing, or places a boomerang, and then calls loadWeapon. loadWeapon
 * checks each NPC's Hit_R against hero.ATK_RQ1, deals damage, adds to UnPlay.point3_, records the
 * use through WeapUseData and lowers the per-use counters kept in XuanGuan.data.
 */
package com.belbezo.shougame.action.Imp;

import com.belbezo.shougame.action.ARPG;
import com.belbezo.shougame.effect.DeadlyEffect6;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamesave.WeapUseData;
import com.belbezo.shougame.gamestate.UnPlay;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;

public class  Weapon
{
	public static final byte CLUB = 1;//木棒
	public static final byte NUNCHAKUS = 2;//双节棍
	public static final byte BITTER = 3;//飞镖
	public static final byte CRUTCH = 4;//拐杖
	
	public static final byte PAN = 5;//平底锅
	public static final byte FISTS = 6;//拳套
	public static final byte PUNCH = 7;//普通拳头
	
	public static final byte EMPTY_HAND = 8;//空手
	
	/**
	 * A grade equal to this value selects the fixed full-grade attack and odds in setWeaponGra
	 * instead of the linear formula.
	 */
	private static final byte ATKFULLGRADE = 10;
	
	public static final byte ATKSTA1 = 1;
	public static final byte ATKSTA2 = 2;
	public static final byte ATKSTA3 = 3;
	public static final byte ATKSTA4 = 4;
	
	/**
	 * Grades last passed to setWeaponGra. The odds formulas and the punch roll in loadWeapon read
	 * them.
	 */
	private static byte weaponGra_CL;
	private static byte weaponGra_NU;
	private static byte weaponGra_BI;
	private static byte weaponGra_CR;
	private static byte weaponGra_PA;
	private static byte weaponGra_FI;
	private static byte weaponGra_PU;
	
	/**
	 * Per-weapon multipliers for grades below full. setWeaponGra adds grade × a weapon-specific
	 * step to each one.
	 */
	private final static float wpAtk_CL = 1.6f;
	private final static float wpAtk_NU = 1.5f;
	private final static float wpAtk_BI = 1.9f;
	private final static float wpAtk_CR = 2.0f;
	private final static float wpAtk_PA = 3.2f;
	private final static float wpAtk_FI = 2.8f;
	private final static float wpAtk_PU = 1.8f;
	
	/**
	 * Percent thresholds rebuilt by setWeaponGra. Some can exceed 100: odds_PU is 150 at full
	 * grade.
	 */
	public static int odds_CL;
	public static int odds_NU;
	public static int odds_BI;
	public static int odds_CR;
	public static int odds_PA;
	public static int odds_FI;
	public static int odds_PU;
	
	/**
	 * Base attack for every weapon. It is 88 unless the map is infinite, in which case it becomes
	 * HeroData.heroAtk + 22.
	 */
	private static int WEAPONATK = 88;
	                                                                                        
	/**
	 * The club starts at 1.4 × 88 = 123.2, not wpAtk_CL × 88, until setWeaponGra overwrites it.
	 */
	public static float wpAtkO_CL = 1.4f * WEAPONATK;
	public static float wpAtkO_NU = wpAtk_NU * WEAPONATK;
	public static float wpAtkO_BI = wpAtk_BI * WEAPONATK;
	public static float wpAtkO_CR = wpAtk_CR * WEAPONATK;
	public static float wpAtkO_PA = wpAtk_PA * WEAPONATK;
	public static float wpAtkO_FI = wpAtk_FI * WEAPONATK;
	public static float wpAtkO_PU = wpAtk_PU * WEAPONATK;
	
	
	/**
	 * Two-slot ring for the fists blast effect. de6Index wraps back to 0 when it reaches 2.
	 */
	public static DeadlyEffect6 de6[] = new DeadlyEffect6[2];
	public static byte de6Index = 0;
	
	/**
	 * Ring of five boomerangs reused by throws. Each slot must be filled before atkNpc reaches it,
	 * or setPosition throws NullPointerException.
	 */
	public final static Boomerang bm[] = new Boomerang[5];
	private static byte bmIndex = 0;
	
	/**
	 * Club attack box offsets from the hero, scaled through Utils from fixed layout values. The
	 * crutch and pan reuse this box.
	 */
	private final static float CLR_L = Utils.getContentW800(53);
	private final static float CLR_T = Utils.getContentH480(17);
	private final static float CLR_R = Utils.getContentW800(242);
	private final static float CLR_B = Utils.getContentH480(172);
	
	private final static float NUR_L = Utils.getContentW800(61);
	private final static float NUR_T = Utils.getContentH480(29);
	
	private final static float NUR_R = Utils.getContentW800(253);
	private final static float NUR_B = Utils.getContentH480(154);
	
	private final static float BIR_L = Utils.getContentW800(75);
	private final static float BIR_T = Utils.getContentH480(72);


	public Weapon()
	{
		
	}
	
	public Weapon(byte weaponIndex)
	{
		
	}
	/**
	 * Base percentage that each weapon's odds formula offsets.
	 */
	private final static int odds_MIN = 20;
	
	/**
	 * Recomputes the base attack, then each weapon's attack and odds from its grade. Example with
	 * a club grade of 3 on a finite map: attack is 88 × (1.6 + 3 × 0.14) = 88 × 2.02 = 177.76, and
	 * odds_CL is 20 + 5 + 3 × 7 = 46. At grade 10 the club gets 88 × 1.8 = 158.4 and odds of 100.
	 */
	public final static void setWeaponGra(byte weaponGra_CL,byte weaponGra_NU,byte weaponGra_BI,byte weaponGra_CR,
			                              byte weaponGra_PA,byte weaponGra_FI,byte weaponGra_PU)
	{
		final int odds_MAX = 30;
		
		Weapon.weaponGra_CL = weaponGra_CL;
		Weapon.weaponGra_NU = weaponGra_NU;
		Weapon.weaponGra_BI = weaponGra_BI;
		Weapon.weaponGra_CR = weaponGra_CR;
		Weapon.weaponGra_PA = weaponGra_PA;
		Weapon.weaponGra_FI = weaponGra_FI;
		Weapon.weaponGra_PU = weaponGra_PU;
		
		// WEAPONATK must be set before the attack formulas below, because each of them multiplies
		// by it.
		if(Map.isInfinite)
		{
			WEAPONATK = HeroData.heroAtk + 22;
		}
		else
		{
			WEAPONATK = 88;
		}
		
		if(Weapon.weaponGra_CL != ATKFULLGRADE)
		{
			wpAtkO_CL = WEAPONATK * (wpAtk_CL + weaponGra_CL * 0.14f);
		}
		else
		{
			wpAtkO_CL = WEAPONATK * 1.8f;
		}
		
		if(Weapon.weaponGra_NU != ATKFULLGRADE)
		{
			wpAtkO_NU = WEAPONATK * (wpAtk_NU + weaponGra_NU * 0.15f);
		}
		else
		{
			wpAtkO_NU = WEAPONATK * 2.4f;
		}
		
		if(Weapon.weaponGra_BI != ATKFULLGRADE)
		{
			wpAtkO_BI = WEAPONATK * (wpAtk_BI + weaponGra_BI * 0.12f);
			
		}
		else
		{
			wpAtkO_BI = WEAPONATK * 2.0f;
		}
		
		if(Weapon.weaponGra_CR != ATKFULLGRADE)
		{
			wpAtkO_CR = WEAPONATK * (wpAtk_CR + weaponGra_CR * 0.18f);
			
		}
		else
		{
			wpAtkO_CR = WEAPONATK * 3.0f;
		}
		
		if(Weapon.weaponGra_PA != ATKFULLGRADE)
		{
			wpAtkO_PA = WEAPONATK * (wpAtk_PA + weaponGra_PA * 0.28f);
		}
		else
		{
			wpAtkO_PA = WEAPONATK * 5.0f;
	
		}
		
		if(Weapon.weaponGra_FI != ATKFULLGRADE)
		{
			wpAtkO_FI = WEAPONATK * (wpAtk_FI + weaponGra_FI * 0.22f);
	     
		}
		else
		{
			wpAtkO_FI = WEAPONATK * 3.8f;
        
		}
		
		if(Weapon.weaponGra_PU != ATKFULLGRADE)
		{
			wpAtkO_PU = WEAPONATK * (wpAtk_PU + weaponGra_PU * 0.25f);
	     
		}
		else
		{
			wpAtkO_PU = WEAPONATK * 3.5f;
        
		}
		
		// Odds per grade g: club 25+7g, nunchaku 5+2g, boomerang 1+g, crutch 20+4g, pan 3+2g,
		// fists 5+2g, punch 20+10g. Full grade replaces each with the fixed value after the colon.
		odds_CL = (Weapon.weaponGra_CL != ATKFULLGRADE)? odds_MIN + 5 + weaponGra_CL * 7:100;
		odds_NU = (Weapon.weaponGra_NU != ATKFULLGRADE)? odds_MIN - 15 + weaponGra_NU * 2:30;
		
		odds_BI = (Weapon.weaponGra_BI != ATKFULLGRADE)? odds_MIN - 19 + weaponGra_BI:20;
		
		odds_CR = (Weapon.weaponGra_CR != ATKFULLGRADE)? odds_MIN + weaponGra_CR * 4:80;
		
		odds_PA = (Weapon.weaponGra_PA != ATKFULLGRADE)? odds_MIN  - 17 + weaponGra_PA * 2:odds_MAX;
		odds_FI = (Weapon.weaponGra_FI != ATKFULLGRADE)? odds_MIN - 15 + weaponGra_FI * 2:24;
		
		odds_PU = (Weapon.weaponGra_PU != ATKFULLGRADE)? odds_MIN + weaponGra_PU * 10:150;
	}
	
	/**
	 * Applies the selected weapon against npc using hero.ATK_RQ1 as it stands, and returns true if
	 * at least one NPC was hit. isBom changes the effect of the nunchaku, punch and fists.
	 */
	public final static boolean loadWeapon(byte weaponIndex,NpcARPG npc[],HeroARPG hero,boolean isBom)
	{
		boolean is = false;
		
		switch(weaponIndex)
		{
		    case CLUB:
		    {
		    	WeapUseData.writeData(MyGameCanvas.context,0);
                
                UnPlay.point3_ += 5;
		    	
		    	final byte gra = XuanGuan.data.weaponGra_CL;
		    	
		    	// The club hits at most one NPC and stops at the first overlap.
		    	for(NpcARPG n:npc)
				{
					if(Utils.isRectF(n.Hit_R, hero.ATK_RQ1))
					{
						
						n.setNpcAction(wpAtkO_CL, false,true);
						
						hero.setShowDown(n.Hit_R.centerX(), n.Hit_R.centerY());
						
						is = true;
						
						break;
					}
				}
				
		    	// Below full grade, a roll of at least odds_CL decrements weaponGra_CLU. With
		    	// odds_CL = 46, rolls of 46 and up count down.
		    	if(!(gra >= ATKFULLGRADE)) //生命逐渐变成0
				  {
					   final int rand = Utils.getRandom(0,100); 
					   
					   if(rand >= Weapon.odds_CL)
					   {
						   XuanGuan.data.weaponGra_CLU--;
					   }
				  }	
		    	break;
		    }
		    case NUNCHAKUS:
		    {
		    	UnPlay.point3_ += 6;
		    	
		    	if(!isBom)
		    	{
		    		WeapUseData.writeData(MyGameCanvas.context,1);
			    	
			    	// The nunchaku hits every overlapping NPC. Each hit starts a heal of odds_NU ×
			    	// wpAtkO_NU / 25 + (1 + 0.2 × grade) × 20. At grade 0 on a finite map that is
			    	// 5 × 132 / 25 + 20 = 46.4.
			    	for(NpcARPG n:npc)
			    	{
			    		if(Utils.isRectF(hero.ATK_RQ1,n.Hit_R))
			    		{
			    			hero.setIsRegHp(odds_NU * wpAtkO_NU / 25 + (1 + XuanGuan.data.weaponGra_NU * 0.2f) * 20);
			    			n.setNpcAction(wpAtkO_NU, false, false);
			    			is = true;
			    		}
			    	}
		    	}
		    	else
		    	{
		    		for(NpcARPG n:npc)
			    	{
			    		if(Utils.isRectF(hero.ATK_RQ1,n.Hit_R))
			    		{
			    			n.setNpcAction(wpAtkO_NU, false, true);
			    			is = true;
			    		}
			    	}
		    	}
		    	break;
		    }
		    // The boomerang case has no break, so control continues into default and the result is
		    // false. Damage from the thrown boomerang is not applied in this method.
		    case BITTER:
		    {
		    	UnPlay.point3_ += 10;
		    
		    	XuanGuan.data.weaponGra_BIU--;
		    	
		    	WeapUseData.writeData(MyGameCanvas.context,2);
		    }
		    default:
		    {
		    	is = false;
		    	break;
		    }
		    case CRUTCH:
		    {
		    	boolean istrue = false;
		    	UnPlay.point3_ += 12;
		    
		    	XuanGuan.data.weaponGra_CRU--;
		    	
		    	WeapUseData.writeData(MyGameCanvas.context,3);
		    	
		    	// A roll at or below odds_CR deals triple crutch damage to every overlapping NPC
		    	// and adds 5 points per NPC. Otherwise the crutch deals normal damage.
		    	final int rand = Utils.getRandom(0, 100);
		    	
		    	if(rand <= Weapon.odds_CR)
		    	{
		    		for(NpcARPG n:npc)
			    	{
			    		if(Utils.isRectF(n.Hit_R, hero.ATK_RQ1))
			    		{
			    			n.setNpcAction(wpAtkO_CR * 3.0f, false, true);
			    			is = true;
			    			
			    			UnPlay.point3_ += 5;
			    		
			    			// istrue makes setShowDown fire only for the first NPC hit, even
			    			// though all overlapping NPCs take damage.
			    			if(!istrue)
			    			{
			    				istrue = true;
			    				
			    				hero.setShowDown(n.Hit_R.centerX(), n.Hit_R.centerY());
			    			}
			    		}
			    	}
		    	}
		    	else
		    	{
		    		for(NpcARPG n:npc)
			    	{
			    		if(Utils.isRectF(n.Hit_R, hero.ATK_RQ1))
			    		{
			    			n.setNpcAction(wpAtkO_CR, false, false);
			    			is = true;
			    			
			    			if(!istrue)
			    			{
			    				istrue = true;
			    				
			    				hero.setShowDown(n.Hit_R.centerX(), n.Hit_R.centerY());
			    			}
			    		}
			    	}
		    	}
		    	break;
		    }
		    case PAN:
		    {
		    	boolean istrue = false;
		    	UnPlay.point3_ += 7;
		    	
		    	XuanGuan.data.weaponGra_PAU--;
		    	
		    	WeapUseData.writeData(MyGameCanvas.context,4);

		    	// The pan hits every overlapping NPC, with the third argument set to true.
		    	for(NpcARPG n:npc)
		    	{
		    		if(Utils.isRectF(n.Hit_R, hero.ATK_RQ1))
		    		{
		    			n.setNpcAction(wpAtkO_PA, false, true);
		    			is = true;
		    			
		    			if(!istrue)
		    			{
		    				istrue = true;
		    				
		    				hero.setShowDown(n.Hit_R.centerX(), n.Hit_R.centerY());
		    			}
		    		}
		    	}  	
		    	break;
		    }
		    case PUNCH:
		    {
		    	UnPlay.point3_ += 8;
		    	
		    	if(!isBom)
		    	{
		        	for(NpcARPG n:npc)
			    	{
			    		if(Utils.isRectF(hero.ATK_RQ1, n.Hit_R))
			    		{
			    			// The second argument becomes true when the roll is below weaponGra_PU
			    			// + 25. In isBom mode the threshold rises to weaponGra_PU + 60.
			    			final int rand = Utils.getRandom(0, 100);
			    			
			    			if(rand < Weapon.weaponGra_PU + 25)
			    			{
			    				n.setNpcAction(wpAtkO_PU, true, false);
			    				
			    			}
			    			else
			    			{
			    				n.setNpcAction(wpAtkO_PU, false,false);
			    				
			    			}
			    			is = true;
			    		}
			    		
			    	}
		    	}
		    	else
		    	{
		    		WeapUseData.writeData(MyGameCanvas.context,6);
		    		
		        	for(NpcARPG n:npc)
			    	{
			    		if(Utils.isRectF(hero.ATK_RQ1, n.Hit_R))
			    		{
			    			final int rand = Utils.getRandom(0, 100);
			    			
			    			if(rand < Weapon.weaponGra_PU + 60)
			    			{
			    				n.setNpcAction(wpAtkO_PU, true, false);
			    				
			    			}
			    			else
			    			{
			    				n.setNpcAction(wpAtkO_PU, false,false);
			    				
			    			}
			    			is = true;
			    		}
			    		
			    	}
		    	}
		    	break;
		    }
		    case FISTS:
		    {
		    	UnPlay.point3_ += 15;
		    	if(!isBom)
		    	{
			    	// Without isBom, the fists hit only the first overlapping NPC for base damage.
			    	for(NpcARPG n:npc)
			    	{
			    		if(Utils.isRectF(hero.ATK_RQ1, n.Hit_R))
			    		{
			    			n.setNpcAction(wpAtkO_FI, false, false);
			    			is = true;
			    			break;
			    		}
			    	}
		    	}
		    	else
		    	{
		    		WeapUseData.writeData(MyGameCanvas.context,5);
	    		 
		    		final int rand = Utils.getRandom(0, 100);
		    		if(rand <=100)
		    		{
				    	for(NpcARPG n:npc)
				    	{
				    		if(Utils.isRectF(hero.ATK_RQ1, n.Hit_R))
				    		{
				    			// Wraps the two-slot effect ring before use, so slots alternate 0,
				    			// 1, 0.
				    			if(de6Index == 2) de6Index = 0;
				    			
				    			UnPlay.point3_ += 100;
				    			
				    			de6[de6Index++].setBoom(hero.hero_x,hero.hero_y, hero.orientation);
				    			
				    			// Damage is wpAtkO_FI times a random factor from odds_FI / 3 + 2
				    			// up to odds_FI. At grade 0, odds_FI is 5, so the factor range is
				    			// 3 to 5.
				    			n.setNpcAction(wpAtkO_FI * Utils.getRandom(odds_FI / 3 + 2, odds_FI),false, true);
				    			
				    			// push the hit npc away from the hero
				    			if(hero.orientation == ARPG.LEFT)
				    			{
				    				n.spMain.move(-Utils.PE40,0);
				    			}
				    			else
				    			{
				    				n.spMain.move(Utils.PE40,0);
				    			}
				    			
				    			is = true;
				    			break;
				    		}
				    	}
		    		}
		    		else
		    		{
				    	for(NpcARPG n:npc)
				    	{
				    		if(Utils.isRectF(hero.ATK_RQ1, n.Hit_R))
				    		{
				    			n.setNpcAction(wpAtkO_FI, false, false);
				    			is = true;
				    			break;
				    		}
				    	}
		    		}
		    	}
		    }
		}
		
		return is;
	}
	
	public void wpSkillAtk(byte weaponIndex)
	{		
		switch(weaponIndex)
		{
		    case CLUB:
		    	break;
		    case NUNCHAKUS:
		    	break;
		    case BITTER:
		    	break;
		    case CRUTCH:
		    	break;
		    case PAN:
		    	break;
		}
	}
	
	/**
	 * Places the attack area for the weapon and facing, then delegates to loadWeapon. Fists and
	 * punch set no box here, so they use whatever ATK_RQ1 last held. A facing other than LEFT or
	 * RIGHT also leaves the box unchanged.
	 */
	public final static boolean atkNpc(byte weaponIndex,final float x,final float y,NpcARPG npc[],final byte ori,HeroARPG hero,boolean isBom)
	{
		switch(weaponIndex)
		{
	        case CLUB:
	        {
	        	switch(ori)//英雄攻击区域
				{
					case ARPG.LEFT:
					{
						// Facing left mirrors the box: it spans x − CLR_R to x − CLR_L, whereas
						// facing right spans x + CLR_L to x + CLR_R.
						hero.ATK_RQ1.set(x - CLR_R,CLR_T + y,x - CLR_L,CLR_B + y);
						break;
					}
					case ARPG.RIGHT:
					{
						hero.ATK_RQ1.set(x + CLR_L,CLR_T + y,x + CLR_R,CLR_B + y);
						break;
					}
				}
	        	
	        	break;
	        }
	        case NUNCHAKUS:
	        {
	        	switch(ori)//英雄攻击区域
				{
					case ARPG.LEFT:
					{
						hero.ATK_RQ1.set(x - NUR_R,NUR_T + y,x - NUR_L,NUR_B + y);
						break;
					}
					case ARPG.RIGHT:
					{
						hero.ATK_RQ1.set(x + NUR_L,NUR_T + y,x + NUR_R,NUR_B + y);
						break;
					}
				}
	        	
	        	break;
	        }
	        case BITTER:
	        {
	        	// Advances the ring before placing, so the first throw uses slot 1 and slot 0
	        	// comes after the wrap.
	        	if(bmIndex < bm.length - 1)
	        	{
	        		bmIndex++;
	        	}
	        	else
	        	{
	        		bmIndex = 0;
	        	}
	        	
	        	switch(ori)//英雄攻击区域
				{
					case ARPG.LEFT:
					{
						bm[bmIndex].setPosition(x - BIR_L,BIR_T + y,ori);
						break;
					}
					case ARPG.RIGHT:
					{
						bm[bmIndex].setPosition(x + BIR_L,BIR_T + y,ori);
						break;
					}
				}
	        	
	        	break;
	        }
	        case CRUTCH:
	        {
	        	switch(ori)//英雄攻击区域
				{
					case ARPG.LEFT:
					{
						hero.ATK_RQ1.set(x - CLR_R,CLR_T + y,x - CLR_L,CLR_B + y);
						
						break;
					}
					case ARPG.RIGHT:
					{
						hero.ATK_RQ1.set(x + CLR_L,CLR_T + y,x + CLR_R,CLR_B + y);
						
						break;
					}
				}
	        	
	        	break;
	        }
	        case PAN:
	        {
	        	switch(ori)//英雄攻击区域
				{
					case ARPG.LEFT:
					{
						hero.ATK_RQ1.set(x - CLR_R,CLR_T + y,x - CLR_L,CLR_B + y);
						
						break;
					}
					case ARPG.RIGHT:
					{
						hero.ATK_RQ1.set(x + CLR_L,CLR_T + y,x + CLR_R,CLR_B + y);
						
						break;
					}
				}
	        	
	        	break;
	        }
		}
		
		return loadWeapon(weaponIndex,npc,hero,isBom);
	}
}
