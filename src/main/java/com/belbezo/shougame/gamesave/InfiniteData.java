package com.belbezo.shougame.gamesave;

/** One infinite-mode run: the kill count and the score, saved as "count|onPoint|". */
public class InfiniteData {
	/**
	 * A byte: counts above 127 wrap negative in memory and when saved.
	 */
	public byte count;
	public int onPoint;

	public InfiniteData() {
	}

	public InfiniteData(byte count, int onPoint) {
		this.count = count;
		this.onPoint = onPoint;
	}

	@Override
	public String toString() {
		return count + "|" + onPoint + "|";
	}
}
