/*
 * Mutable holder of one movie time in milliseconds. Holders are shared by reference, so a
 * setMovieTime call is seen by everything holding that object.
 */
package edu.bu.signstream.common.util.vo;

/**
 * A movie time in milliseconds. Events share these objects and change them in place, so a copy
 * is made with cloneTimeInfo where an independent time is wanted.
 */
public class TimeInfo {

	private int movieTime;

	/**
	 * Starts at movie time 0.
	 */
	public TimeInfo() {
	}

	public TimeInfo(int movieTime) {
		this.movieTime = movieTime;
	}

	public int getMovieTime() {
		return movieTime;
	}

	public void setMovieTime(int movieTime) {
		this.movieTime = movieTime;
	}

	/**
	 * Returns a new TimeInfo with the same movie time.
	 */
	public TimeInfo cloneTimeInfo() {
		return new TimeInfo(movieTime);
	}
}
