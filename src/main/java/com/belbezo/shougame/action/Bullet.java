/*
 * Moves a bitmap bullet sideways and plays an explosion sprite when it hits. Its position is
 * tracked in a Matrix used for drawing and in a RectF used for hit tests. Callers place it with
 * setPosition and pick a side with setOri. Then, each tick, they call move, setHit against
 * targets, deal to advance any explosion, and draw. A bullet with x or y at zero counts as parked:
 * move and the bitmap draw skip it, and setHit rejects it.
 */
package com.belbezo.shougame.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;

public class Bullet {
	private float bullet_x;
	private float bullet_y;
	Bitmap bit;
	private 	float b_w;
	private float b_h;
	  private byte orientation;
private final static byte LEFT=2;
private final static byte RIGHT=3;
private final static byte CANCLE=3;
private final static byte ONSCREEN=LEFT;
private byte  bullet_state ;
private static final int bullet_Sp=30;
private Matrix m=new Matrix();
private final RectF r=new RectF();
int count = 0;
/**
 * bit is drawn at the bullet's position and sizes the hit rect; mapS plays the explosion on a hit.
 */
public Bullet(Bitmap bit, BitmapsSprite mapS){
	this.bit=bit;
	b_w=bit.getWidth();
	b_h=bit.getHeight();
	this.mapS=mapS;
}
/**
 * Undoes the old translation before applying the new one, so m ends at exactly (x, y); going from
 * (100, 50) to (300, 80), it shifts by (-100, -50) and then by (300, 80).
 */
public void setPosition(float x ,float y   ){
	m.postTranslate(-1*bullet_x, -1*bullet_y);
	bullet_x=x;
	bullet_y=y;
	m.postTranslate(x,y);
	r.set(bullet_x, bullet_y, bullet_x+b_w, bullet_y+b_h);
	bullet_state=ONSCREEN;
}
    	public void setBulletCancle(){
    		bullet_state=CANCLE;
    	}
    	public void setBulletONSCREEN(){
    		bullet_state=ONSCREEN;
    	}
    	public boolean isCancle(){
    		return bullet_state==CANCLE;
    	}
   	public	void	setOri(byte or){
    		orientation=or;
    	}
		    /**
		     * Steps 30 pixels per call toward the set side and keeps the matrix and hit rect in
		     * step with the coordinates; a LEFT bullet at x 200 moves to 170.
		     */
		    public void	move(){
		    	if(bullet_x!=0&&bullet_y!=0){
		    		
		    		switch (orientation) {
		    		case LEFT:
			    		bullet_x-=bullet_Sp;
			    		m.postTranslate(-bullet_Sp,0);
						break;
		    		case RIGHT:
		        		bullet_x+=bullet_Sp;	
			    		m.postTranslate(bullet_Sp,0);
						break;

					default:
						break;
					}
		    		r.set(bullet_x, bullet_y, bullet_x+b_w, bullet_y+b_h);
		    	}
		    
		    }
public void	move(float x ,float y){
	if(bullet_x!=0&&bullet_y!=0){
		
	bullet_y+=y;
	bullet_x+=x;
		    		m.postTranslate(x,y);
	r.set(bullet_x, bullet_y, bullet_x+b_w, bullet_y+b_h);
	 }
}
	public	void	deal(){
    	dealBulletBom();	    	
    }    
    public	void	draw(Canvas canvas){
    	// Leaving the screen on any side sends the bullet back to (0, 0) and cancels it, so it is
    	// not drawn again until placed again.
    	if(bullet_x<0||bullet_x>MyGameCanvas.SCREEN_WIDTH||bullet_y<0||bullet_y>MyGameCanvas.SCREEN_HEIGHT){
    		m.postTranslate(-1*bullet_x, -1*bullet_y);
    		bullet_x=0;
    		bullet_y=0;
    	 setBulletCancle();	
    	 r.set(bullet_x, bullet_y, bullet_x+b_w, bullet_y+b_h);
    	}else{
  drawBulletBom(canvas);
      if(bullet_x!=0&&bullet_y!=0){
	  canvas.drawBitmap(bit, m, null);
	}
    	}
    }    
    private 	BitmapsSprite mapS;
	private boolean isBom;
	    public void drawBulletBom(Canvas g){
    	if(isBom){
    		switch (orientation) {
    		case LEFT:
    			  mapS.paintMa(g, null);
    			break;
    		case RIGHT:
    			  mapS.paintMa_(g, null);
    			break;
			default:
				break;
			}	
    	}
    }
    public void dealBulletBom(){
    	if(isBom){
    		mapS.NextFrame();
    		if(mapS.isLastFrame(mapS.getImage())){
    			isBom=false;
    			// Frame -1 lets setHit accept the next hit, since setHit needs the explosion frame
    			// at or below zero.
    			mapS.setFrame(-1);
    			System.out.println("---------------ending--------");
    		}	
    	}
    }
    public boolean setHit(RectF R){

    	// Refuses a new hit while an explosion is still playing.
    	if(mapS.getFrame()<=0&&Utils.isRect(r, R)&&bullet_x!=0&&bullet_y!=0){
    		switch (orientation) {
    		case LEFT:
    			mapS.setPosition( R.left,  R.centerY()-mapS.getHeight()/2);
    			break;
    		case RIGHT:
    			mapS.setPosition( R.left-mapS.getWidth()/2,  R.centerY()-mapS.getHeight()/2);
    			break;
			
			default:
				break;
			}
  System.out.println("bullet_x"+r.centerX()+
		  "bullet_y"+r.centerY());
    		isBom=true;
    		// Pushing the bullet 10000 pixels left hides it at once, and the next draw then sees x
    		// below zero and cancels it.
    		bullet_x-=10000;
    		m.postTranslate(-10000, 0);
    		r.set(bullet_x, bullet_y, bullet_x+b_w, bullet_y+b_h);
    		return true;
    	}
    	return false;
    }

    
}
