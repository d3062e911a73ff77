/*
 * Sprite that keeps an array of Bitmap frames, the index of the frame to show, a position and two
 * drawing matrices, m and m_, one of which mirrors the image horizontally. onCreateSprite gives
 * both matrices the same scale and placement, and move keeps the position and both matrices in
 * step, so either facing draws at the same place. The shown frame advances through all frames,
 * through an int play order, within a start-end range, or back one step. paintMa and paintMa_ draw
 * through a matrix; paint draws at the stored position and size through Utils.Brush.
 */
package com.belbezo.shougame.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.belbezo.shougame.tools.Utils;

// 精灵类
public class BitmapsSprite {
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
	private Matrix m1;
	private Matrix m2;
	private Matrix m_ = new Matrix();
	private float[] shift;

	// *******************Constructor****************
	public BitmapsSprite(Bitmap[] img, int w, int h) {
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

	public BitmapsSprite(Bitmap[] img, int p_x, boolean is) {
		onCreateSprite(img, p_x, is);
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
	 * The index is clamped to the array: zero or below, including -1 after setFrameSequence, draws
	 * the first frame, and the last index or above draws the last frame.
	 */
	public void paintMa_(Canvas x, Paint p) {
		if (img != null) {
			if (bitmapCount <= 0) {
				Utils.BrushMx(x, p, m_, img[0], bitmapCount);
			} else if (bitmapCount >= img.length - 1) {
				Utils.BrushMx(x, p, m_, img[img.length - 1], bitmapCount);
			} else if (bitmapCount < img.length - 1) {
				Utils.BrushMx(x, p, m_, img[bitmapCount], bitmapCount);
			} else {
				Utils.BrushMx(x, p, m_, img[0], bitmapCount);
			}

		}
	}

	public void paintMa(Canvas x, Paint p) {
		if (img != null) {
			if (bitmapCount <= 0) {
				Utils.BrushMx(x, p, m, img[0], bitmapCount);
			} else if (bitmapCount >= img.length - 1) {
				Utils.BrushMx(x, p, m, img[img.length - 1], bitmapCount);
			} else if (bitmapCount < img.length - 1) {
				Utils.BrushMx(x, p, m, img[bitmapCount], bitmapCount);
			} else {
				Utils.BrushMx(x, p, m, img[0], bitmapCount);
			}

		}
	}

	// 设置转身被移动的距离
	public void setBitmap_move() {
		// The lock records the start height only once, so later calls keep the same reference
		// until getBitmap_move releases it.
		if (lockbBitmap_move == false) {
			lockbBitmap_move = true;
			bitmap_move = sprite_y;
		}
	}

	public boolean getBitmap_move(float move) {
		// True once sprite_y has dropped by at least move since setBitmap_move: recorded 200, now
		// 170, move 30 gives 30 >= 30, so it returns true and releases the lock.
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

	public void onCreateSprite(Bitmap[] img, int p_x, boolean is) {
		try {
			imgwidth = img[0].getWidth();
			imgheight = img[0].getHeight();
			this.img = img;
			setFrame(0);
			m.setRotate(0);
			// set(null) resets the matrix to identity, so a repeat call does not stack onto
			// earlier transforms.
			m.set(null);
			m_.set(null);
			if (p_x != 0) {
				size = p_x;
			} else {
				size = 0;
			}
			this.setPosition(0, 0);
			shift = Utils.shiftRect(imgwidth, imgheight);

			scale_w = shift[0] / imgwidth;
			scale_h = shift[1] / imgheight;
			// With is true, m draws unflipped and m_ mirrors; false swaps the roles. The mirror
			// shifts left by imgwidth (or by size when p_x is nonzero) before scaling by -scale_w.
			// With imgwidth 64 and scale_w 1.5, x maps to 96 - 1.5x, so the flipped frame covers 0
			// to 96 like the unflipped one.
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
			setPosition(sprite_x, sprite_y);
		} catch (Exception e) {
			Log.e("图片不能为null", "不能初始化BitmapsSprite");
		}
		width = (int) (imgwidth * scale_w);
		height = (int) (imgheight * scale_h);
		// Copies of the matrices at the origin, which setPositionS restores before placing the
		// sprite absolutely.
		m1 = new Matrix(m);
		m2 = new Matrix(m_);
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
		// Undoes the current offset and then applies the new one, so the matrices move by the
		// difference: from (10, 5), setPosition(30, 5) translates by (20, 0).
		move(-sprite_x, -sprite_y);
		move(p_x, p_y);
	}

	public void setPositionS(float p_x, float p_y) {
		m.set(m1);
		m_.set(m2);
		sprite_x = p_x;
		sprite_y = p_y;
		m.postTranslate(p_x, p_y);
		m_.postTranslate(p_x, p_y);
	}

	/**
	 * -1 makes paint and paintMa show the first frame until the next advance, and NextFrame from
	 * -1 goes to 0.
	 */
	public void setFrameSequence(Bitmap[] img) {
		if (img != null && img != this.img) {
			this.img = img;
			delay_key = true;
			setFrame(-1);
		}
	}

	public void setFrame(int n) {
		bitmapCount = n;
	}

	public void NextFrame() {
		if (bitmapCount < img.length - 1) {
			bitmapCount++;
		} else {
			bitmapCount = 0;
		}
	}

	public void setFrameSequences(Bitmap[] img, int[] bitmap) {
		if (img != null && img != this.img) {
			this.img = img;
			delay_key = true;
			setFrame(-1);
			// A null order becomes 0 to img.length - 1. bitIndex is kept, so NextFrames continues
			// from its old position and wraps if that position is past the new order's end.
			if (bitmap == null) {
				this.bitmap = new int[img.length];
				for (int i = 0; i < img.length; i++) {
					this.bitmap[i] = i;
				}
			} else {
				this.bitmap = bitmap;
			}
		}
	}

	public void NextFrames() {
		if (bitmap != null) {
			// Shows each entry of bitmap in turn, then starts again from entry 0.
			if (bitIndex < bitmap.length) {
				bitmapCount = bitmap[bitIndex];
				bitIndex++;
			} else {
				bitmapCount = bitmap[0];
				bitIndex = 1;
			}

		}
	}

	public void setFrameIndex(int s, int w) {
		// A range is only taken while both bounds are zero, so it stays fixed until recoverIndex
		// clears it.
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
		// An index below the range is first raised to startIndex and then stepped: with a range of
		// 2 to 4, starting from 0, the calls give 3, 4, 2, 3.
		if (bitmapCount < startIndex) {
			bitmapCount = startIndex;
		}
		if (bitmapCount < endIndex) {
			bitmapCount++;
		} else {
			bitmapCount = startIndex;
		}
	}

	public void paint(int w, int h, Canvas x, Paint p) {
		if (img != null) {
			if (bitmapCount == -1) {
				Utils.Brush(x, p, sprite_x + w, sprite_y + h, width, height, 0,
						0, img[0], bitmapCount);
			} else if (bitmapCount == img.length) {
				Utils.Brush(x, p, sprite_x + w, sprite_y + h, width, height, 0,
						0, img[img.length - 1], bitmapCount);
			} else {
				Utils.Brush(x, p, sprite_x + w, sprite_y + h, width, height, 0,
						0, img[bitmapCount], bitmapCount);
			}

		}
	}

	public void paint(Canvas x, Paint p) {
		if (img != null) {
			try {
				if (bitmapCount == -1) {
					Utils.Brush(x, p, sprite_x, sprite_y, width, height, 0, 0,
							img[0], bitmapCount);
				} else if (bitmapCount == img.length) {
					Utils.Brush(x, p, sprite_x, sprite_y, width, height, 0, 0,
							img[img.length - 1], bitmapCount);
				} else {
					Utils.Brush(x, p, sprite_x, sprite_y, width, height, 0, 0,
							img[bitmapCount], bitmapCount);
				}
			} catch (Exception e) {
				System.out.println(img.length + "快乐的 看凉快了了img__________"
						+ bitmapCount);
			}
		} else {
			System.out.println("img__________" + img);
		}
	}

	/**
	 * Both matrices are post-translated, so the shift is in screen pixels after scaling and
	 * applies to either facing.
	 */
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
		return bitmapCount;
	}

	public boolean isOnFrame(int n, Bitmap[] bit) {
		// Arrays are compared by reference, so an equal copy of the current frames does not match.
		return bit == img && n == bitmapCount;
	}

	public int getLastFrame() {
		return img.length - 1;
	}

	public boolean isLastFrame(Bitmap[] bit) {
		return isFrame(bit) && getFrame() == getLastFrame();
	}

	public boolean isFrame(Bitmap[] bit) {
		return bit == img;
	}
}
