/*
 * Like BitmapsSprite, draws a frame array through a normal and a mirrored matrix that move keeps
 * in step, but the shown image comes from an int play order. bitIndex is the position in that
 * order, and bitmapCount is the image index taken from it. setFrame and NextFrames move through
 * the order. getFrame, isOnFrame and isLastFrame report the order position rather than the image
 * index, which ARPG.onGameOver relies on to wait for the end of a sequence.
 */
package com.belbezo.shougame.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.belbezo.shougame.tools.Utils;

// 精灵类，按指定次序播放分块图片
public class BitmapsSpriteTime {
	private float scale_w;
	private float scale_h;
	private float sprite_x;
	private float sprite_y;
	private float width;
	private float height;
	private int size;
	//控制换方向时被移动的距离
	private boolean lockbBitmap_move;
	// ***********************以下为加载的图片分块属性*************************
	private Bitmap[] img;
	private int imgwidth;
	private int imgheight;
	// ***********************以下为分块的图片播放次序属性*************************
	private int bitmapCount;
	private int[] bitmap;
	private int bitIndex;
	private float bitmap_move = 0;
	private boolean delay_key;
	// ***********************以下为指定播放属性*************************
	private int startIndex;
	private int endIndex;
	private Matrix m = new Matrix();
	private Matrix m_ = new Matrix();
	private float[] shift;

	// *******************Constructor****************
	public BitmapsSpriteTime(Bitmap[] img, int w, int h) {
		try {
			this.img = img;
			imgwidth = img[0].getWidth();
			imgheight = img[0].getHeight();
		} catch (Exception e) {
			Log.e("图片不能为null", "不能初始化BitmapsSprite");
		}
		width = w;
		height = h;
	}

	public BitmapsSpriteTime(Bitmap[] img, int p_x, boolean is, int[] bitmap) {
		onCreateSprite(img, p_x, is, bitmap);
	}

	public float getScale(int flag) {
		return flag == 0 ? scale_w : scale_h;
	}

	public Matrix getM() {
		return m;
	}

	public Matrix getM_() {
		return m_;
	}

	/**
	 * -1 draws the first image, and any index at or past the array's end draws the last one.
	 */
	public void paintMa_(Canvas x, Paint p) {
		if (img != null) {
			if (bitmapCount == -1) {
				Utils.BrushMx(x, p, m_, img[0], bitmapCount);
			} else if (bitmapCount >= img.length) {
				Utils.BrushMx(x, p, m_, img[img.length - 1], bitmapCount);
			} else{
				Utils.BrushMx(x, p, m_, img[bitmapCount], bitmapCount);
			}
		}
	}

	public void paintMa(Canvas x, Paint p) {
		if (img != null) {
			if (bitmapCount == -1) {
				Utils.BrushMx(x, p, m, img[0], bitmapCount);
			} else if (bitmapCount >= img.length) {
				Utils.BrushMx(x, p, m, img[img.length - 1], bitmapCount);
			} else{
				Utils.BrushMx(x, p, m, img[bitmapCount], bitmapCount);
			}
		}
	}

	// 设置转身被移动的距离
	public void setBitmap_move() {
		if (lockbBitmap_move == false) {
			lockbBitmap_move = true;
			bitmap_move = sprite_y;
		}
	}

	public boolean getBitmap_move(float move) {
		if (bitmap_move - sprite_y >= move) {
			lockbBitmap_move = false;
			bitmap_move = 0;
			return true;
		} else {
			return false;
		}
	}

	public void NextTurnFrame() {
		if (bitmapCount > 0) {
			bitmapCount--;
		}
	}

	/**
	 * Fresh matrices replace the old ones, so calling this again discards any earlier movement,
	 * and the position is zeroed.
	 */
	public void onCreateSprite(Bitmap[] img, int p_x, boolean is, int[] bitmap) {
		try {
			imgwidth = img[0].getWidth();
			imgheight = img[0].getHeight();
			this.img = img;
			m = new Matrix();
			m_ = new Matrix();
			size = (p_x != 0) ? p_x : 0;
			sprite_x = 0;
			sprite_y = 0;
			shift = Utils.shiftRect(imgwidth, imgheight);
			scale_w = shift[0] / imgwidth;
			scale_h = shift[1] / imgheight;
			// Same mirror setup as BitmapsSprite: is true leaves m unflipped and mirrors m_ about
			// imgwidth, or about size when p_x is nonzero.
			if (is) {
				m.postTranslate(sprite_x, sprite_y);
				m.postScale(scale_w, scale_h);
				if (size == 0) {
					m_.postTranslate(sprite_x - imgwidth, sprite_y);
				} else {
					m_.postTranslate(sprite_x - size, sprite_y);
				}
				m_.postScale(-scale_w, scale_h);
			} else {
				m_.postTranslate(sprite_x, sprite_y);
				m_.postScale(scale_w, scale_h);
				if (size == 0) {
					m.postTranslate(sprite_x - imgwidth, sprite_y);
				} else {
					m.postTranslate(sprite_x - size, sprite_y);
				}
				m.postScale(-scale_w, scale_h);
			}
		} catch (Exception e) {
			Log.e("图片不能为null", "不能初始化BitmapsSprite");
		}
		width = (int) (imgwidth * scale_w);
		height = (int) (imgheight * scale_h);
		// A null order plays every image once in array order, e.g. {0, 1, 2} for three images.
		if (bitmap == null) {
			this.bitmap = new int[img.length];
			for (int i = 0; i < img.length; i++) {
				this.bitmap[i] = i;
			}
		} else {
			this.bitmap = bitmap;
		}
		// After the order is stored, so the sprite starts on the order's first image.
		setFrame(0);
	}

	public void setImage(Bitmap[] img, int w, int h) {
		imgwidth = img[0].getWidth();
		imgheight = img[0].getHeight();
		width = w;
		height = h;
		this.img = img;
	}

	public void setImage(Bitmap[] img) {
		if (img != null && img != this.img) {
			imgwidth = img[0].getWidth();
			imgheight = img[0].getHeight();
			this.width = imgwidth;
			this.height = imgheight;
			this.img = img;

		}
	}

	public void setPosition(float p_x, float p_y) {
		move(-sprite_x, -sprite_y);
		move(p_x, p_y);
	}

	public void setFrameSequence(Bitmap[] img) {
		if (img != null && img != this.img) {
			this.img = img;
			delay_key = true;
			setFrame(-1);
		}
	}

	public void setFrame(int n) {
		// bitIndex takes n even when it is negative. A negative n shows the order's first image,
		// and with no order stored bitmapCount is left as it was. n must be below the order's
		// length.
		if ((bitIndex = n) >= 0) {
			if (bitmap != null) {
					bitmapCount = bitmap[bitIndex];
			}
		} else {
			if (bitmap != null) {
				bitmapCount = bitmap[0];
			}
		}
	}

	/**
	 * Steps the image index directly, ignoring the play order and leaving bitIndex unchanged.
	 */
	public void NextFrame() {
		if (bitmapCount < img.length - 1) {
			bitmapCount++;
		} else {
			bitmapCount = 0;
		}
	}

	/**
	 * The new order is stored before setFrame(-1), so the reset shows its first image; because
	 * NextFrames then moves to index 0, that image stays for two steps.
	 */
	public void setFrameSequences(Bitmap[] img, int[] bitmap) {
		if (img != null && img != this.img) {
			this.img = img;
			delay_key = true;
			if (bitmap == null) {
				this.bitmap = new int[img.length];
				for (int i = 0; i < img.length; i++) {
					this.bitmap[i] = i;
				}
			} else {
				this.bitmap = bitmap;
			}
			setFrame(-1);
		}
	}

	public void NextFrames() {
		if (bitmap != null) {
			if (bitIndex >= 0 && bitIndex < bitmap.length - 1) {
				// From -1 the next step goes to index 0 showing the order's first image, then walks
				// the order and wraps from the last entry back to entry 0.
				bitmapCount = bitmap[++bitIndex];
			} else if (bitIndex < 0) {
				bitIndex++;
				bitmapCount = bitmap[0];
			} else {
				// Example with order {3, 1} after setFrame(-1): the calls show 3, then 1, then
				// this branch shows 3 with bitIndex 0.
				bitIndex = 0;
				bitmapCount = bitmap[bitIndex];
			}
		}
	}

	public void setFrameIndex(int s, int w) {
		// Only set while both bounds are zero, so a range holds until recoverIndex.
		if (startIndex == 0 && endIndex == 0) {
			this.startIndex = s;
			this.endIndex = w;
		}
	}

	public void recoverIndex() {
		startIndex = 0;
		endIndex = 0;
	}

	// 指定

	public void nextFrame() {
		if (bitmapCount < startIndex) {
			bitmapCount = startIndex;
		}
		if (bitmapCount < endIndex) {
			bitmapCount++;
		} else {
			bitmapCount = startIndex;
		}
		// The range works on image indexes, and copying one into bitIndex makes getFrame report it
		// as an order position; the two agree only for the default order.
		bitIndex = bitmapCount;
	}

	public void move(float p_x, float p_y) {
		sprite_x += p_x;
		sprite_y += p_y;
		m.postTranslate(p_x, p_y);
		m_.postTranslate(p_x, p_y);
	}

	public float getX() {
		return sprite_x;
	}

	public float getY() {
		return sprite_y;
	}

	public Bitmap[] getImage() {
		return img;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public int getFrame() {
		return bitIndex;
	}

	public boolean isOnFrame(int n, Bitmap[] bit) {
		return bit == img && n == getFrame();
	}

	public int getLastFrame() {

		// Last position in the play order, not the last image; isLastFrame needs both this
		// position and the same array reference.
		return bitmap.length - 1;
	}

	public boolean isLastFrame(Bitmap[] bit) {
		return isFrame(bit) && getFrame() == getLastFrame();
	}

	public boolean isFrame(Bitmap[] bit) {
		return bit == img;
	}
}
