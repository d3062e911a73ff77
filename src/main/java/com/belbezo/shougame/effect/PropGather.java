package com.belbezo.shougame.effect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Props dropped by dead NPCs: the logic thread adds while the draw thread reads. */
public class PropGather {
	/**
	 * Its iterators work on a snapshot, so removing mid-loop never throws.
	 */
	public static final List<Prop[]> listp = new CopyOnWriteArrayList<Prop[]>();
}
