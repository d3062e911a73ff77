/*
 * Both methods roll Utils.getRandom(0,100) and return true only when the roll is below the given
 * odds.
 */
package com.belbezo.shougame.action.Imp;

import com.belbezo.shougame.tools.Utils;

public class WeaponSkill 
{
    public final static boolean isReduce(int odds)
    {
    	int temp = Utils.getRandom(0,100);
    	
    	return temp < odds;
    }
    
    
    public final static boolean isRegHp(int odds)
    {
    	int temp = Utils.getRandom(0,100);
    	
    	return temp < odds;
    }
}
