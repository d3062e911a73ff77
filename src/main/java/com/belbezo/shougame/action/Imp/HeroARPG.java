/*
 * Controls the player fighter in a side-scrolling stage. Input arrives through move,
 * setAction_place and setIsARPG_Acion, which pick a walk, idle, jump, punch, kick, weapon or skill
 * animation. actionEnding then watches the current frame index to place attack boxes, hit enemies,
 * and chain or end combos. Each tick dealSmallAction advances the energy, bleed, regeneration,
 * stun, boomerang and post-flight timers before stepping the animation, and dealFly runs the
 * knock-back and death flight. hit() copies the sprite position into hero_x/hero_y and rebuilds
 * the body box, and the attack, movement and jump code read those cached values. Enemies call
 * heroByAtk to deal damage, and setNpc must supply the enemy array before any method that loops
 * over it runs.
 */
package com.belbezo.shougame.action.Imp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Message;

import com.belbezo.shougame.action.ARPG;
import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.effect.DeadlyEffect6;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.UnPlay;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.GameViewActivity;
import quavavio.hd.MyGameCanvas;
import quavavio.hd.PayThread;
import quavavio.hd.R;
import quavavio.hd.SnakeView;

public final class HeroARPG extends ARPG implements Hero_Help {

    /**
     * Weapon index that means bare hands: the constructor equips it, and setWeapon and setAction
     * treat it as having no weapon.
     */
    private static final byte EMPTY_HAND = 8;
    /**
     * Body box in the same coordinates as the sprite position. hit() rebuilds it on every call
     * from the offsets below and the cached position, mirrored for the facing direction.
     */
    public final RectF HIT_R = new RectF();

    /**
     * ARPG_Acion holds the pressed action group: 0 skill, 1 punch or weapon, 2 jump, 3 kick and 4
     * none, with -1 arriving when the button is released. group_ACTION marks the animation family:
     * 4 idle, 7 standing jump, 8 side jump and -1 after a release.
     */
    private int ARPG_Acion,
            group_ACTION;
    /**
     * Pixel offsets within the sprite. centre_Point is the body's horizontal centre and leg_Point
     * the line of the feet; hit_Left and hit_Right are the box widths on each side of that centre.
     */
    public int centre_Point, leg_Point,
            hit_Left, hit_Right,
            hit_Top, hit_Bottom;
    /**
     * Kick boxes for the three kick segments. The horizontal values are stored relative to
     * centre_Point, so they can be added to or subtracted from the centre to face either way.
     */
    private int Atk_Leg1L,
            Atk_Leg1R,
            Atk_Leg1T,
            Atk_Leg1B;
    private int Atk_Leg2L,
            Atk_Leg2R,
            Atk_Leg2T,
            Atk_Leg2B;
    private int Atk_Leg3L,
            Atk_Leg3R,
            Atk_Leg3T,
            Atk_Leg3B;
    public int Atk_BiteL,
            Atk_BiteR,
            Atk_BiteT;
    /**
     * Sprite x at which the hero's centre sits on the screen's middle column. heroMove scrolls the
     * map instead of the sprite once the hero crosses it.
     */
    public static float screen_Centre;

    private boolean isFistn; //是在出拳攻击状态不需要重置动画
    /**
     * Swings still owed in the current combo. It is set to 1 when an attack starts, raised to at
     * most 2 by repeat presses, and lowered when each segment ends.
     */
    private byte atkCount; //出几次拳头状态

    /**
     * Punch boxes. Q1 serves the first punch, Q2 only changes the vertical band for the second,
     * and Q3 supplies the top, bottom and far edge of the third.
     */
    private int Atk_Q1L,
            Atk_Q1R,
            Atk_Q1T,
            Atk_Q1B;
    private int Atk_Q2T, Atk_Q2B;
    private int Atk_Q3R, Atk_Q3T, Atk_Q3B;
    public int hit_RRight;

    /**
     * Ticks counted toward the next bleed damage. dealBleed and drawBleed both compare it with 40.
     */
    public static byte bleedCount;
    /**
     * bomC times the full-energy warning blink. chCount steps the hurt flash, which runs as long
     * as alphaC is not 255.
     */
    private byte bomC,
            chCount;
    private int alphaC;
    /**
     * Counts the ticks of the stun state and then its cooldown; a new stun can start only once it
     * is back at 0.
     */
    private byte swimCount;
    private byte spOri;
    /**
     * -1 means no post-flight protection. Values 0 to 9 count the ticks after a flight during
     * which setFly and setIsSwim refuse to start.
     */
    private byte invincibleCount = -1;
    private int count = -2;
    /**
     * Ticks spent hanging at the top of a jump before the fall starts, up to 8.
     */
    private byte cs_Temp;
    /**
     * Sprite position copied by hit() and setReplce, with hero_x set to 50000 on death. Most
     * geometry here reads these fields instead of asking spMain.
     */
    float hero_x, hero_y;

    /**
     * While this is true, an attack, skill or weapon animation owns the hero. Movement input only
     * records the direction, and button presses are buffered into atkCount or doubleHit_Save.
     */
    private boolean isActionEnding;
    public static boolean isSwim;
    private boolean isFly;
    public static boolean isFail;
    /**
     * Multiplier on speedMain for the flight slide. dealFly lowers it by 0.2 per tick and resets
     * it to 3 when the flight ends.
     */
    private float sp = 3;

    /**
     * Hit effect shown where a strike lands. heroAtkNpc also writes its isBom flag with the
     * knock-back roll.
     */
    private Hero_ATKSHOW show = new Hero_ATKSHOW(Menu_Help.hero_AtkShow, true, 279, 132, 558);
    private byte renCount = 0;
    /**
     * Base period for the passive energy gain in heroWarn; each level of XuanGuan.data.heroPom
     * shortens it by 10 ticks.
     */
    private byte RENNEW = Byte.MAX_VALUE;
    private boolean isBom;
    private int bom_x, bom_y;
    private static boolean isARPG_Acion;
    /**
     * Which combo family is playing: -1 none, 0 skill, 1 punches, 3 kicks and 4 weapon.
     * doubleHit_Save keeps a different button pressed mid-combo, with -10 meaning none.
     */
    private byte doubleHit_Type;
    private byte doubleHit_Save = -10;
    private MagicShow ms;
    private byte regHpCount;
    private boolean isRegHp, isInvincible;
    private ScoreShow sShow;
    private float shadow_x, shadow_y;
    /**
     * isJumpPrepare turns true at take-off step 7 and stays true until landing. isHeight turns
     * true once the climb reaches the top.
     */
    private boolean isJumpPrepare, isHeight;
    public static byte bleedC;
    private boolean isBleed;
    /**
     * Damage dealt on each bleed tick, set by setBleed.
     */
    public static int bleedNum;
    public static byte weaponIndex; // 当前装备中的
    public static byte bulletIndex = -1;
    public static final byte BLEED = 8; // 出血的状态值
    /**
     * Enemies tested by movement, jumps, attacks, the skill and boomerangs. setNpc fills it, and a
     * null array makes those loops throw.
     */
    private NpcARPG[] npc;
    private SoundPool soundPool1, soundPool;

    public HeroARPG(Context ctx, float heroSpeed) {
        super(ctx, heroSpeed, Menu_Help.hero_wait, 442, true, heroWaitFrames());
        // hitInit must run first, because screen_Centre and shadInit read centre_Point and
        // leg_Point. It also needs spMain from the superclass for getScale.
        hitInit();
        // map_Hit is the ground y. The sprite starts there at x 0, and jumps, flights, stuns and
        // death all snap back to it.
        map_Hit = Utils.getContentH(100);
        spMain.setPosition(0, map_Hit);
        screen_Centre = Utils.getContentW800(400) - centre_Point;
        ms = new MagicShow();
        weaponIndex = EMPTY_HAND; // 默认为空手
        shadInit();
        // SPInit loads the sounds and also refills the shared Weapon.bm and Weapon.de6 arrays with
        // new objects, so building a hero replaces the previous ones.
        SPInit();
    }

    /**
     * Frame table for idle. Java zero-fills the array, so steps 0 to 3 show image 0. Images 1 and
     * 2 then last two steps each, image 3 lasts four, and images 4 and 5 last two each.
     */
    private static int[] heroWaitFrames() {
        int[] state = new int[16];
        state[4] = 1;
        state[5] = 1;
        state[6] = 2;
        state[7] = 2;
        state[8] = 3;
        state[9] = 3;
        state[10] = 3;
        state[11] = 3;
        state[12] = 4;
        state[13] = 4;
        state[14] = 5;
        state[15] = 5;
        return state;
    }

    /**
     * Resets the hero for a fresh attempt. It clears the map offsets and every motion and combo
     * flag, restores full HP, empties the energy bar and puts the sprite at x 0 on the ground.
     * setAtkAtion then returns it to idle before SnakeView.replace runs.
     */
    public void setWin() {
        Map.map_x = 0;
        Map.map_y = 0;
        Map.map_w = 0;
        Map.map_h = 0;

        isJumpPrepare = false;
        isFly = false;
        isActionEnding = false;
        isFistn = false;
        atkCount = 0;
        isARPG_Acion = false;
        ARPG_Acion = 4;
        group_ACTION = 4;
        isJump = false;
        isDie = false;
        HeroData.heroHp = HeroData.heroHpMax;
        HeroData.heroUpPom = 0;
        ismove = offMove;
        isBleed = false;
        isBom = false;
        swimCount = 0;
        isSwim = false;
        spMain.setPosition(0, map_Hit);
        spOri = 0;
        invincibleCount = -1;
        isFail = false;
        spMain.setBitmap_move();
        spMain.recoverIndex();
        cs_Temp = 0;
        isARPG_Acion = false;
        is_UndoRunState = false;
        is_UndoAtkState = false;
        action_place = HOLDER;
        isHeight = false;
        setAtkAtion();
        SnakeView.replace();
    }

    public void setis_UndoRunState(boolean is_UndoRunState) {
        this.is_UndoRunState = is_UndoRunState;
    }

    public void setis_UndoAtkState(boolean is_UndoAtkState) {
        this.is_UndoAtkState = is_UndoAtkState;
    }

    /**
     * Returns to the idle family; callers set the movement flag themselves.
     */
    private void heroWait() {
        group_ACTION = 4;
        setGameImage(Menu_Help.hero_wait, heroWaitFrames());
    }

    /**
     * Movement input. It is ignored during a flight. During an attack only the direction is kept,
     * for setAtkAtion to use later. During a jump it steers by setting the direction and the move
     * flag. Otherwise moveL runs.
     */
    @Override
    public void move(final byte place, boolean ismove) {
        if (!isFly) {
            if (!isActionEnding) {
                if (!isJump) {
                    moveL(place, ismove);
                } else {
                    action_place = place;
                    this.ismove = onMove;
                    orientation = place;
                }
            } else {
                action_place = place;
            }
        }
    }

    public void moveL(final byte place, final boolean ismove) {
        // A true ismove cancels any held action group so that walking replaces it. loading then
        // falls through to oldSave because isARPG_Acion was just cleared.
        if (ismove) {
            isARPG_Acion = false;
            ARPG_Acion = 4;
            super.move(place, false);
            if (place == RIGHT || place == LEFT) {
                this.ismove = onMove;
            }
            loading(place, ismove);
        } else {
            // With group_ACTION at 12 only the direction is stored. Otherwise the base class moves
            // the sprite unless the hero is jumping, and the current animation is refreshed.
            if (group_ACTION != 12) {
                if (place == RIGHT || place == LEFT) {
                    this.ismove = onMove;
                }
                if (!isJump) {
                    super.move(place, false);
                }
                loading(place, ismove);
            } else {
                action_place = place;
            }
        }

    }

    private void loading(final byte place, final boolean ismove) {
        // With no action button held, walk or idle is chosen from action_place. With one held,
        // that action's setup in getGroupAction runs again instead.
        if (!isARPG_Acion) {
            oldSave();
        } else {
            getGroupAction();
        }
    }

    private void addDefense() {
        // Kick animation of 34 steps: images 0 to 15 last two steps each, except image 2, which
        // lasts four. actionEnding reads this step index to fire kicks at steps 2, 15 and 28.
        isActionEnding = true;
        ismove = offMove;
        setGameImage(Menu_Help.hero_LegATK, new int[]{0, 0, 1, 1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7,
                8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15});
    }

    private void addFistn() {
        ismove = offMove;
        // The equipped weapon comes from the map's carried list. setWeapon falls back to fists
        // when that weapon has no uses left.
        weaponIndex = Map.bring[Map.weapIndex];
        setWeapon();
    }

    /**
     * Sets Map.weapIndex to slot 7, so later reads of Map.bring[Map.weapIndex] in setAction and
     * setAtkAtion return that slot's weapon.
     */
    private void holderFistn() {
        // 如果没有加分就默认装备上空手状态
        Map.weapIndex = 7;
        weaponIndex = Map.bring[Map.weapIndex];
        doubleHit_Type = 1;
        // Punch table of 39 steps. actionEnding fires punches at steps 7, 23 and 32 and treats
        // steps 9, 25 and 37 as the end of a punch, where setAction picks the next one or ends the
        // combo.
        setGameImage(Menu_Help.hero_FistATK, new int[]{0, 0, 1, 1, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5, 5, 6, 6, 7, 7,
                8, 8, 9, 10, 10, 10, 10, 11, 12, 12, 13, 13, 14, 14, 14, 14, 15, 15, 15, 15});
    }

    private void addFire() {
        ismove = offMove;
        // Skill animation. actionEnding shows the magic effect at step 4 and strikes on every
        // third step from 6 until the last frame.
        setGameImage(Menu_Help.hero_Skill, new int[]{0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 3, 3, 3,
                4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4});
    }

    private void getGroupAction() {
        // Case 0 only acts while the energy bar is full. Case 1 marks doubleHit_Type as 4, but
        // holderFistn switches it to 1 when the hero is bare-handed or the weapon has no uses
        // left. Case 2 starts a jump and case 3 a kick.
        switch (ARPG_Acion) {
            case 0:
                SkillManage();
                break;
            case 1:
                doubleHit_Type = 4;
                isFistn = true;
                isActionEnding = true;
                atkCount = 1;
                addFistn();
                break;
            case 2:
                spMain.setBitmap_move();
                isJump = true;
                addJump();
                break;
            case 3:
                doubleHit_Type = 3;
                isFistn = true;
                atkCount = 1;
                addDefense();
                break;
        }
    }

    private void SkillManage() {
        // The skill needs the full bar flagged by heroWarn. Using it empties the bar, adds 100 to
        // UnPlay.point2_, grants invincibility until the animation's last frame and plays sound 3.
        if (isBom) {
            isBom = false;
            isInvincible = true;
            UnPlay.point2_ += 100;
            HeroData.heroUpPom = 0;
            soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
            AchievePrompt.promptAchieve(13);
            doubleHit_Type = 0;
            isActionEnding = true;
            addFire();
        }
    }

    private void addJump() {
        // A standing, up or down jump goes straight up with movement off (group 7), while a left
        // or right jump keeps moving (group 8). Once group_ACTION is 8 the first branch is
        // skipped, so a side jump with no horizontal direction does nothing here.
        if ((action_place == HOLDER || action_place == UP || action_place == DOWN)
                && group_ACTION != 8) {
            ismove = offMove;
            group_ACTION = 7;
            holder_jump();
        } else {
            if (action_place == LEFT
                    || action_place == RIGHT) {
                group_ACTION = 8;
                ismove = onMove;
                if (count != -2) {
                    count = -2;
                }
                holder_jump();
            }
        }
    }

    private void holder_jump() {
        setGameImage(Menu_Help.hero_HolderJump, null);
    }

    @Override
    public void nextFrame() {
        // During a jump, heroJump drives both the position and the frames instead of the plain
        // animation step.
        if (!isJump) {
            super.nextFrame();
        } else {
            heroJump();
        }

    }

    /**
     * While an attack runs, a different button is stored in doubleHit_Save for the next segment,
     * except during weapon swings (type 4). Pressing the same punch or kick button again queues
     * one more swing, up to atkCount 2. Nothing is buffered during the skill (type 0).
     */
    public void setIsARPG_Acion(final byte ARPG_Acion) {
        if (!isFly) {
            if (isActionEnding) {
                if (ARPG_Acion != -1 && doubleHit_Type != 0) {
                    if (doubleHit_Type != ARPG_Acion) {
                        if (doubleHit_Type != 4) {
                            doubleHit_Save = ARPG_Acion;
                        }
                    } else {
                        if (doubleHit_Type == 1) { // 如果2次点击的是同一招：攻击招
                            ismove = offMove;
                            if (atkCount < 2) {
                                atkCount++;
                            }
                        } else if (doubleHit_Type == 3) { // 防御招
                            ismove = offMove;
                            if (atkCount < 2) {
                                atkCount++;
                            }
                        }
                    }
                }
            }

            // When nothing is running, the value is stored and either acted on at once or, on
            // release, the walk or idle animation is restored.
            if (!isJump && !isActionEnding) { // 如果不在跳跃状态
                this.ARPG_Acion = ARPG_Acion; // 把操作的组模式赋予
                if (ARPG_Acion == -1) { // 当前松开了按键的攻击
                    isARPG_Acion = false;
                    if (action_place == RIGHT || action_place == LEFT) {
                        this.ismove = onMove;
                    }
                    group_ACTION = -1;
                    if (!isFistn) {
                        oldSave();
                    } else {
                        isActionEnding = true;
                        ismove = offMove;
                        atkCount = 2;
                    }
                } else {
                    isARPG_Acion = true;
                    getGroupAction();
                }
            } else {
                // In the air a release clears the stored action, while a new jump press is kept so
                // heroJump starts another jump on landing. Other buttons are dropped.
                if (isJump) {
                    if (ARPG_Acion == -1) {
                        this.ARPG_Acion = 4;
                    } else {
                        if (ARPG_Acion == 2) {
                            this.ARPG_Acion = 2;
                        }
                    }
                }
            }
        }
    }

    /**
     * Direction input when no action is running. It stores the direction, refreshes walk or idle
     * unless an action button is held, then runs getGroupAction, which does nothing for ARPG_Acion
     * 4. A direction received mid-jump is replaced by HOLDER.
     */
    public void setAction_place(final byte action_place) {
        if (!isFly) {
            if (!isActionEnding) {
                if (!isJump) {
                    this.action_place = action_place;
                    if (!isARPG_Acion) {
                        oldSave();
                    }
                    getGroupAction();
                } else {
                    this.action_place = HOLDER;
                }
            }
        }
    }

    public void oldSave() {
        // The walk animation is the same for both sides: 24 steps, with each of images 0 to 7 held
        // for three. UP and DOWN match no case and leave the current animation in place.
        switch (action_place) {
            case HOLDER:
                heroWait();
                break;
            case LEFT:
                ismove = onMove;
                setGameImage(Menu_Help.hero_go, new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3,
                        4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7});
                break;
            case RIGHT:
                ismove = onMove;
                setGameImage(Menu_Help.hero_go, new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3,
                        4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7});
                break;
        }
    }

    private void hitInit() {
        //碰撞框
        hit_Left = (int) Utils.getContentW800(35);
        hit_Top = (int) Utils.getContentH480(93);
        hit_Right = (int) Utils.getContentW800(27);
        hit_Bottom = (int) Utils.getContentH480(87);
        centre_Point = (int) Utils.getContentW800(220);
        leg_Point = (int) Utils.getContentH480(220);
        HIT_R.set(centre_Point - hit_Left, hit_Top, centre_Point + hit_Right,
                hit_Bottom + hit_Top);
        // hit_RRight is 77 scaled by the sprite's first scale factor.
        hit_RRight = (int) (spMain.getScale(0) * 77);
        atk_Q1();
        // bom_y is the height at which drawHeroWarn draws the full-energy warning.
        bom_y = (int) Utils.getContentW800(94);
    }

    /**
     * Attack box in the same coordinates as HIT_R. actionEnding or endingAnima rebuilds it before
     * each strike, and heroAtkNpc and the hit effect read it.
     */
    public final RectF ATK_RQ1 = new RectF();

    private void atk_Q1() {
        // Example: if the conversions return the design numbers unchanged, centre_Point is 220,
        // Atk_Q1L is 24 and Atk_Q1R is 112. With hero_x 0, a right-facing punch then spans 244 to
        // 332 and a left-facing one spans 108 to 196: the same width reflected about the centre at
        // 220.
        Atk_Q1L = (int) Utils.getContentW800(244) - centre_Point;
        Atk_Q1T = (int) Utils.getContentH480(87);
        Atk_Q1R = (int) Utils.getContentW800(332) - centre_Point;
        Atk_Q1B = (int) Utils.getContentH480(108);

        Atk_Q2T = (int) Utils.getContentH480(96);
        Atk_Q2B = (int) Utils.getContentH480(118);

        Atk_Q3T = (int) Utils.getContentH480(68);
        Atk_Q3R = (int) Utils.getContentW800(334) - centre_Point;
        Atk_Q3B = (int) Utils.getContentH480(102);

        // At construction hero_x and hero_y are still 0, so this first box sits relative to the
        // origin. The attack code overwrites it before each use.
        ATK_RQ1.set(hero_x + Atk_Q1L, hero_y + Atk_Q1T, Atk_Q1R + hero_x,
                Atk_Q1B + hero_y);
        atk_Head();
    }

    private void atk_Head() {
        // By their vertical bands, with y growing downward, Leg1 is the lowest kick (fired at step
        // 2), Leg2 the middle one (step 15) and Leg3 the highest (step 28).
        Atk_Leg1L = (int) Utils.getContentW800(237) - centre_Point;
        Atk_Leg1T = (int) Utils.getContentH480(140);
        Atk_Leg1R = (int) Utils.getContentW800(328) - centre_Point;
        Atk_Leg1B = (int) Utils.getContentH480(179);

        Atk_Leg2L = (int) Utils.getContentW800(237) - centre_Point;
        Atk_Leg2T = (int) Utils.getContentH480(84);
        Atk_Leg2R = (int) Utils.getContentW800(318) - centre_Point;
        Atk_Leg2B = (int) Utils.getContentH480(142);

        Atk_Leg3L = (int) Utils.getContentW800(259) - centre_Point;
        Atk_Leg3T = (int) Utils.getContentH480(23);
        Atk_Leg3R = (int) Utils.getContentW800(354) - centre_Point;
        Atk_Leg3B = (int) Utils.getContentH480(95);

    }

    public void hit() {
        // Refreshes the cached position the rest of the class reads, then advances the magic and
        // hit effects.
        hero_x = spMain.getX();
        hero_y = spMain.getY();
        ms.showDeal();
        show.showDeal();
        // Facing left swaps the two widths so the box stays over the same body. The top is hit_Top
        // below the sprite y, and the bottom is the line of the feet.
        switch (orientation) {
            case LEFT:
                HIT_R.set(centre_Point - hit_Right + hero_x,
                        hit_Top + hero_y, centre_Point + hit_Left
                                + hero_x, leg_Point + hero_y);
                break;
            case RIGHT:
                HIT_R.set(centre_Point - hit_Left + hero_x,
                        hit_Top + hero_y, centre_Point + hit_Right
                                + hero_x, leg_Point + hero_y);
                break;
        }
    }

    public void hitDraw(final Canvas g) {
        atkQ1(g);
    }

    /**
     * Draws the boomerangs first, then the combo score and shadow, then the energy warning on top.
     */
    public void atkQ1(final Canvas g) {
        for (Boomerang b : Weapon.bm) {
            b.draw(g);
        }
        drawShadow(g);
        drawHeroWarn(g);
    }

    public void showAtk(Canvas g) {
        // The magic effect is drawn only while the skill's invincibility lasts.
        if (isInvincible) {
            ms.showDraw(g);
        }
        show.showDraw(g);
    }

    @Override
    protected void move() {
        // Only horizontal motion happens here; vertical motion comes from jumps, flights and snaps
        // to the ground.
        if (ismove == onMove) {
            hero_move();
        }
    }

    public void hero_move() {
        // An overlapping enemy blocks walking toward it. Facing left, an enemy whose box centre
        // lies left of the hero's centre stops the step, while enemies behind the hero do not. The
        // first blocking enemy returns before any movement.
        for (NpcARPG n : npc) {
            switch (orientation) {
                case LEFT:
                    if (Utils.isRectF(HIT_R, n.Hit_R)) {
                        if (n.Hit_R.centerX() < hero_x + centre_Point) {
                            return;
                        }
                    }
                    break;
                case RIGHT:
                    if (Utils.isRectF(HIT_R, n.Hit_R)) {
                        if (n.Hit_R.centerX() > hero_x + centre_Point) {
                            return;
                        }
                    }
                    break;
            }
        }
        switch (orientation) {
            case LEFT:
                heroMove(-speedMain, 0);
                break;
            case RIGHT:
                heroMove(speedMain, 0);
                break;
        }
    }

    private void setAction() {
        // Called at the end of each punch. If a real weapon is now equipped, the combo turns into
        // a weapon swing with one swing owed.
        weaponIndex = Map.bring[Map.weapIndex];
        if (weaponIndex != EMPTY_HAND) {
            doubleHit_Type = 4;
            atkCount = 1;
            setWeapon();
        } else {
            if (action_place == LEFT
                    || action_place == RIGHT) {
                orientation = action_place;
            }
            // Each punch end uses up one owed swing. Example: a single press starts with atkCount
            // 1, which drops to 0 here and ends the combo through setAtkAtion. A second press
            // during the punch made it 2, so one more punch plays.
            atkCount--;
            // With a punch or nothing (-10) buffered, the next punch is chosen at random. The
            // three frame values restart the replay ahead of the punches that hit at steps 7, 23
            // and 32 respectively.
            if (doubleHit_Save == 1 || doubleHit_Save == -10) {
                doubleHit_Type = 1;
                int rAction = Utils.getRandom(0, 10);
                if (rAction < 4) {
                    spMain.setFrame(10 - 11);
                } else if (rAction < 8) {
                    spMain.setFrame(10);
                } else if (rAction < 10) {
                    spMain.setFrame(26);
                }
            } else if (doubleHit_Save == 3) {
                // A buffered kick switches to the kick animation. If the owed count reached 0
                // above, setAtkAtion below still ends the combo and replaces that animation.
                ARPG_Acion = 3;
                doubleHit_Type = 3;
                addDefense();
            }
            if (atkCount <= 0) {
                atkCount = 0;
                setAtkAtion();
            }
        }
    }

    public void actionEnding() {
        // Hurt flash. heroByAtk sets alphaC to 125; then every 5 ticks the paint alpha steps
        // through 240, 140, 245 and 160, and at tick 25 it returns to 255, which ends the flash.
        if (alphaC != 255) {
            chCount++;
            switch (chCount) {
                case 5:
                    p.setAlpha(240);
                    break;
                case 10:
                    p.setAlpha(140);
                    break;
                case 15:
                    p.setAlpha(245);
                    break;
                case 20:
                    p.setAlpha(160);
                    break;
                case 25:
                    chCount = 0;
                    p.setAlpha(alphaC = 255);
                    break;
            }

        }
        if (!isFly) {
            if (isActionEnding) {

                // Steps 9, 25 and 37 close a punch and let setAction continue or end the combo.
                if (doubleHit_Type == 1) { // 用来计算帧数结束一次攻击动作
                    int frame = spMain.getFrame();
                    if (frame == 37) {
                        setAction();
                    } else if (frame == 25) {
                        setAction();
                    } else if (frame == 9) {
                        setAction();
                    }

                    // Each hit step builds the box from the punch offsets mirrored for facing,
                    // plays sound 1 and tests enemies through setAtk(true), which uses the larger
                    // knock-back chance. Step 32 combines Q3's top, bottom and far edge with Q1's
                    // near edge.
                    if (frame == 32) {
                        switch (orientation) {
                            case LEFT:
                                ATK_RQ1.set(hero_x - Atk_Q3R + centre_Point,
                                        hero_y + Atk_Q3T, hero_x - Atk_Q1L
                                                + centre_Point, Atk_Q3B + hero_y);
                                break;
                            case RIGHT:
                                ATK_RQ1.set(hero_x + Atk_Q1L + centre_Point,
                                        hero_y + Atk_Q3T, Atk_Q3R + hero_x
                                                + centre_Point, Atk_Q3B + hero_y);
                                break;
                        }
                        soundPool.play(1, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                        setAtk(true);
                    } else if (frame == 23) {
                        switch (orientation) {
                            case LEFT:
                                ATK_RQ1.set(hero_x - Atk_Q1R + centre_Point,
                                        hero_y + Atk_Q2T, hero_x - Atk_Q1L
                                                + centre_Point, Atk_Q2B + hero_y);
                                break;
                            case RIGHT:
                                ATK_RQ1.set(hero_x + Atk_Q1L + centre_Point,
                                        hero_y + Atk_Q2T, Atk_Q1R + hero_x
                                                + centre_Point, Atk_Q2B + hero_y);
                                break;
                        }
                        soundPool.play(1, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                        setAtk(true);
                    } else if (frame == 7) {
                        switch (orientation) {
                            case LEFT:
                                ATK_RQ1.set(hero_x - Atk_Q1R + centre_Point,
                                        hero_y + Atk_Q1T, hero_x - Atk_Q1L
                                                + centre_Point, Atk_Q1B + hero_y);
                                break;
                            case RIGHT:
                                ATK_RQ1.set(hero_x + Atk_Q1L + centre_Point,
                                        hero_y + Atk_Q1T, Atk_Q1R + hero_x
                                                + centre_Point, Atk_Q1B + hero_y);
                                break;
                        }
                        soundPool.play(1, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                        setAtk(true);
                    }
                } else if (doubleHit_Type == 3) { // 腿攻击
                    // Kicks end at steps 10, 20 and 33. Each end uses up an owed kick, jumps back
                    // at random to 0, 11 or 21 (ahead of the kicks at 2, 15 and 28), turns to the
                    // held direction, and finishes the combo once nothing is owed.
                    int frame = spMain.getFrame();
                    if (frame == 33 || frame == 20 || frame == 10) {
                        atkCount--;
                        int rAction = Utils.getRandom(0, 10);
                        if (rAction < 4) {
                            spMain.setFrame(0);
                        } else if (rAction < 8) {
                            spMain.setFrame(11);
                        } else if (rAction < 10) {
                            spMain.setFrame(21);
                        }
                        if (action_place == LEFT
                                || action_place == RIGHT) {
                            orientation = action_place;
                        }
                        if (atkCount <= 0) {
                            atkCount = 0;
                            setAtkAtion();
                        }
                    }

                    // The high kick at step 28 tests enemies directly and places the hit effect at
                    // the box's vertical centre; the other two kicks go through setAtk, which uses
                    // the box top. All three kicks use the 15 percent knock-back roll.
                    if (frame == 28) {
                        switch (orientation) {
                            case LEFT:
                                ATK_RQ1.set(hero_x - Atk_Leg3R + centre_Point,
                                        hero_y + Atk_Leg3T, -Atk_Leg3L + hero_x
                                                + centre_Point, Atk_Leg3B + hero_y);
                                break;
                            case RIGHT:
                                ATK_RQ1.set(hero_x + Atk_Leg3L + centre_Point,
                                        hero_y + Atk_Leg3T, Atk_Leg3R + hero_x
                                                + centre_Point, Atk_Leg3B + hero_y);
                                break;
                        }
                        soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                        if (heroAtkNpc(false)) {
                            switch (orientation) {
                                case LEFT:
                                    show.setIsShow(true, ATK_RQ1.left,
                                            ATK_RQ1.centerY(), orientation);
                                    break;
                                case RIGHT:
                                    show.setIsShow(true, ATK_RQ1.right,
                                            ATK_RQ1.centerY(), orientation);
                                    break;
                            }
                        }
                    } else if (frame == 15) {
                        switch (orientation) {
                            case LEFT:
                                ATK_RQ1.set(hero_x - Atk_Leg2R + centre_Point,
                                        hero_y + Atk_Leg2T, -Atk_Leg2L + hero_x
                                                + centre_Point, Atk_Leg2B + hero_y);
                                break;
                            case RIGHT:
                                ATK_RQ1.set(hero_x + Atk_Leg2L + centre_Point,
                                        hero_y + Atk_Leg2T, Atk_Leg2R + hero_x
                                                + centre_Point, Atk_Leg2B + hero_y);
                                break;
                        }
                        soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                        setAtk(false);
                    } else if (frame == 2) {
                        switch (orientation) {
                            case LEFT:
                                ATK_RQ1.set(hero_x - Atk_Leg1R + centre_Point,
                                        hero_y + Atk_Leg1T, -Atk_Leg1L + hero_x
                                                + centre_Point, Atk_Leg1B + hero_y);
                                break;
                            case RIGHT:
                                ATK_RQ1.set(hero_x + Atk_Leg1L + centre_Point,
                                        hero_y + Atk_Leg1T, Atk_Leg1R + hero_x
                                                + centre_Point, Atk_Leg1B + hero_y);
                                break;
                        }
                        soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                        setAtk(false);
                    }
                } else if (doubleHit_Type == 0) {
                    // The skill runs to its last frame, then invincibility ends and the hero
                    // returns to neutral. At step 4 the magic effect appears at the hero's feet.
                    // After that, every step divisible by 3 (6, 9, 12 and so on) hits every enemy
                    // overlapping the screen with HeroData.heroPom and counts a combo hit.
                    if (spMain.isLastFrame(Menu_Help.hero_Skill)) {
                        isInvincible = false;
                        setAtkAtion();
                    } else {
                        if (spMain.getFrame() == 4) {
                            ms.setIsShow(true, hero_x + centre_Point, hero_y
                                    + leg_Point);
                        } else if (spMain.getFrame() % 3 == 0
                                && spMain.getFrame() >= 4) {
                            for (NpcARPG n : npc) {
                                if (Utils.isRectF(n.Hit_R, Utils.SCREEN_RF)) {
                                    n.setNpcAction(HeroData.heroPom, false, true);
                                    sShow.doubleHitAdd();
                                }
                            }
                        }
                    }
                } else {
                    // Weapon swings are handled by endingAnima, which reports the swing's last
                    // step.
                    if (doubleHit_Type == 4) {
                        if (endingAnima()) {
                            setAtkAtion();
                        }
                    }
                }

            }
        }
    }

    /**
     * Tests enemies with ATK_RQ1. On any hit it shows the effect at the box's front top corner:
     * the left edge when facing left, the right edge when facing right.
     */
    public void setAtk(final boolean is_Door) {
        if (heroAtkNpc(is_Door)) {
            switch (orientation) {
                case LEFT:
                    show.setIsShow(true, ATK_RQ1.left, ATK_RQ1.top,
                            orientation);
                    break;
                case RIGHT:
                    show.setIsShow(true, ATK_RQ1.right, ATK_RQ1.top,
                            orientation);
                    break;
            }
        }
    }

    /**
     * Puts the hero back in neutral. It clears the combo counters and buffers, reloads the
     * equipped weapon from Map and chooses walk or idle. When is_UndoRunState is set, the held
     * direction survives and becomes the facing; otherwise the hero stops.
     */
    private void setAtkAtion() {
        isActionEnding = false;
        ARPG_Acion = 4;
        isFistn = false;
        atkCount = 0;
        doubleHit_Type = -1;
        doubleHit_Save = -10;
        isARPG_Acion = false;
        if (!is_UndoRunState) {
            action_place = HOLDER;
        } else {
            orientation = action_place;
        }
        weaponIndex = Map.bring[Map.weapIndex];
        oldSave();
    }

    // x，y为英雄移动距离
    public void heroMove(float x, float y) {
        // Moving right stops once the hero's centre reaches the screen width. Past screen_Centre
        // the map scrolls by -x first, and the sprite moves only when SnakeView.map.move returns
        // false. Example: if 400 converts unchanged and centre_Point is 220, screen_Centre is 180,
        // so scrolling starts once the cached hero_x exceeds 180. y is ignored.
        if (x > 0) {
            if (!(hero_x + centre_Point >= MyGameCanvas.SCREEN_WIDTH)) {
                if (screen_Centre < hero_x) {
                    if (!SnakeView.map.move(-x, 0)) {
                        spMain.move(x, 0);
                    }
                } else {
                    spMain.move(x, 0);
                }
            }
        } else if (x < 0) {
            // Moving left mirrors this: it stops at the left edge and tries to scroll while hero_x
            // is left of screen_Centre.
            if (!(hero_x + centre_Point <= 0)) {
                if (screen_Centre > hero_x) {
                    if (!SnakeView.map.move(-x, 0)) {
                        spMain.move(x, 0);
                    }
                } else {
                    spMain.move(x, 0);
                }
            }
        }
    }

    private void heroJump() {
        if (!isFly) {
            // Take-off: each tick steps the frames and rises by JUMP_UPSPEED until step 7.
            if (!isJumpPrepare) {
                spMain.NextFrames();
                spMain.move(0, -JUMP_UPSPEED);
                if (spMain.getFrame() == 7) {
                    isJumpPrepare = true;
                }
            } else {
                if (!isHeight) { // 如果没有跳跃到顶
                    // Climbs by JUMP_SPEED per tick until getBitmap_move(JUMP_WIDTH) reports the
                    // top. isJumpPrepare is always true in this branch, so the frame step below
                    // always runs.
                    if (spMain.getBitmap_move(JUMP_WIDTH)) {
                        isHeight = true;
                    } else {
                        spMain.move(0, -JUMP_SPEED);
                    }
                    if (isJumpPrepare) {
                        spMain.setFrameIndex(7, 9);
                        spMain.nextFrame();
                    }
                } else {
                    float y = spMain.getY();
                    // Near the ground the hero is pushed sideways by Utils.PE4 away from each
                    // enemy it overlaps, and the frame is raised to at least step 9. Example: with
                    // map_Hit 300 and JUMP_SPEED 5, this zone starts once y passes 220.
                    if (y + JUMP_SPEED * 16 > map_Hit) { // 如果跳了16次后一下就会落地：
                        for (NpcARPG n : npc) {
                            if (Utils.isRectF(HIT_R, n.Hit_R)) {
                                if (n.Hit_R.centerX() < hero_x + centre_Point) {
                                    heroMove(Utils.PE4, 0);
                                } else {
                                    heroMove(-Utils.PE4, 0);
                                }
                            }
                        }
                        if (spMain.getFrame() < 9) {
                            spMain.setFrame(9);
                        }
                        if (y + JUMP_SPEED > map_Hit) { // 如果彻底落地了
                            // Snaps exactly onto map_Hit, clears every jump flag and restarts the
                            // frame cursor. Holding the jump button keeps ARPG_Acion at 2, so the
                            // hero jumps again on landing; a release in mid-air set it to 4, so
                            // walk or idle resumes.
                            spMain.move(0, map_Hit - y);
                            spMain.setFrame(-1);
                            cs_Temp = 0;
                            isJump = false;
                            isHeight = false;
                            spMain.recoverIndex(); // 变回原来的bitmap_move
                            isJumpPrepare = false;
                            if (ARPG_Acion == 4) {
                                isARPG_Acion = false;
                                oldSave();
                            } else {
                                getGroupAction();
                            }

                        } else {
                            // Final descent: moves down by JUMP_UPSPEED and keeps stepping frames
                            // only up to step 18.
                            if (spMain.getFrame() < 18) {
                                spMain.NextFrames();
                            }
                            spMain.move(0, JUMP_UPSPEED);
                        }
                    } else {
                        // cs_Temp is cleared on landing, so each jump gets the full 8-tick hang.
                        if (cs_Temp < 8) { // 下落延时
                            cs_Temp++;
                            spMain.nextFrame();
                        } else {
                            spMain.move(0, JUMP_SPEED);
                            spMain.nextFrame();
                        }

                    }
                }
            }
        }
    }

    /**
     * Each weapon plays its own swing table when its uses counter in XuanGuan.data is not 0, and
     * falls back to bare-handed punches otherwise. endingAnima treats each table's last step as
     * the end: 18 for the 19-step club, crutch and pan tables, 23 for nunchaku, 14 for BITTER, and
     * 21 for fists and punch.
     */
    private void setWeapon() {
        switch (weaponIndex) {
            case Weapon.CLUB:
                if (XuanGuan.data.weaponGra_CLU == 0) {
                    holderFistn();
                } else {
                    setGameImage(Menu_Help.hero_CLUB, new int[]{0, 0, 1, 1, 2, 2, 2, 2, 3, 3, 4, 5, 5,
                            6, 6, 6, 6, 7, 7});
                    // isActionEnding hands the swing to actionEnding, which calls endingAnima
                    // every tick because doubleHit_Type is 4.
                    isActionEnding = true;
                }
                break;
            case Weapon.NUNCHAKUS:
                if (XuanGuan.data.weaponGra_NUU == 0) {
                    holderFistn();
                } else {
                    setGameImage(Menu_Help.hero_NUNCHAKUS, new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5,
                            6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11});
                    isActionEnding = true;
                }
                break;
            case Weapon.BITTER:
                if (XuanGuan.data.weaponGra_BIU == 0) {
                    holderFistn();
                } else {
                    setGameImage(Menu_Help.hero_BITTER, new int[]{0, 0, 0, 0, 1, 1, 2, 2, 2, 2, 3, 4, 4,
                            5, 5});
                    isActionEnding = true;
                }
                break;
            case Weapon.CRUTCH:
                if (XuanGuan.data.weaponGra_CRU == 0) {
                    holderFistn();
                } else {
                    setGameImage(Menu_Help.hero_CRUTCH, new int[]{0, 0, 1, 1, 2, 2, 2, 2, 3, 3, 4, 5, 5,
                            6, 6, 6, 6, 7, 7});
                    isActionEnding = true;
                }
                break;
            case Weapon.PAN:
                if (XuanGuan.data.weaponGra_PAU == 0) {
                    holderFistn();
                } else {
                    setGameImage(Menu_Help.hero_PAN, new int[]{0, 0, 1, 1, 2, 2, 2, 2, 3, 3, 4, 5, 5,
                            6, 6, 6, 6, 7, 7});
                    isActionEnding = true;
                }
                break;
            case Weapon.FISTS:
                if (XuanGuan.data.weaponGra_FIU == 0) {
                    holderFistn();
                } else {
                    setGameImage(Menu_Help.hero_FISTS, new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5,
                            6, 6, 7, 7, 8, 8, 9, 9, 10, 10});
                    isActionEnding = true;
                }
                break;
            case Weapon.PUNCH:
                if (XuanGuan.data.weaponGra_PUU == 0) {
                    holderFistn();
                } else {
                    setGameImage(Menu_Help.hero_PUNCH, new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5,
                            6, 6, 7, 7, 8, 8, 9, 9, 10, 10});
                    isActionEnding = true;
                }
                break;
            case EMPTY_HAND:
                holderFistn();
                break;
        }
    }

    /**
     * Shows the hit effect at a point given by the caller, with the hero's facing. Nothing is
     * shown when the orientation is neither LEFT nor RIGHT.
     */
    public void setShowDown(float x, float y) {
        switch (orientation) {
            case LEFT:
                show.setIsShow(true, x, y, orientation);
                break;
            case RIGHT:
                show.setIsShow(true, x, y, orientation);
                break;
        }
    }

    /**
     * Called each tick of a weapon swing. On the weapon's hit step it calls Weapon.atkNpc from the
     * hero's centre. On the last step it returns true so actionEnding ends the swing; otherwise it
     * returns false.
     */
    private boolean endingAnima() {
        int frame = spMain.getFrame();
        switch (weaponIndex) {
            case Weapon.BITTER:
                if (frame == 14) {
                    return true;
                } else if (frame == 10) {
                    Weapon.atkNpc(weaponIndex, hero_x + centre_Point, hero_y,
                            npc, orientation, this, false);
                    soundPool.play(4, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                }
                break;
            case Weapon.CLUB:
                if (frame == 18) {
                    return true;
                } else if (frame == 11) {
                    if (Weapon.atkNpc(weaponIndex, hero_x + centre_Point, hero_y,
                            npc, orientation, this, false)) {
                        soundPool.play(5, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                    }
                }
                break;
            case Weapon.CRUTCH:
                if (frame == 18) {
                    return true;
                } else if (frame == 11) {
                    if (Weapon.atkNpc(weaponIndex, hero_x + centre_Point, hero_y,
                            npc, orientation, this, false)) {
                        soundPool.play(5, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                    }
                }
                break;
            case Weapon.NUNCHAKUS:
                if (frame == 23) {
                    return true;
                } else if (frame == 15) {
                    if (Weapon.atkNpc(weaponIndex, hero_x + centre_Point, hero_y,
                            npc, orientation, this, true)) {
                        switch (orientation) {
                            case LEFT:
                                show.setIsShow(true, ATK_RQ1.left, ATK_RQ1.centerY(), orientation);
                                break;
                            case RIGHT:
                                show.setIsShow(true, ATK_RQ1.right, ATK_RQ1.centerY(), orientation);
                                break;
                        }
                    }
                    soundPool.play(4, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 0);
                } else if (frame == 6) {
                    // The nunchaku hits twice, at steps 6 and 15, but only the step-6 hit lowers
                    // its uses counter, so a full swing costs one use. Fists and punch work the
                    // same way at steps 4 and 16.
                    XuanGuan.data.weaponGra_NUU--;
                    if (Weapon.atkNpc(weaponIndex, hero_x + centre_Point, hero_y,
                            npc, orientation, this, false)) {
                        switch (orientation) {
                            case LEFT:
                                show.setIsShow(true, ATK_RQ1.left, ATK_RQ1.centerY(), orientation);
                                break;
                            case RIGHT:
                                show.setIsShow(true, ATK_RQ1.right, ATK_RQ1.centerY(), orientation);
                                break;
                        }
                    }
                    soundPool.play(5, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 2);
                }
                break;
            case Weapon.PAN:
                if (frame == 18) {
                    return true;
                } else if (frame == 11) {
                    if (Weapon.atkNpc(weaponIndex, hero_x + centre_Point, hero_y,
                            npc, orientation, this, false)) {
                        soundPool.play(5, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                    }
                }
                break;
            case Weapon.FISTS:
                if (frame == 21) {
                    return true;
                } else if (frame == 16) {
                    // Fists and punch fill ATK_RQ1 with the punch boxes before calling
                    // Weapon.atkNpc with 0, 0 and this, and show the effect at that box's front
                    // top corner.
                    soundPool.play(5, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 0);
                    switch (orientation) {
                        case LEFT:
                            ATK_RQ1.set(hero_x - Atk_Q1R + centre_Point, hero_y
                                    + Atk_Q2T, hero_x - Atk_Q1L + centre_Point, Atk_Q2B
                                    + hero_y);
                            if (Weapon.atkNpc(weaponIndex, 0, 0, npc,
                                    orientation, this, true)) {
                                show.setIsShow(true, ATK_RQ1.left, ATK_RQ1.top,
                                        orientation);
                            }
                            break;
                        case RIGHT:
                            ATK_RQ1.set(hero_x + Atk_Q1L + centre_Point, hero_y
                                    + Atk_Q2T, Atk_Q1R + hero_x + centre_Point, Atk_Q2B
                                    + hero_y);
                            if (Weapon.atkNpc(weaponIndex, 0, 0, npc,
                                    orientation, this, true)) {
                                show.setIsShow(true, ATK_RQ1.right, ATK_RQ1.top,
                                        orientation);
                            }
                            break;
                    }
                } else if (frame == 4) {
                    XuanGuan.data.weaponGra_FIU--;
                    soundPool.play(5, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                    switch (orientation) {
                        case LEFT:
                            ATK_RQ1.set(hero_x - Atk_Q1R + centre_Point, hero_y
                                    + Atk_Q1T, hero_x - Atk_Q1L + centre_Point, Atk_Q1B
                                    + hero_y);
                            if (Weapon.atkNpc(weaponIndex, 0, 0, npc,
                                    orientation, this, false)) {
                                show.setIsShow(true, ATK_RQ1.left, ATK_RQ1.top,
                                        orientation);
                            }
                            break;
                        case RIGHT:
                            ATK_RQ1.set(hero_x + Atk_Q1L + centre_Point, hero_y
                                    + Atk_Q1T, Atk_Q1R + hero_x + centre_Point, Atk_Q1B
                                    + hero_y);
                            if (Weapon.atkNpc(weaponIndex, 0, 0, npc,
                                    orientation, this, false)) {
                                show.setIsShow(true, ATK_RQ1.right, ATK_RQ1.top,
                                        orientation);
                            }
                            break;
                    }
                }
                break;
            case Weapon.PUNCH:
                if (frame == 21) {
                    return true;
                } else if (frame == 16) {
                    soundPool.play(5, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 0);
                    switch (orientation) {
                        case LEFT:
                            ATK_RQ1.set(hero_x - Atk_Q1R + centre_Point, hero_y
                                    + Atk_Q2T, hero_x - Atk_Q1L + centre_Point, Atk_Q2B
                                    + hero_y);
                            if (Weapon.atkNpc(weaponIndex, 0, 0, npc,
                                    orientation, this, true)) {
                                show.setIsShow(true, ATK_RQ1.left, ATK_RQ1.top,
                                        orientation);
                            }
                            break;
                        case RIGHT:
                            ATK_RQ1.set(hero_x + Atk_Q1L + centre_Point, hero_y
                                    + Atk_Q2T, Atk_Q1R + hero_x + centre_Point, Atk_Q2B
                                    + hero_y);
                            if (Weapon.atkNpc(weaponIndex, 0, 0, npc,
                                    orientation, this, true)) {
                                show.setIsShow(true, ATK_RQ1.right, ATK_RQ1.top,
                                        orientation);
                            }
                            break;
                    }
                } else if (frame == 4) {
                    XuanGuan.data.weaponGra_PUU--;
                    soundPool.play(5, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                    switch (orientation) {
                        case LEFT:
                            ATK_RQ1.set(hero_x - Atk_Q1R + centre_Point, hero_y
                                    + Atk_Q1T, hero_x - Atk_Q1L + centre_Point, Atk_Q1B
                                    + hero_y);
                            if (Weapon.atkNpc(weaponIndex, 0, 0, npc,
                                    orientation, this, false)) {
                                show.setIsShow(true, ATK_RQ1.left, ATK_RQ1.top,
                                        orientation);
                            }
                            break;
                        case RIGHT:
                            ATK_RQ1.set(hero_x + Atk_Q1L + centre_Point, hero_y
                                    + Atk_Q1T, Atk_Q1R + hero_x + centre_Point, Atk_Q1B
                                    + hero_y);
                            if (Weapon.atkNpc(weaponIndex, 0, 0, npc,
                                    orientation, this, false)) {
                                show.setIsShow(true, ATK_RQ1.right, ATK_RQ1.top,
                                        orientation);
                            }
                            break;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Centres the shadow under centre_Point using the width of hero_HP[6], raised
     * Utils.getContentH480(20) above the feet. It also creates sShow, which drawShadow, heroAtkNpc
     * and the skill use.
     */
    private void shadInit() {
        shadow_x = centre_Point - Menu_Help.hero_HP[6].getWidth() / 2;
        shadow_y = leg_Point - Utils.getContentH480(20);
        sShow = new ScoreShow();
    }

    private void drawShadow(final Canvas g) {
        sShow.drawScore(g);
        // The shadow is hidden during jumps, while the combo score always draws.
        if (!isJump) {
            g.drawBitmap(Menu_Help.hero_HP[6], shadow_x + hero_x, shadow_y + hero_y, null);
        }
    }

    /**
     * With a boss, the boss goes first, followed by the regular enemies: three enemies and a boss
     * give [boss, n0, n1, n2]. Without a boss the given array itself is kept, so later changes to
     * it are seen here.
     */
    public void setNpc(NpcARPG[] npc, NpcARPG boss) {
        if (boss == null) {
            this.npc = npc;
        } else {
            this.npc = new NpcARPG[npc.length + 1];
            for (int i = 0; i < this.npc.length; i++) {
                if (i == 0) {
                    this.npc[i] = boss;
                } else {
                    this.npc[i] = npc[i - 1];
                }
            }
        }
    }

    public void loserHp(float nHurtHp) {
        // Incoming damage is reduced by odds_PA percent plus 2 percent per level of heroHpUp.
        // Example: odds_PA 10 and heroHpUp 5 leave 80 percent, so an attack of 50 costs 40 HP.
        HeroData.heroHp -= (100 - Weapon.odds_PA - XuanGuan.data.heroHpUp * 2) * nHurtHp / 100;
    }

    /**
     * Hits are ignored while the skill's invincibility lasts, after death, in the airborne part of
     * a jump, or during a flight. Otherwise the hero is pushed Utils.PE3 in the attacker's facing
     * direction and the hurt flash starts.
     */
    public void heroByAtk(final NpcARPG n, final int Nub_Effect) {
        /*
         * Nub_Effect 0 = 什么都不用管。 Nub_Effect 1 = 击飞 Nub_Effect 2 = 减速 Nub_Effect
         * 3 = 出血
         */
        if (!isInvincible) {
            if (!isDie) {
                if (!isJumpPrepare) {
                    if (!isFly) {
                        soundPool1.play(1, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                        alphaC = 125;
                        p.setAlpha(125);
                        switch (n.orientation) {
                            case LEFT:
                                heroMove(-Utils.PE3, 0);
                                break;
                            case RIGHT:
                                heroMove(Utils.PE3, 0);
                                break;
                        }
                        // A knock-up attack (effect 1) skips the normal ATK damage and takes
                        // ATK_Bom instead, then launches the flight if the hero survives. Every
                        // other effect takes ATK first.
                        if (Nub_Effect != 1) {
                            loserHp(n.grade.ATK);
                            if (HeroData.heroHp <= 0) {
                                soundPool1.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                                isDie = true;
                                dealFail();
                                // On death hero_x becomes 50000 and the body box is collapsed to a
                                // single point at x -100, y 0. dealFail has already started the
                                // death flight.
                                hero_x = 50000;
                                HIT_R.set(-100, 0f, -100, 0f);
                                return;
                            }
                        }
                        switch (Nub_Effect) {
                            case 1:
                                loserHp(n.grade.ATK_Bom);
                                if (HeroData.heroHp <= 0) {
                                    soundPool1.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1);
                                    isDie = true;
                                    dealFail();
                                    hero_x = 50000;
                                    HIT_R.set(-100, 0f, -100, 0f);
                                } else {
                                    setFly(n.orientation);
                                }
                                break;
                            case 2:
                                setIsSwim();
                                break;
                            case 3:
                                // Bleeding deals ATK / 2 + 10 per damage tick, so an ATK of 30
                                // gives 25.
                                setBleed(n.grade.ATK / 2 + 10);
                                break;
                        }
                    }
                }

            }
        }
    }

    /**
     * Every enemy whose box overlaps ATK_RQ1 takes HeroData.heroAtk and adds one combo hit, so one
     * swing can hit several enemies. With is_Door the knock-back chance is (heroAtk level + 15) ×
     * 2 percent, for example 40 percent at level 5; otherwise it is 15 percent. A knocked enemy is
     * pushed 2 × speedMain in the hero's facing, and show.isBom keeps the roll of the last enemy
     * hit.
     */
    private boolean heroAtkNpc(boolean is_Door) {
        boolean isAtk = false;
        for (NpcARPG n : npc) {
            if (Utils.isRectF(ATK_RQ1, n.Hit_R)) {
                n.setNpcAction(HeroData.heroAtk, false, false);
                if (is_Door) {

                    this.show.isBom = Utils.getRandom(0, 100) < (XuanGuan.data.heroAtk + 15) * 2;
                    if (this.show.isBom) {
                        switch (orientation) {
                            case LEFT:
                                n.spMain.move(-speedMain * 2, 0);
                                break;
                            case RIGHT:
                                n.spMain.move(speedMain * 2, 0);
                                break;
                        }
                    }
                } else {
                    this.show.isBom = Utils.getRandom(0, 100) < 15;
                    if (this.show.isBom) {
                        switch (orientation) {
                            case LEFT:
                                n.spMain.move(-speedMain * 2, 0);
                                break;
                            case RIGHT:
                                n.spMain.move(speedMain * 2, 0);
                                break;
                        }
                    }
                }
                isAtk = true;
                sShow.doubleHitAdd();
            }
        }
        return isAtk;
    }

    private void drawHeroWarn(Canvas g) {
        // heroWarn raises bomC every tick. Values 0 to 7 draw warning image 0, while 8 to 15 draw
        // image 1 and reset the counter. So when ticks and draws alternate, image 1 appears once
        // every nine draws.
        if (isBom) {
            switch (bomC) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    g.drawBitmap(Menu_Help.hero_Bulk[0], bom_x, bom_y, null);
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    g.drawBitmap(Menu_Help.hero_Bulk[1], bom_x, bom_y, null);
                    bomC = 0;
                    break;
            }
        }
    }

    private void heroWarn() {
        // Energy is capped at exactly 1000 by addPom, which the passive gain below goes through
        // as well, so this equality check sees a full bar.
        if (HeroData.heroUpPom == 1000) { // 如果主角能量已满
            isBom = true;
        } else {
            // renCount is compared before it is incremented, so the bar gains heroPom + 5 once
            // every RENNEW - 10 × heroPom + 1 ticks. Example: level 2 gives a threshold of 107, so
            // 7 energy every 108 ticks.
            byte grade = XuanGuan.data.heroPom;
            if (renCount++ == RENNEW - (grade * 10)) {
                renCount = 0;
                addPom(grade + 5);
            }
        }
        if (isBom) { // 如果主角能量已达ｍａｘ
            bomC++;
        }
    }

    public void addPom(final int newPom) {
        HeroData.heroUpPom += newPom;
        if (HeroData.heroUpPom >= 1000) {
            HeroData.heroUpPom = 1000;
        }
    }

    public void dealB() {
        // Each boomerang updates with its slot index. Only those whose bigSpeed is positive and
        // not equal to the screen width are tested against every enemy.
        for (int i = 0; i < Weapon.bm.length; i++) {
            Boomerang b = Weapon.bm[i];
            b.deal(i);
            if (b.bigSpeed > 0 && b.bigSpeed != MyGameCanvas.SCREEN_WIDTH) {
                for (NpcARPG n : npc) {
                    b.setHit(n, i);
                }
            }
        }
    }

    /**
     * The status overlays draw in this order, so later ones, such as the low-HP warning and the
     * map name, sit on top.
     */
    public void drawBefore(Canvas g) {
        drawBleed(g);
        drawRegHp(g);
        drawSwim(g);
        drawDeadly(g);
        drawHpLow(g);
        MapName.drawName(g);
    }

    public void dealSmallAction() {
        // While dead, only dealFly runs, so the death flight and the fail timer keep going. Energy
        // and status timers update before nextFrame steps the animation or the jump.
        if (!isDie) {
            heroWarn();
            dealBleed(); // 出血
            dealRegHp(); // 回血
            dealB(); // 回旋镖
            dealSwim(); // 游泳处理
            dealDeadly();
            dealInvincible(); // 无敌处理
            dealSwimTime(); // 游泳间隔处理
            dealHpLow();
            nextFrame();
        }
        dealFly(); // 飞行处理
    }

    private void drawBleed(Canvas g) {
        if (isBleed) {
            if (bleedCount > 40) {
                Hero_State.drawBleed(g);
            }
        }
    }

    /**
     * bleedCount counts up to 40. At 40 one tick deals bleedNum and bumps bleedC, and after 8 such
     * hits bleeding ends. Once bleedCount passes 40, only Hero_State.dealBleed runs here, and
     * nothing in this class lowers bleedCount again.
     */
    private void dealBleed() {
        if (isBleed) {
            if (bleedCount <= 40) {
                bleedCount++;
                if (bleedCount == 40) {
                    bleedC++;
                    HeroData.heroHp -= bleedNum;
                    if (bleedC == 8) {
                        bleedC = 0;
                        isBleed = false;
                    }
                }
            } else {
                Hero_State.dealBleed(hero_x, hero_y, p);
            }
        }
    }

    /**
     * Starting a bleed resets bleedC, so a new bleed gets 8 full damage ticks; bleedCount is left
     * as it is.
     */
    private void setBleed(final int newBleedNum) {
        isBleed = true;
        bleedC = 0;
        bleedNum = newBleedNum;
    }

    private void dealRegHp() {
        if (isRegHp) {
            // The post-increment compares the old value, so the effect lasts 21 calls (0 to 20)
            // before Hero_State.setIsReghp ends it.
            if (regHpCount++ == 20) {
                regHpCount = 0;
                isRegHp = false;
                Hero_State.setIsReghp();
            }
            Hero_State.dealRegHp(hero_x, hero_y);
        }
    }

    private void drawHpLow(Canvas g) {
        // Warns below 18 percent HP: 17 of 100 shows the warning, 18 does not.
        if (HeroData.heroHp * 100 / HeroData.heroHpMax < 18) {
            MapName.drawHpLow(g, hero_x, hero_y);
        }
    }

    private void dealHpLow() {
        MapName.dealHpLow();
    }

    private void drawRegHp(Canvas g) {
        if (isRegHp) {
            Hero_State.drawRegHp(g);
        }
    }

    /**
     * Adds a flat amount, clamped to heroHpMax; setIsRegHp_ takes a percentage instead.
     */
    public void setIsRegHp(final float nowRegHp) {
        Hero_State.dealRegHp(hero_x, hero_y);
        regHpCount = 0;
        if (HeroData.heroHp + nowRegHp < HeroData.heroHpMax) {
            HeroData.heroHp += nowRegHp;
        } else {
            HeroData.heroHp = HeroData.heroHpMax;
        }
        isRegHp = true;
    }

    public void setIsRegHp_(final float nowRegHp) { // 恢复血（百分比）：
        isRegHp = true;
        regHpCount = 0;
        // Takes a percentage of maximum HP, truncated: 25 percent of 410 gives 102.
        int upHp = (int) (HeroData.heroHpMax * nowRegHp / 100);
        if (HeroData.heroHp + upHp < HeroData.heroHpMax) {
            HeroData.heroHp += upHp;
        } else {
            HeroData.heroHp = HeroData.heroHpMax;
        }
    }

    private void drawSwim(Canvas g) {
        if (isSwim) {
            if (HeroData.heroHp > 0) {
                Hero_State.drawSwim(g);
            }
        }
    }

    private void dealSwim() {
        if (isSwim) {
            if (HeroData.heroHp > 0) {
                Hero_State.dealSwim(hero_x, hero_y);
            }
        }
    }

    /**
     * The stun ("swim") state is refused during its cooldown (swimCount not 0), after death,
     * during post-flight protection, in the air, during skill invincibility or in flight.
     * Otherwise it drops the hero to the ground, cancels any jump or attack and shows idle.
     */
    public void setIsSwim() {
        if (swimCount == 0) {
            if (!isDie) { // 如果没死亡
                if (invincibleCount == -1) {
                    if (!isJumpPrepare) { // 如果没有在跳跃动画期间
                        if (!isInvincible) { // 如果没有出现了无敌状态
                            if (!isFly) {
                                isJump = false;
                                ismove = offMove;
                                float count = map_Hit - spMain.getY();
                                isActionEnding = false;
                                isFistn = false;
                                atkCount = 0;
                                isARPG_Acion = false;
                                ARPG_Acion = 4;
                                spMain.move(0, count);
                                heroWait();
                                isSwim = true;
                            }
                        }
                    }
                }
            }
        }
    }

    private void dealSwimTime() {
        // Nothing is counted once HP is 0 or below.
        if (HeroData.heroHp <= 0) {
            return;
        }
        if (isSwim) {
            // Stun length shrinks with the XuanGuan.data.heroHp level. Because the old count is
            // compared, level 10 ends the stun after 21 ticks. swimCount is not reset then, so the
            // cooldown carries on until the old value hits 50, when Hero_State.setIsSwim is called
            // and a new stun becomes possible.
            if (swimCount++ >= 30 - XuanGuan.data.heroHp) {
                isSwim = false;
            }
        } else {
            if (swimCount != 0) {
                if (swimCount++ == 50) {
                    swimCount = 0;
                    Hero_State.setIsSwim();
                }
            }
        }
    }

    private void drawDeadly(Canvas g) {

        for (DeadlyEffect6 d : Weapon.de6) {
            d.drawBoom(g);
        }
    }

    private void dealDeadly() {
        for (DeadlyEffect6 d : Weapon.de6) {
            d.dealBoom();
        }
    }

    /**
     * The knock-back flight is refused during post-flight protection, in the air, during skill
     * invincibility or after death. Otherwise the hero is dropped to the ground and any attack is
     * cancelled. If not already flying, the 36-step flight animation starts and true is returned;
     * otherwise false.
     */
    public boolean setFly(byte spOri) {
        if (invincibleCount == -1) {
            if (!isJumpPrepare) {
                if (!isInvincible) {
                    if (!isDie) {
                        ismove = offMove;
                        float count = map_Hit - spMain.getY();
                        isActionEnding = false;
                        isFistn = false;
                        atkCount = 0;
                        isARPG_Acion = false;
                        ARPG_Acion = 4;
                        spMain.move(0, count);
                        if (!isFly) {
                            this.spOri = spOri;
                            isFly = true;
                            setGameImage(Menu_Help.hero_Fly, new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2,
                                    3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
                                    4, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7});
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void dealFly() {
        if (isFly) {
            if (!isFail) {
                isSwim = false;
                swimCount = 0;
                Hero_State.setIsSwim();
                // While the hero is alive, dealSmallAction steps the flight frames. After death
                // that call is skipped, so this nextFrame advances the death flight until step 15,
                // where movement stops and isFail is set.
                if (HeroData.heroHp <= 0 && spMain.getFrame() != 15) {
                    nextFrame();
                } else {
                    if (HeroData.heroHp <= 0) {
                        ismove = offMove;
                        isFail = true;
                    }
                }
                int fram = spMain.getFrame();
                isJump = false;
                // The hero slides only during the first 14 steps, at speedMain × sp. sp starts at
                // 3 and drops by 0.2 per tick (3, 2.8, 2.6 and so on), so the push fades out.
                if (fram < 14) {
                    switch (spOri) {
                        case LEFT:
                            heroMove(-speedMain * sp, 0);
                            break;
                        case RIGHT:
                            heroMove(speedMain * sp, 0);
                            break;
                    }
                }
                sp -= 0.2F;
                // Step 35 is the table's last: idle resumes, sp resets, and the 10-tick protection
                // window begins.
                if (spMain.getFrame() == 35) {
                    ismove = offMove;
                    heroWait();
                    sp = 3;
                    invincibleCount = 0;
                    isFly = false;
                }
            }
        }
        // After a failure, Map.dealTimeFail runs on every tick while MyGameCanvas.ismove is true;
        // dealFail sets that flag to false.
        if (isFail) {
            if (MyGameCanvas.ismove) {
                Map.dealTimeFail();
            }
        }
    }

    /**
     * Counts 0 to 9, then returns to -1. Only setFly and setIsSwim check it, so damage still lands
     * in this window.
     */
    private void dealInvincible() {
        if (invincibleCount != -1) {
            invincibleCount++;
            if (invincibleCount == 10) {
                invincibleCount = -1;
            }
        }
    }

    /**
     * Death: cancels actions, drops the hero to the ground and sets spOri to 3 when orientation is
     * 2, or to 2 otherwise. It then plays the flight animation, stops MyGameCanvas.ismove, posts
     * the message from sendReborn and sets PayThread.HAVE_SEND_MSG.
     */
    private void dealFail() {
        ismove = 0;
        float count = map_Hit - spMain.getY();
        isActionEnding = false;
        isFistn = false;
        atkCount = 0;
        isARPG_Acion = false;
        ARPG_Acion = 4;
        spMain.move(0, count);
        spOri = orientation == 2 ? (byte) 3
                : (byte) 2;
        setGameImage(Menu_Help.hero_Fly, new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2,
                3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
                4, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7});
        isFly = true;
        MyGameCanvas.ismove = false;
        sendReborn();
        PayThread.HAVE_SEND_MSG = true;
    }

    /**
     * The play calls use IDs in load order from 1. In soundPool1, ID 1 plays when the hero is hit
     * and ID 2 on death. In soundPool, ID 1 plays on punches, 2 on kicks, 3 for the skill, and 4
     * and 5 on weapon swings. Each pool plays at most 3 streams at once.
     */
    private void SPInit() {
        soundPool1 = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundPool1.load(MyGameCanvas.context, R.raw.wj_aida, 0);
        soundPool1.load(MyGameCanvas.context, R.raw.wj_siwang, 0);
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundPool.load(MyGameCanvas.context, R.raw.wj_quan, 0);
        soundPool.load(MyGameCanvas.context, R.raw.wj_jiao, 0);
        soundPool.load(MyGameCanvas.context, R.raw.wj_dazhao, 0);
        soundPool.load(MyGameCanvas.context, R.raw.wjwuqi1, 0);
        soundPool.load(MyGameCanvas.context, R.raw.wjwuqi2, 0);
        // Fills the shared static arrays with fresh objects every time a hero is built.
        for (int i = 0; i < Weapon.bm.length; i++) {
            Weapon.bm[i] = new Boomerang(Menu_Help.hero_AtkWeap[0]);
        }
        for (int i = 0; i < Weapon.de6.length; i++) {
            Weapon.de6[i] = new DeadlyEffect6();
        }
    }

    /**
     * Mid-jump, this applies the same reset as setWin, except that HP, energy, map offsets and
     * status flags are kept and hero_x/hero_y are refreshed at once. On the ground only
     * SnakeView.replace runs.
     */
    public void setReplce() {
        if (isJump) {
            isJumpPrepare = false;
            isFly = false;
            isActionEnding = false;
            isFistn = false;
            atkCount = 0;
            isARPG_Acion = false;
            ARPG_Acion = 4;
            group_ACTION = 4;
            isJump = false;
            ismove = offMove;
            spMain.setPosition(0, map_Hit);
            invincibleCount = -1;
            isFail = false;
            spMain.setBitmap_move();
            spMain.recoverIndex();
            cs_Temp = 0;
            isARPG_Acion = false;
            is_UndoRunState = false;
            is_UndoAtkState = false;
            action_place = HOLDER;
            isHeight = false;
            setAtkAtion();
            hero_x = spMain.getX();
            hero_y = spMain.getY();
        }
        SnakeView.replace();
    }

    /**
     * Posts message code 18 to GameViewActivity.handler, which decides what follows.
     */
    private static void sendReborn() {
        Message message = new Message();
        message.what = 18;
        GameViewActivity context = (GameViewActivity) MyGameCanvas.context;
        GameViewActivity.handler.sendMessage(message);
    }

}
