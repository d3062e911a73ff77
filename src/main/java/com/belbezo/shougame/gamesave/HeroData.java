/*
 * Holds the hero's live stats as statics. `set` recomputes them from upgrade levels, using steeper
 * factors when `Map.isInfinite` is true and then adding the infinite-wave bonus.
 */
package com.belbezo.shougame.gamesave;

import com.belbezo.shougame.action.Imp.Map;

public class HeroData {
	public static final int HEROPOM=100,HEROBOM=15,HEROATK=66,HEROUPPOM=1000,HEROHP=1300;
	public static int heroPom=HEROPOM,heroAtk=HEROATK,heroHpMax=HEROHP,heroUpPom=100,heroHp=HEROHP;
	public static void set(int heroAtk,int heroHp,int heroHpUp,int heroPom,boolean isUp){
		if(Map.isInfinite){
			// Attack level 2 gives (int)(2*66*0.8) + 66 = 105 + 66 = 171; normal mode below gives
			// (int)(2*66*0.4) + 66 = 118.
			HeroData.heroAtk=(int) (heroAtk*HeroData.HEROATK*0.8f)+HeroData.HEROATK;
			// With no HP upgrades the HP stays as it is; energy and the wave bonuses still apply.
			if(heroHpUp!=0||heroHp!=0){
			if(isUp){
				// HP 1 and HP-up 1 give (300+1300)*1.5 = 2400 here, and (200+1300)*1.4 + 800 =
				// 2900 in normal mode; with `isUp` false only the maximum changes.
				HeroData.heroHpMax=HeroData.heroHp = (int) ( (300*heroHp+HEROHP) *(1+heroHpUp*0.5f));
			}else{
				HeroData.heroHpMax = (int) ( (300*heroHp+HEROHP) *(1+heroHpUp*0.5f));
			}
			}
			// The bonus applies only when `infiniteCount` is exactly 10, 20 … 100, and each call
			// at that count adds it again.
			addAtkS();
		}else{
			HeroData.heroAtk=(int) (heroAtk*HeroData.HEROATK*0.4f)+HeroData.HEROATK;
			if(heroHpUp!=0||heroHp!=0){
			if(isUp){
				HeroData.heroHpMax=HeroData.heroHp = (int) ( (200*heroHp+HEROHP) *(1+heroHpUp*0.4f))+800;
			}else{
				HeroData.heroHpMax = (int) ( (200*heroHp+HEROHP) *(1+heroHpUp*0.4f))+800;
			}
			}
		}
				// Energy level 2 gives 2*100*0.4 + 100 = 180.
				HeroData.heroPom=(int) (heroPom*HeroData.HEROPOM*0.4f + HeroData.HEROPOM);
	}
	
	private static void addAtkS(){
		if (Map.isInfinite) {
			switch (Map.infiniteCount) {
			case 10:
				heroAtk+=15;
				// Current HP gains the bonus first, and the maximum is then set equal to it.
				heroHpMax=heroHp+=500;
				break;
			case 20:
				heroAtk+=35;
				heroHpMax=heroHp+=800;
				break;
			case 30:
				heroAtk+=60;
				heroHpMax=heroHp+=1500;
				break;
			case 40:
				heroAtk+=100;
				heroHpMax=heroHp+=3000;
				break;
			case 50:
				heroAtk+=150;
				heroHpMax=heroHp+=5000;
				break;
			case 60:
				heroAtk+=200;
				heroHpMax=heroHp+=8000;
				break;
			case 70:
				heroAtk+=280;
				heroHpMax=heroHp+=12000;
				break;
			case 80:
				heroAtk+=330;
				heroHpMax=heroHp+=15000;
				break;
			case 90:
				heroAtk+=400;
				heroHpMax=heroHp+=20000;
				break;
			case 100:
				heroAtk+=1000;
				heroHpMax=heroHp+=50000;
				break;
			}
		}
	}

}
