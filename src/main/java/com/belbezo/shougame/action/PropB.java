/*
 * Models a breakable prop: a sprite whose hit box takes strikes and whose attack rect r_Atk can
 * hurt others. Each ordinary strike through Atk or setBar moves the sprite one frame on, up to
 * frame 4. A held strike jumps straight to frame 4 and sets the prop flying toward ori; setFlyBar
 * moves it, and moveC turns its vertical speed downward. init must run first, since it derives
 * from the sprite's size the offsets that setPosition, move, getRect and both rects use.
 */
package com.belbezo.shougame.action;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.belbezo.shougame.tools.Utils;

/**
 * 爆炸属性
 */
public class PropB {

	private BitmapsSprite sSprite;																	//精灵
	private int byAtkIndex;																				//标识物体是否 被破坏
	public RectF hit = new RectF();																	//物体命中区域
	private int ori;																								//敲击物体过程中，物体最后的出发X轴方向
	private boolean isFly_Y;																				//物体最终飞出方向
	private boolean isHolder;																			//物体是否被敲中
	private byte count;																							//砸中后计时器
	
	private float sp_Y;																								//如果是飞出方向是Y，则此是速度参数，否则公式
	private float sp_y;																								//加速度
	private float sp_x;																							//x轴速度

	private float atk_T;																								//此范围处于可被攻击区域中
	/**
	 * Codes 0 to 5 return the hit box's left and top offsets, its width and height, and the
	 * sprite's x and y; any other code returns 0.
	 */
	public float  getRect(int action){																//此是取得物体被攻击区域后给出的专用函数，谨慎使用，代码不容易阅读
		switch (action) {
		case 0:
			return hit_L;
		case 1:
			return hit_T;
		case 2:
			return hit.width();
		case 3:
			return hit.height();
		case 4:
			return bar_x;
		case 5:
			return bar_y;
			
		default:
			return 0;
		}
	}
	private float atk_L;
	private float atk_B;
	private float atk_R;
	private float bar_x;
	private float bar_y;
	private float bar_w;
	private float bar_h;
	private float hit_T;
	private float hit_L;
	private float hit_R;
	private float hit_B;
public	void init(){
	bar_w=sSprite.getWidth();
	bar_h=sSprite.getHeight();
	float half_W=bar_w/2;
	float half_H=bar_h/2;
	bar_x=sSprite.getX();
	bar_y=sSprite.getY();
	// The hit box is 60 scaled units wide around the sprite's centre line and runs 104 scaled
	// units down from its middle.
	hit_L=half_W-Utils.getContentW(30);
	hit_T=half_H;
	hit_R=half_W+Utils.getContentW(30);
	hit_B=hit_T+Utils.getContentH(104);
	hit.set(hit_L+bar_x, hit_T+bar_y, hit_R+bar_x,hit_B+bar_y );
	 
	sp_x=Utils.getContentW(10);
	sp_Y=Utils.getContentH(4);
	
	atk_L=Utils.getContentW(80);
	atk_T=Utils.getContentH(87);
	atk_R=Utils.getContentW(222);
	atk_B=Utils.getContentH(204);
	 // Unlike hit, r_Atk starts at bare offsets and only gets the sprite's position added through
	 // setPosition or move.
	 r_Atk.set(atk_L, atk_T, atk_R, atk_B);
}
public	void	setPosition(float x,float y){
	sSprite.move(-1*bar_x, -1*bar_y);
	sSprite.move(x, y);
	hit.set(hit_L+x, hit_T+y, hit_R+x,hit_B+y );
	 r_Atk.set(atk_L+x, atk_T+y, atk_R+x, atk_B+y);
	bar_x=x;
	bar_y=y;
}
public	void	move(float x,float y){
 bar_x+=x;
 bar_y+=y;
 sSprite.move(x, y);
	hit.set(hit_L+bar_x, hit_T+bar_y, hit_R+bar_x,hit_B+bar_y );
	 r_Atk.set(atk_L+bar_x, atk_T+bar_y, atk_R+bar_x, atk_B+bar_y);
	
}

public	void	draw(Canvas canvas){
	// An x at or below -5000 marks the prop as gone, so it is neither drawn nor processed.
	if(bar_x>-5000){
		sSprite.paintMa(canvas, null);

		
	}
}
public	void	deal(){
	if(bar_x>-5000){
		dealBom();
	}
	
}

public void dealBom(){
}
private RectF r_Atk =new RectF();
private boolean isBom;
public	boolean	Atk(RectF r,int ori,boolean is){
	
	// Only hits on frames 0-3 count.
	if(byAtkIndex>3||!RectF.intersects(hit, r)){
		return false;
	}
	this.ori=ori;
	if(!is){
		byAtkIndex++;
		count=0;
		sSprite.setFrame(byAtkIndex);
		isHolder=false;
	}else{
		byAtkIndex=4;
		count=0;
		sSprite.setFrame(byAtkIndex);
		isHolder=true;
		isFly_Y=Utils.getRandom(1, 1)==1?true:false;
		
		// Negative y is upward; if sp_Y were 4, the prop would rise by 4 per setFlyBar step when
		// isFly_Y is true, and by 2 otherwise.
		if(isFly_Y){
			sp_y=-1*sp_Y;
		}else{
			sp_y=-1*sp_Y/2;
		}
	
		
	}
	return true;
}
public void	setBar(){
	if(byAtkIndex<4){
		byAtkIndex++;
		count=0;
		sSprite.setFrame(byAtkIndex);
	}
}
public    void setFlyBar()	{
	if(isHolder){
		
		

		if(isFly_Y){
	
			switch (ori) {
			case 2:
				move(-1*sp_x,sp_y);
				break;
			case 3:
				move(1*sp_x,sp_y);
				break;
			}
			
			System.out.println(isFly_Y+"------------"+isHolder+ori);
		}else{
		
			switch (ori) {
			case 2:
				move(-1*sp_x,sp_y);
				break;
			case 3:
				move(1*sp_x,sp_y);
				break;
			
			}
			System.out.println(isFly_Y+"------------"+isHolder+ori);
		}
	}
	
}

public	void	moveC(){
	if(count==15){
		if(isFly_Y){
			// At count 15 the vertical speed turns downward; with sp_Y at 4 it becomes 3, or 1
			// when isFly_Y is false.
			sp_y=sp_Y;
		sp_y=sp_y-1;
		}else{
			sp_y=sp_Y/2;
			sp_y=sp_y-1;
		}
		
	}
}

public boolean   barBom(RectF r){
// Only sprite frames 10 and 11 can deal damage.
if(sSprite.getFrame()>9&&sSprite.getFrame()<12){
	if(Utils.isRect(r, r_Atk)){
return true;		
	};
	
	
}
	return false;
	
}
public	boolean	isBom(){
	return isBom;
}
}
